/*
 * Each method receives the launch screen and the intent that screen is about to start. The plain
 * variant rewrites that intent's target in place, so the caller's own start lands on the splash.
 * The fake variant starts a copy of the intent itself. Every vendor other than Baidu throws
 * UnsupportedOperationException, so a caller must never route to those methods.
 */
package com.example.threelibrary.mymani;

import android.app.Activity;
import android.content.Intent;

import com.example.threelibrary.mymani.bd.SplashActivityBaidu;

/**
 * Points the launch screen's intent at the splash screen of the ad vendor. This build carries Baidu's (百青藤)
 * only; the launch screen reaches a vendor's method only when BaseApplication.adAvailability carries it, so the
 * others have no screen to open.
 */
public class SplashAdHelper {

    /**
     * Only changes the intent's target; starting it is left to the caller, so a call with no start
     * after it shows nothing.
     */
    public void showBaiqingtengSplash(Activity activity, Intent intent) {
        intent.setClass(activity, SplashActivityBaidu.class);
    }

    /**
     * The fake splash shows Baidu's splash ad in a screen of its own, while the launch screen goes on to the next
     * screen; with from "five" that screen only closes when its ad ends.
     */
    public void showBaiqingtengFakeSplash(Activity activity, Intent intent) {
        // new Intent(intent) copies the caller's intent, so its extras reach the splash while the
        // caller's own intent keeps its original target.
        activity.startActivity(new Intent(intent).setClass(activity, SplashActivityBaidu.class).putExtra("from", "five"));
    }

    public void showGdtSplash(Activity activity, Intent intent) {
        notCarried("广点通");
    }

    public void showGdtFakeSplash(Activity activity, Intent intent) {
        notCarried("广点通");
    }

    public void showCsjSplash(Activity activity, Intent intent) {
        notCarried("今日头条");
    }

    public void showCsjFakeSplash(Activity activity, Intent intent) {
        notCarried("今日头条");
    }

    public void showOppoSplash(Activity activity, Intent intent) {
        notCarried("oppo");
    }

    public void showVivoSplash(Activity activity, Intent intent) {
        notCarried("vivo");
    }

    public void showHuaweiSplash(Activity activity, Intent intent) {
        notCarried("huawei");
    }

    /**
     * Throws rather than doing nothing, so a vendor reached by mistake fails at once instead of
     * leaving the launch screen stuck.
     */
    private static void notCarried(String vendor) {
        throw new UnsupportedOperationException("this build carries no " + vendor + " ads");
    }
}
