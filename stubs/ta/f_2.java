/*
 * Stand-in for the logging library (obfuscated outside code): writes to Android's log.
 */
package ta;

import android.util.Log;

public class f_2 {
    private static final String TAG = "f_2";

    public static void b(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void c(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String message, Object... args) {
        for (Object arg : args) {
            if (arg instanceof Throwable) {
                Log.e(TAG, message, (Throwable) arg);
                return;
            }
        }
        Log.d(TAG, message);
    }

    public static void e(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }
}
