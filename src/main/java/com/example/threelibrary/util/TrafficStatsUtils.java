/*
 * Reads the app's uid and adds up the received and sent byte counters that TrafficStats keeps for
 * it.
 */
package com.example.threelibrary.util;

import android.content.Context;
import android.net.TrafficStats;

public class TrafficStatsUtils {

    public static int getUid(Context context) {
        // Gives -1 when the context has no application info.
        return context.getApplicationInfo() == null ? -1 : context.getApplicationInfo().uid;
    }

    /** Bytes received and sent by the uid; 0 where the system does not count them. */
    public static long getTotalBytes(int uid) {
        long received = TrafficStats.getUidRxBytes(uid);
        long sent = TrafficStats.getUidTxBytes(uid);
        // If either counter is unsupported, the total is 0, so the -1 marker is never added into a
        // sum.
        if (received == TrafficStats.UNSUPPORTED || sent == TrafficStats.UNSUPPORTED) {
            return 0L;
        }
        return received + sent;
    }
}
