/*
 * Stand-in for the picker's entry (obfuscated outside code, PictureSelector-like): a(activity).g(mime) starts a
 * selection (k9.f_2); e(result) reads the picked items back, each copied into the app's sandbox (or through the
 * selection's transform engine) and compressed by its compress engine when it has one.
 */
package k9;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class g_2 {
    static f_2 current;
    private final Activity activity;

    private g_2(Activity activity) {
        this.activity = activity;
    }

    public static g_2 a(Activity activity) {
        return new g_2(activity);
    }

    public f_2 g(int mime) {
        current = new f_2(activity, mime);
        return current;
    }

    /**
     * Builds the items from the returned uris and copies and compresses them while reading,
     * whereas PictureSelector's reader only unpacks the finished list that its screen put in the
     * intent.
     */
    public static ArrayList<LocalMedia> e(Intent result) {
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = result == null ? null : result.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (result != null && result.getData() != null) {
            uris.add(result.getData());
        }
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (Uri uri : uris) {
            LocalMedia item = new LocalMedia();
            item.path = uri.toString();
            item.realPath = "file".equals(uri.getScheme()) ? uri.getPath() : null;
            media.add(item);
        }
        if (current != null) {
            current.process(uris, media);
        }
        return media;
    }
}
