/*
 * Static helpers that resolve targets against the app's package, start screens from the top
 * activity of ActivityStack, and route dialog and hot-item taps. startPage and openMUniWebView
 * need a current activity on that stack.
 */
package com.example.threelibrary.util;

import android.content.Intent;
import android.os.Bundle;

import com.example.NormalWebViewActivity;
import com.example.UniWebView2Activity;
import com.example.threelibrary.ActivityStack;
import com.example.threelibrary.BaseApplication;
import com.example.threelibrary.model.Dialog;
import com.jgl.baselibrary.model.RemenBean;

/**
 * Routes taps and points intents at screens. A target is a class name; one starting with "." is an app class,
 * as in the manifest.
 */
public class ItemClickHelper {
    /** The frame screen, which shows the lazy fragment named by its extras. */
    public static final String FRAME_TARGET = "com.example.threelibrary.FrameActivity";
    /** The app's home, opened after launch and splash. */
    public static String nextTarget = ".HomeActivity";

    public static Intent setTarget(Intent intent, String target) {
        String packageName = BaseApplication.instance.getPackageName();
        // Example: with package "com.x", ".HomeActivity" becomes "com.x.HomeActivity", while a
        // full name is used as given. The package is always the app's own.
        return intent.setClassName(packageName, target.startsWith(".") ? packageName + target : target);
    }

    /** Opens the intent's screen, a web page when it names none, from the current screen. */
    public static void startPage(Intent intent) {
        // An intent with no component falls back to the web screen instead of failing to resolve.
        if (intent.getComponent() == null) {
            intent.setClass(BaseApplication.instance, NormalWebViewActivity.class);
        }
        // Started from an activity rather than the application context, so FLAG_ACTIVITY_NEW_TASK
        // is not needed.
        ActivityStack.getInstance().currentActivity().startActivity(intent);
    }

    public static void openMUniWebView(Bundle bundle) {
        Intent intent = new Intent(BaseApplication.instance, UniWebView2Activity.class);
        intent.putExtras(bundle);
        ActivityStack.getInstance().currentActivity().startActivity(intent);
    }

    /** A server dialog's action: opening its address. */
    public static void handleDialog(Dialog dialog) {
        // Acts on the address alone.
        TrStatic.openInBrowser(dialog.getUrl());
    }

    /** A hot item plays in the app's player. */
    public static void onItemClick(RemenBean bean) {
        // Goes through the application's single AppMediaPlayer, so a new item replaces the one
        // already playing.
        BaseApplication.instance.mediaPlayer.j(bean);
    }
}
