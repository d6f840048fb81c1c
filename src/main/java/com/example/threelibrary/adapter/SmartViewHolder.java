/*
 * Wraps one list row and looks up child views by id on every call, without caching. Each typed
 * helper casts the found view, so an id that points at another view type throws
 * ClassCastException. The image helpers hand the actual loading to TrStatic.
 */
package com.example.threelibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.threelibrary.util.CommentListTextView;
import com.example.threelibrary.util.TrStatic;

/**
 * A list row: finds its views by id, with shortcuts for texts and images.
 */
public class SmartViewHolder extends RecyclerView.ViewHolder {

    public SmartViewHolder(View itemView) {
        super(itemView);
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }

    /**
     * Returns the TextView so the caller can style it further; text returns the holder instead, so
     * calls can be chained.
     */
    public TextView setText(int id, String text) {
        TextView view = (TextView) findView(id);
        view.setText(text);
        return view;
    }

    public SmartViewHolder text(int id, String text) {
        setText(id, text);
        return this;
    }

    public ViewGroup viewGroup(int id) {
        return (ViewGroup) findView(id);
    }

    public View setImage(int id, int drawableRes, Context context) {
        ImageView view = (ImageView) findView(id);
        // Context.getDrawable needs API 21 or later.
        view.setImageDrawable(context.getDrawable(drawableRes));
        return view;
    }

    /** Loads an image address (or a server path) into the image view. */
    public View loadImage(int id, String url, Context context) {
        // Returns whatever TrStatic.loadImageFitXY returns for this view.
        return TrStatic.loadImageFitXY((ImageView) findView(id), url, context);
    }

    /** Loads an image address with the default placeholder, as it is, without fitting it. */
    public View setNormalImg(int id, String url, Context context) {
        ImageView view = (ImageView) findView(id);
        TrStatic.loadImageDefault(view, url);
        return view;
    }

    public CommentListTextView commentlistTextview(int id) {
        return (CommentListTextView) findView(id);
    }

    public hb.a_2 getShapeView(int id) {
        return (hb.a_2) findView(id);
    }
}
