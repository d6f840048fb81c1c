/*
 * Stand-in for XPopup's ConfirmPopupView (outside code, called with obfuscated members): a title, a text and
 * cancel and confirm buttons; a button dismisses and then calls its listener.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

public class ConfirmPopupView extends BasePopupView {
    public final TextView titleView;
    private final TextView contentView;
    public final Button cancelButton;
    public final Button confirmButton;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, fa.c_2 confirmListener, fa.a_2 cancelListener, boolean hideCancel) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 24);
        layout.setBackgroundColor(0xFFFFFFFF);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTextColor(0xFF222222);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextColor(0xFF444444);
        contentView.setPadding(0, 24, 0, 24);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText(TextUtils.isEmpty(cancelText) ? "取消" : cancelText);
        cancelButton.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
        cancelButton.setOnClickListener(v -> {
            m();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        confirmButton = new Button(context);
        confirmButton.setText(TextUtils.isEmpty(confirmText) ? "确定" : confirmText);
        confirmButton.setOnClickListener(v -> {
            m();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        layout.addView(titleView);
        layout.addView(contentView);
        layout.addView(buttons);
        addView(layout);
    }

    public TextView getContentTextView() {
        return contentView;
    }
}
