/*
 * Check used before loading into a view, for example by ImageEngineFactory, so that no work starts
 * for a screen that is closing.
 */
package com.example.threelibrary.util;

import android.app.Activity;
import android.content.Context;

public class ContextUtils {

    /** False for no context and for an activity that is finishing or gone. */
    public static boolean isValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Any context that is not an activity, such as the application, counts as valid.
        return true;
    }
}
