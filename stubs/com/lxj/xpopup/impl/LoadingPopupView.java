/*
 * Stand-in for XPopup's LoadingPopupView (outside code): a spinner and "加载中".
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {

    public LoadingPopupView(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(48, 48, 48, 48);
        layout.setBackgroundColor(0xFFFFFFFF);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中");
        text.setTextColor(0xFF444444);
        layout.addView(text);
        addView(layout);
    }
}
