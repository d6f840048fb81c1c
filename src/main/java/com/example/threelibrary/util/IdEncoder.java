/*
 * Turns an app id into Base64 text that can be used as a path segment.
 */
package com.example.threelibrary.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class IdEncoder {

    /** The app id as a URL-safe path segment. */
    public static String encode(String appId) {
        // URL_SAFE swaps + and / for - and _, and NO_PADDING drops the trailing =, so the result
        // needs no escaping in a path.
        return Base64.encodeToString(appId.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
