/*
 * Gives one shared instance that writes the ad config mode flag into private preferences and
 * reports the ad SDK version.
 */
package adtools;

import android.content.Context;

import com.baidu.mobads.sdk.api.AdSettings;

/**
 * The ad tools' settings, kept in the "ad_tools" preferences.
 */
public final class AdToolsPrefs {
    private static final AdToolsPrefs INSTANCE = new AdToolsPrefs();

    public static AdToolsPrefs getInstance() {
        return INSTANCE;
    }

    public void setEnabled(Context context, boolean enabled) {
        // apply updates the in-memory value at once and writes to disk in the background,
        // returning nothing.
        context.getSharedPreferences("ad_tools", Context.MODE_PRIVATE).edit()
                .putBoolean("ad_config_mode", enabled).apply();
    }

    public AdSdkInfo getSdkInfo(Context context) {
        AdSdkInfo info = new AdSdkInfo();
        info.version = AdSettings.getSDKVersion();
        return info;
    }
}
