/*
 * Stand-in for the Baidu player demo's FullScreenUtils (outside sample code): toggles the immersive full screen
 * (status and navigation bars hidden).
 */
package com.baidu.cloud.videoplayer.demo.popview;

import android.app.Activity;
import android.view.View;

public class FullScreenUtils {
    private static final int HIDEY = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static void toggleHideyBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() ^ HIDEY);
    }
}
