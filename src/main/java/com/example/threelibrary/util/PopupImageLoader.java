/*
 * Lets the XPopup image viewer load its pictures: for each position, Glide fetches the item's
 * image URL into the viewer's ImageView.
 */
package com.example.threelibrary.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.threelibrary.model.Photo;
import com.lxj.xpopup.core.ImageViewerPopupView;

/**
 * Loads the image viewer's photos.
 */
public class PopupImageLoader implements ImageViewerPopupView.ImageLoader {

    @Override
    public void loadImage(int position, Object item, ImageView view) {
        // Every item handed to the viewer must be a Photo, or this cast throws ClassCastException.
        Glide.with(view.getContext()).load(((Photo) item).getImgUrl()).into(view);
    }
}
