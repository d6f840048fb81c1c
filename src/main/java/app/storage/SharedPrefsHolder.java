/*
 * Caches one SharedPreferences in a static field, built on first use from the first caller's
 * context through ObjectCreator; later calls return that instance whatever context they pass.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.ObjectCreator;

public abstract class SharedPrefsHolder {
    private static SharedPreferences prefs;

    public static SharedPreferences getPrefs(Context context) throws Exception {
        synchronized (SharedPreferences.class) {
            // If creation throws, nothing is cached and the next call tries again; the lock makes
            // concurrent first calls build it only once.
            if (prefs == null) {
               PrefsCreator creator = new PrefsCreator(context);
               return prefs = (SharedPreferences) ObjectCreator.create(creator);
            }
            return prefs;
        }
    }
}
