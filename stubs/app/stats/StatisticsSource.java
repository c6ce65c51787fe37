// Stand-in for the Baidu light browser's statistics source (not served by any public registry; renamed into app.* in this tree): the payload the
// page wants reported.
package app.stats;

public class StatisticsSource {
    public String payload;
}
