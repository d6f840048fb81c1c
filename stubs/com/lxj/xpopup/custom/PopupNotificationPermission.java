/*
 * Stand-in for the popup library's notification popup (outside code, called with obfuscated members): an icon,
 * a title (N) and a text (M) at the top of the screen.
 */
package com.lxj.xpopup.custom;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

public class PopupNotificationPermission extends BasePopupView {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView contentView;

    public PopupNotificationPermission(Activity activity) {
        super(activity);
        gravity = Gravity.TOP;
        LinearLayout layout = new LinearLayout(activity);
        layout.setBackgroundColor(0xFFFFFFFF);
        layout.setPadding(32, 32, 32, 32);
        iconView = new ImageView(activity);
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        titleView.setTextColor(0xFF222222);
        contentView = new TextView(activity);
        contentView.setTextColor(0xFF555555);
        texts.addView(titleView);
        texts.addView(contentView);
        layout.addView(iconView);
        layout.addView(texts);
        addView(layout);
    }

    public void N(String title) {
        titleView.setText(title);
    }

    public void M(String content) {
        contentView.setText(content);
    }

    public void setIcon(int icon) {
        iconView.setImageResource(icon);
    }
}
