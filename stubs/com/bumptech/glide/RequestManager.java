/*
 * Stand-in for Glide's RequestManager (outside code, called with obfuscated members): n() loads an address,
 * l() a drawable resource, b() asks for a Bitmap.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> n(String url) {
        return new RequestBuilder<Drawable>(context, false).load(url);
    }

    public RequestBuilder<Drawable> l(int resId) {
        return new RequestBuilder<Drawable>(context, false).load(resId);
    }

    public RequestBuilder<Bitmap> b() {
        return new RequestBuilder<>(context, true);
    }
}
