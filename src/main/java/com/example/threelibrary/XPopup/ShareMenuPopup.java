/*
 * Builds a bottom sheet in code from one ShareInfo. It has a title line, a weixin row that hands
 * the ShareInfo to BaseApplication.baseMethod.weixinShare, and a copy row that puts the
 * ShareInfo's URL on the clipboard through TrStatic and shows a toast. Both rows call m() first,
 * before their own action.
 */
package com.example.threelibrary.XPopup;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.threelibrary.BaseApplication;
import com.example.threelibrary.util.TrStatic;
import com.jgl.baselibrary.model.ShareInfo;
import com.lxj.xpopup.core.BasePopupView;

/**
 * The share menu of a content item: its title, a row that shares it to WeChat and a row that copies its link.
 */
public class ShareMenuPopup extends BasePopupView {
    public final ShareInfo shareInfo;
    public TextView weixinRow;
    public TextView copyRow;

    public ShareMenuPopup(Context context, ShareInfo shareInfo) {
        super(context);
        this.shareInfo = shareInfo;
        // Set in the constructor, so the sheet is placed at the bottom before the popup is ever
        // shown.
        gravity = Gravity.BOTTOM;
    }

    @Override
    protected void onCreate() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        // setPadding takes pixels, so the 32 px spacing looks larger or smaller depending on
        // screen density.
        layout.setPadding(32, 32, 32, 32);
        TextView title = new TextView(getContext());
        // Without a ShareInfo the title falls back to a fixed text instead of reading getTitle.
        title.setText(shareInfo == null ? "分享" : shareInfo.getTitle());
        title.setTextColor(0xFF222222);
        weixinRow = new TextView(getContext());
        weixinRow.setText("分享到微信");
        weixinRow.setTextColor(0xFF222222);
        weixinRow.setPadding(0, 32, 0, 0);
        weixinRow.setOnClickListener(v -> {
            m();
            BaseApplication.baseMethod.weixinShare(shareInfo);
        });
        copyRow = new TextView(getContext());
        copyRow.setText("复制链接");
        copyRow.setTextColor(0xFF222222);
        copyRow.setPadding(0, 32, 0, 32);
        copyRow.setOnClickListener(v -> {
            m();
            TrStatic.copyToClipboard(shareInfo.getUrl());
            TrStatic.showToast("链接已复制");
        });
        // The views are added in this order, so the title sits above the weixin row, which sits
        // above the copy row.
        layout.addView(title);
        layout.addView(weixinRow);
        layout.addView(copyRow);
        addView(layout);
    }
}
