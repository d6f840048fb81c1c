/*
 * Stand-in for the image compressor (obfuscated outside code, Luban-like): k(context) starts a job over the
 * sources (r); n() writes each source the filter (l) lets through and that is over the size floor in KB (m) as a
 * JPEG under its new name (t) in the cache, and hands every source's file to the listener (s). A source that is
 * passed over is handed on as it is.
 */
package pj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class f_2 {
    private final Context context;
    private List<Uri> sources = new ArrayList<>();
    private int ignoreKb = 100;
    private j_2 rename;
    private b_2 filter;
    private i_2 listener;

    private f_2(Context context) {
        this.context = context;
    }

    public static f_2 k(Context context) {
        return new f_2(context);
    }

    public f_2 r(ArrayList<Uri> sources) {
        this.sources = sources;
        return this;
    }

    public f_2 m(int ignoreKb) {
        this.ignoreKb = ignoreKb;
        return this;
    }

    public f_2 t(j_2 rename) {
        this.rename = rename;
        return this;
    }

    public f_2 l(b_2 filter) {
        this.filter = filter;
        return this;
    }

    public f_2 s(i_2 listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Runs on the caller's thread, whereas Luban's launch works in the background and reports on
     * the main thread.
     */
    public void n() {
        listener.onStart();
        for (Uri uri : sources) {
            String source = uri.toString();
            try {
                byte[] data = read(uri);
                File file;
                if ((filter != null && !filter.apply(source)) || data.length <= ignoreKb * 1024L) {
                    file = write(source, data);
                } else {
                    // Decodes at full size, whereas Luban first scales down by a computed sample
                    // size and turns the image by its EXIF orientation.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap == null) {
                        throw new IOException("not an image: " + source);
                    }
                    file = target(source);
                    try (OutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                    }
                }
                listener.onSuccess(source, file);
            } catch (IOException | RuntimeException e) {
                listener.onError(source, e);
            }
        }
    }

    private byte[] read(Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("no content at " + uri);
            }
            return in.readAllBytes();
        }
    }

    private File write(String source, byte[] data) throws IOException {
        File file = target(source);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    private File target(String source) {
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        String name = rename != null ? rename.rename(source) : System.currentTimeMillis() + ".jpg";
        return new File(dir, name);
    }
}
