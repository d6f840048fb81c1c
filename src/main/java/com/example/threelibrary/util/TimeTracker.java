/*
 * Measures wall-clock time from start to each later log call, and writes the step name with the
 * elapsed milliseconds to the debug log.
 */
package com.example.threelibrary.util;

import android.util.Log;

/**
 * A stopwatch that logs the time since start at each step.
 */
public class TimeTracker {
    private long start;

    public void start() {
        start = System.currentTimeMillis();
    }

    /**
     * If start was never called, start is 0 and the logged figure is the current time since the
     * epoch.
     */
    public void log(String step) {
        Log.d("TimeTracker", step + " " + (System.currentTimeMillis() - start) + "ms");
    }
}
