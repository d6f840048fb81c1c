/*
 * Stand-in for Umeng's UMConfigure (outside code; the served package fails Robolectric's bytecode
 * verification): keeps the channel it is started with and its log switch.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static String channel;
    public static boolean logEnabled;

    public static void preInit(Context context, String appKey, String channel) {
        // The app key and context are ignored here.
        UMConfigure.channel = channel;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
