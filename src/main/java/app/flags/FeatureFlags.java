/*
 * Publishes a single global on/off flag.
 */
package app.flags;

public class FeatureFlags {
    /**
     * Copied once at class initialization, so later changes to defaultEnabled are not seen here.
     */
    public static final boolean enabled=FlagDefaults.defaultEnabled;
}
