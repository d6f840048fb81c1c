/*
 * Stand-in for Glide (outside code, called with obfuscated members): with(context) gives a RequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
