package com.example.threelibrary.util;

import com.bumptech.glide.Glide;

/**
 * The picker's image engine: Glide.
 */
public class ImageEngineFactory {

    /**
     * The lambda receives a context, a url and a view. It skips the load when the context is
     * finishing or gone, because Glide.with rejects a destroyed activity.
     */
    public static k9.a_2 create() {
        return (context, url, view) -> {
            if (ContextUtils.isValid(context)) {
                Glide.with(context).load(url).into(view);
            }
        };
    }
}
