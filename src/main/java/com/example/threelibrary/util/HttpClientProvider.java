package com.example.threelibrary.util;

import okhttp3.OkHttpClient;

/**
 * The shared client of the synchronous requests.
 */
public class HttpClientProvider {
    /**
     * One instance for the whole app, so requests share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient get() {
        return CLIENT;
    }
}
