/*
 * Key names for caching the play list and the play position.
 */
package com.example.threelibrary.util;

public class CacheKeys {
    public static final String PLAY_LIST = "CacheKey_Play_List";
    public static final String PLAY_POSITION = "CacheKey_Play_Position";
}
