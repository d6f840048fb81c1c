/*
 * Reports whether the device's active network is Wi-Fi, some other connected type, or absent, by
 * asking the connectivity service for its active network info.
 */
package com.example.threelibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /** "WIFI", "MOBILE", or "NONE" when not connected. */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as none, and any connected type
        // that is not Wi-Fi is reported as mobile.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }
}
