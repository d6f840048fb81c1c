/*
 * A RecyclerView subclass that adds nothing; its only constructor takes attributes, so it is
 * created from layout XML.
 */
package com.example.threelibrary.zujian;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of the grid screens.
 */
public class WrapRecyclerView extends RecyclerView {

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
