/*
 * Adapts a StatisticsSource to StatisticsApi: report sends the source's payload to StatsReporter.
 * The source must be non-null.
 */
package app.webbridge;

import app.browser.StatisticsApi;
import app.stats.StatisticsSource;
import app.stats.reporter.StatsReporter;

public class StatisticsAdapter implements StatisticsApi {
    public final StatisticsSource source;

    public StatisticsAdapter(BrowserBridge bridge, StatisticsSource source) {
        this.source = source;
    }

    @Override
    public void report() {
        StatsReporter.report(source.payload);
    }
}
