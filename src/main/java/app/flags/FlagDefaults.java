/*
 * Holds the default flag value, seeded from the runtime debug setting.
 */
package app.flags;

import app.config.RuntimeSettings;

public abstract class FlagDefaults {
    /**
     * Non-final, so FeatureFlags sees a reassignment only if it is made before FeatureFlags
     * initializes.
     */
    public static boolean defaultEnabled= RuntimeSettings.debug;


}
