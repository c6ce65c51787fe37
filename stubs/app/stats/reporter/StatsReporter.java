// Stand-in for the Baidu light browser's statistics reporter (not served by any public registry; renamed into app.* in this tree); here a report
// goes to the log.
package app.stats.reporter;

import android.util.Log;

public final class StatsReporter {
    private StatsReporter() {
    }

    public static void report(String payload) {
        Log.d("StatsReporter", "report " + payload);
    }
}
