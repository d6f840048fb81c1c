/*
 * Stand-in for the picker's sandbox copy (obfuscated outside code): copies a picked address into the app's
 * cache and gives the copy's path, or null when it can't be read.
 */
package aa;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class l_2 {

    public static String a(Context context, String source, String mimeType) {
        File dir = new File(context.getCacheDir(), "sandbox");
        dir.mkdirs();
        File copy = new File(dir, d_2.c("") + ".img");
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(source));
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
