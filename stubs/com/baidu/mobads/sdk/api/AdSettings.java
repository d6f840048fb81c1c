/*
 * Stand-in for the Baidu ad SDK's AdSettings (outside code, an ad service). The SDK version it reports is the
 * setting "mobads.sdk.version" (a system property), 9.42 when unset.
 */
package com.baidu.mobads.sdk.api;

public class AdSettings {

    public static String getSDKVersion() {
        return System.getProperty("mobads.sdk.version", "9.42");
    }
}
