/*
 * Stand-in for Glide's CustomTarget (obfuscated outside code): a failed load clears it.
 */
package i2;

import android.graphics.drawable.Drawable;

public abstract class c_2<T> implements i_2<T> {

    public abstract void onLoadCleared(Drawable placeholder);

    @Override
    public void onLoadFailed(Drawable error) {
        onLoadCleared(error);
    }
}
