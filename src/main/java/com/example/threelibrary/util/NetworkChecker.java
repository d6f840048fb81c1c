/*
 * Checks connectivity through the application context's ConnectivityManager; the app needs the
 * ACCESS_NETWORK_STATE permission for this.
 */
package com.example.threelibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.threelibrary.BaseApplication;

public class NetworkChecker {

    public static boolean isAvailable() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected; being connected
        // does not prove the internet can be reached.
        return info != null && info.isConnected();
    }
}
