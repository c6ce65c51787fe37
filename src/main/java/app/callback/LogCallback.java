package app.callback;

/**
 * Receives every message of AppLog.logDebug once registered.
 */
public interface LogCallback {
    void log(String message, Throwable err);
}
