/*
 * Static logging gate that forwards debug and warn messages to a replaceable delegate when the
 * numeric level allows it. A null delegate silences everything.
 */
package app.json;

public final class Logger {
    /**
     * At the default of 2 both debug and warn pass; at 3 only warn passes; at 4 or above nothing
     * passes.
     */
    public static int level = 2;
    public static LogDelegate delegate = new LogDelegate.Default();

    public static void debug(String tag, String msg) {
        if (delegate != null && level <= 2) {
            delegate.debug(tag, msg, null);
        }
    }

    public static void warn(String tag, String msg, Throwable e) {
        if (delegate != null && level <= 3) {
            delegate.warn(tag, msg, e);
        }
    }
}
