// Stand-in for the init config of ByteDance's AppLog SDK, which the code imports renamed into the
// package analytics (the SDK is not served by any public registry).
package analytics;

public class RangersConfig {

    /** Receives the SDK's own log lines. */
    public interface Logger {
        void log(String msg, Throwable throwable);
    }

    final String appId;
    final String channel;
    int configMode;
    Logger logger;
    boolean collectEnabled;
    boolean reportEnabled;
    boolean logEnabled;
    boolean syncEnabled;

    public RangersConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setConfigMode(int configMode) {
        this.configMode = configMode;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public void setCollectEnabled(boolean enabled) {
        this.collectEnabled = enabled;
    }

    public void setReportEnabled(boolean enabled) {
        this.reportEnabled = enabled;
    }

    public void setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
    }

    public void setSyncEnabled(boolean enabled) {
        this.syncEnabled = enabled;
    }
}
