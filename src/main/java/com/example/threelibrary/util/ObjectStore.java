/*
 * Saves objects as Gson JSON strings under a key in the private "user" preferences and parses them
 * back into a given class. get returns null for an absent key, and callers must cast what it
 * returns.
 */
package com.example.threelibrary.util;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Objects kept as JSON by key in the "user" preferences (which a logout clears); putting null removes the key.
 */
public class ObjectStore {
    private static final Gson GSON = new Gson();

    public static Object get(Context context, String key, Class clazz) {
        String json = context.getSharedPreferences("user", Context.MODE_PRIVATE).getString(key, null);
        return json == null ? null : GSON.fromJson(json, clazz);
    }

    public static void put(Context context, String key, Object value) {
        // apply updates the in-memory preferences at once and writes to disk later, so a get right
        // after this sees the new value.
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString(key, value == null ? null : GSON.toJson(value)).apply();
    }
}
