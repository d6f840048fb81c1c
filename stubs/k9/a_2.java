/*
 * Stand-in for the picker's image engine type (obfuscated outside code): loads a picked item's thumbnail.
 */
package k9;

import android.content.Context;
import android.widget.ImageView;

public interface a_2 {
    void loadImage(Context context, String url, ImageView view);
}
