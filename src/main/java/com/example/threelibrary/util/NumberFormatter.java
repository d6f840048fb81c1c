/*
 * Shortens large counts for display with a dot decimal in every locale: 9999 stays "9999", and
 * 12345 becomes "1.2万" because 1.2345 rounds to one place.
 */
package com.example.threelibrary.util;

import java.util.Locale;

public class NumberFormatter {

    /** A count as it is, or in 万 (ten thousands) with one decimal from 10000 on. */
    public static String format(long count) {
        return count < 10000 ? String.valueOf(count) : String.format(Locale.ROOT, "%.1f万", count / 10000.0);
    }
}
