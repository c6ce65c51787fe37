// Stand-in for the Baidu light browser's statistics interface (not served by any public registry; renamed into app.* in this tree).
package app.browser;

public interface StatisticsApi {
    void report();
}
