/*
 * Reads the brand, model and OS release straight from android.os.Build; the values are whatever
 * the maker set.
 */
package com.example.threelibrary.util;

import android.os.Build;

public class DeviceUtils {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
