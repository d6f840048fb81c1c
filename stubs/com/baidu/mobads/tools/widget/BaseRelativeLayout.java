/*
 * Stand-in for the ad tools kit's BaseRelativeLayout widget (outside code): a plain RelativeLayout.
 */
package com.baidu.mobads.tools.widget;

import android.content.Context;
import android.widget.RelativeLayout;

public class BaseRelativeLayout extends RelativeLayout {

    public BaseRelativeLayout(Context context) {
        super(context);
    }

    public static class a_2 extends RelativeLayout.LayoutParams {

        public a_2(int width, int height) {
            super(width, height);
        }
    }
}
