/*
 * Builds a bottom sheet in code: a title line, then one row per SuperBean showing its name with
 * its cover drawable on the left. The title, title colour, list and listener are all read only in
 * onCreate. The setters must therefore be called before the popup is created; changing them later
 * does not rebuild the rows.
 */
package com.example.threelibrary.XPopup;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.threelibrary.model.SuperBean;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled sheet of rows (icon and name); a tap closes it and reports the row.
 */
public class ZhihuCommentPopup extends BasePopupView {
    public CommonListener commonListener;
    /**
     * Starts as an empty list, so with no list set the sheet shows only the title.
     */
    public List<SuperBean> superBeanList = new ArrayList<>();
    public String title;
    public int titleColor = 0xFF222222;
    public LinearLayout rows;

    public interface CommonListener {
        void clickItem(SuperBean bean, int position);
    }

    public ZhihuCommentPopup(Context context) {
        super(context);
        gravity = Gravity.BOTTOM;
    }

    public void setCommonListener(CommonListener commonListener) {
        this.commonListener = commonListener;
    }

    public void setSuperBeanList(List<SuperBean> superBeanList) {
        this.superBeanList = superBeanList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    @Override
    protected void onCreate() {
        rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(0xFFFFFFFF);
        rows.setPadding(32, 32, 32, 32);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        // setTextSize(float) is in scaled pixels, so the title follows the user's font size
        // setting.
        titleView.setTextSize(18);
        rows.addView(titleView);
        for (int i = 0; i < superBeanList.size(); i++) {
            // Copied to a final local so the lambda can use it. It is the index in superBeanList,
            // not the row's index among the children of rows, which is one higher because the
            // title is child 0.
            final int position = i;
            SuperBean bean = superBeanList.get(i);
            TextView row = new TextView(getContext());
            row.setText(bean.getName());
            row.setTextColor(0xFF222222);
            row.setPadding(0, 24, 0, 24);
            row.setCompoundDrawablePadding(16);
            // getCoverImgId() is used as a drawable resource id; 0 leaves the row without an icon.
            row.setCompoundDrawablesWithIntrinsicBounds(bean.getCoverImgId(), 0, 0, 0);
            row.setOnClickListener(v -> {
                // m() runs before the listener is called, and the listener is optional.
                m();
                if (commonListener != null) {
                    commonListener.clickItem(bean, position);
                }
            });
            rows.addView(row);
        }
        addView(rows);
    }
}
