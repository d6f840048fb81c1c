/*
 * Stand-in for Umeng's UMCrash (outside code; the served package needs classes that are not served): a crash
 * reporting service, so it keeps the custom logs it is given.
 */
package com.umeng.umcrash;

import java.util.ArrayList;
import java.util.List;

public class UMCrash {
    public static final List<String> logs = new ArrayList<>();

    public static void generateCustomLog(Throwable throwable, String type) {
        logs.add(type + ": " + throwable);
    }
}
