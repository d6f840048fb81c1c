/*
 * Stand-in for the Baidu ad SDK's SplashAdListener (outside code, an ad service).
 */
package com.baidu.mobads.sdk.api;

public interface SplashAdListener {
    void onADLoaded();

    void onAdFailed(String reason);
}
