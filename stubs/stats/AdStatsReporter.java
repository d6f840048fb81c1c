/*
 * Stand-in for the ad tools kit's stats service (outside code, an ad service): it records each report it is
 * handed, with its type code, instead of sending it.
 */
package stats;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class AdStatsReporter {
    public static final List<Report> reports = new ArrayList<>();

    public static void report(Context context, AdEventRecord record, int type) {
        reports.add(new Report(record, type));
    }

    public static final class Report {
        public final AdEventRecord record;
        public final int type;

        Report(AdEventRecord record, int type) {
            this.record = record;
            this.type = type;
        }
    }
}
