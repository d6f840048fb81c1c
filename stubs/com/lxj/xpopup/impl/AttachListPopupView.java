/*
 * Stand-in for XPopup's AttachListPopupView (outside code): rows of an icon and a text shown by their anchor; a
 * tap dismisses and reports the row.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

public class AttachListPopupView extends BasePopupView {
    public final LinearLayout rows;

    public AttachListPopupView(Context context, View anchor, List<String> items, int[] icons, fa.e_2 listener) {
        super(context);
        this.anchor = anchor;
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(0xFFFFFFFF);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView row = new TextView(context);
            row.setText(items.get(i));
            row.setTextColor(0xFF222222);
            row.setPadding(32, 24, 32, 24);
            if (icons != null && i < icons.length) {
                row.setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
            }
            row.setOnClickListener(v -> {
                m();
                listener.onSelect(position, items.get(position));
            });
            rows.addView(row);
        }
        addView(rows);
    }
}
