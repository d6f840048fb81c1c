/*
 * Keeps one random id per install in private preferences; clearing app data produces a new id.
 */
package com.example.threelibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class InstallIdUtils {

    /** An id made at the first call and kept for the life of the install. */
    public static synchronized String getInstallId(Context context) {
        // The method is synchronized so that two concurrent first calls cannot each create a
        // different id.
        SharedPreferences prefs = context.getSharedPreferences("install", Context.MODE_PRIVATE);
        String id = prefs.getString("installId", null);
        if (id == null) {
            // The result is 32 hex characters: a random UUID with its dashes removed.
            id = UUID.randomUUID().toString().replace("-", "");
            // apply writes to disk in the background, but the in-memory preferences already hold
            // the id, so later calls see it.
            prefs.edit().putString("installId", id).apply();
        }
        return id;
    }
}
