// Stand-in for the entry class of ByteDance's AppLog SDK, which the code imports renamed into the
// package analytics (the SDK is not served by any public registry). It sends nothing and gets no
// ids from a server, so the ids are empty.
package analytics;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RangersAppLog {
    private static boolean globalEnabled;
    private static OaidListener oaidListener;
    private static RangersConfig config;
    private static final Map<String, Object> properties = new HashMap<>();

    public static void setGlobalEnabled(boolean enabled) {
        globalEnabled = enabled;
    }

    public static void setOaidListener(OaidListener listener) {
        oaidListener = listener;
    }

    public static void init(Context context, RangersConfig cfg, Activity activity) {
        config = cfg;
        if (cfg.logEnabled && cfg.logger != null) {
            cfg.logger.log("init appId:" + cfg.appId + ", channel:" + cfg.channel, null);
        }
    }

    public static void setProperties(HashMap<String, Object> props) {
        if (props != null) {
            properties.putAll(props);
        }
    }

    public static String getAnalyticsId() {
        return "";
    }

    public static String getDeviceId() {
        return "";
    }

    public static String getInstallId() {
        return "";
    }

    public static void onActivityResumed(Activity activity) {
    }

    public static void onActivityPaused(Activity activity) {
    }
}
