/*
 * Wraps one private preferences file as string get and put. The file is opened when an AppSettings
 * is built, so BaseApplication.instance must already be set.
 */
package appsettings;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.threelibrary.BaseApplication;

/**
 * The app's settings, kept in the "settings" preferences; an unset key reads as "".
 */
public class AppSettings {
    private final SharedPreferences prefs = BaseApplication.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
