/*
 * Stand-in for the cropper's image engine (obfuscated outside code).
 */
package vb;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface d_2 {
    void loadImage(Context context, String url, ImageView view);

    void loadImage(Context context, Uri uri, int width, int height, a_2 call);

    interface a_2 {
        void a(Bitmap bitmap);
    }
}
