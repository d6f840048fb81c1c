/*
 * Stand-in for Glide's Target (obfuscated outside code).
 */
package i2;

import android.graphics.drawable.Drawable;

public interface i_2<T> {
    void onResourceReady(T resource, j2.b_2 transition);

    default void onLoadFailed(Drawable error) {
    }
}
