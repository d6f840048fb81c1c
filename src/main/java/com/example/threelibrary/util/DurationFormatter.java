/*
 * Formats seconds and epoch milliseconds for display in track lists.
 */
package com.example.threelibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DurationFormatter {

    /** Seconds as "m:ss". */
    public static String formatDuration(int seconds) {
        // Example: 125 gives "2:05". Minutes are not capped, so 3725 gives "62:05".
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** Epoch milliseconds as "MM-dd". */
    public static String formatDate(long millis) {
        // Uses the device's default time zone; Locale.ROOT keeps the digits ASCII.
        return new SimpleDateFormat("MM-dd", Locale.ROOT).format(new Date(millis));
    }
}
