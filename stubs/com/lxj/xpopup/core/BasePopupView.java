/*
 * Stand-in for XPopup's BasePopupView (outside code, called with obfuscated members): a view shown in a dialog
 * window, below its anchor when it has one. G() shows it and returns it, m() dismisses it. A subclass fills it in
 * onCreate().
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public int gravity = Gravity.CENTER;
    /** A popup with an anchor opens just below it. */
    public View anchor;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    protected void onCreate() {
    }

    public BasePopupView G() {
        if (dialog == null) {
            onCreate();
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(gravity);
            // An anchored popup always opens below the anchor at its left edge here, while
            // XPopup's attached popups open above the anchor when there is too little room below.
            if (anchor != null) {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                window.setGravity(Gravity.TOP | Gravity.START);
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.x = location[0];
                attributes.y = location[1] + anchor.getHeight();
                window.setAttributes(attributes);
            }
            if (!hasShadowBg) {
                window.setDimAmount(0f);
            }
        }
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        dialog.setCancelable(dismissOnBackPressed);
        dialog.show();
        return this;
    }

    public void m() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
