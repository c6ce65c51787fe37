package app.config;

/**
 * Runtime debug switch; off unless the app turns it on.
 */
public final class RuntimeSettings {
    public static boolean debug;

    private RuntimeSettings() {
    }
}
