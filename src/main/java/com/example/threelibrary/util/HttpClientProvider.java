package com.example.threelibrary.util;

/**
 * The shared client of the synchronous requests.
 */
public class HttpClientProvider {
    private static final cg.a0_2 CLIENT = new cg.a0_2();

    public static cg.a0_2 get() {
        return CLIENT;
    }
}
