/*
 * Stand-in for the Baidu ad SDK's SplashInteractionListener (outside code, an ad service): every step of a
 * splash ad.
 */
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener extends SplashAdListener {
    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onAdPresent();

    void onAdExposed();

    void onAdClick();

    void onAdSkip();

    void onAdDismissed();

    void onLpClosed();
}
