/*
 * A LinearLayout subclass that adds nothing; its only constructor takes attributes, so it is
 * created from layout XML.
 */
package com.example.threelibrary.view.title;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A page's title bar.
 */
public class CommonTitleBar extends LinearLayout {

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
