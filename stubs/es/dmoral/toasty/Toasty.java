/*
 * Stand-in for Toasty (outside code, called with an obfuscated member): b() makes a plain toast.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast b(Context context, String message, int duration, boolean withIcon) {
        // Ignores withIcon and gives Android's plain toast, whereas Toasty builds its toasts from
        // its own styled layout.
        return Toast.makeText(context, message, duration);
    }
}
