/*
 * Sets up the analytics SDK once and forwards activity resume and pause to it only after setup has
 * succeeded. init builds the config with the app id and channel, routes SDK logs to logError and
 * registers an OAID listener that only logs. It then starts the SDK and sets a pkg_channel
 * property from DeviceInfo. The static initialized flag both makes init run once and guards the
 * lifecycle forwards.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;

import java.util.HashMap;

import analytics.OaidListener;
import analytics.RangersAppLog;
import analytics.RangersConfig;
import app.util.DeviceInfo;

public class OceanEngineHelper {
    private static boolean initialized = false;

    public static void init(Context context, @Nullable Activity activity) {
        // Repeat calls return immediately, so the config and properties are applied only by the
        // first successful init.
        if (initialized) {
            return;
        }

        final String appId = "YOUR_APP_ID";
        // An empty id returns before the flag is set, so a later init call tries again.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        initialized = true;

        RangersConfig config = new RangersConfig(appId, MyApplication.getChannel());
        config.setConfigMode(0);
        // Every SDK log line goes through logError to Log.d, with the throwable attached.
        config.setLogger((s, throwable) -> logError(s, throwable));
        config.setCollectEnabled(true);
        config.setReportEnabled(true);
        // SDK logging follows the app's debug flag, so release builds stay quiet unless debug is
        // on.
        config.setLogEnabled(DebugLogUtil.isDebugEnabled());
        config.setSyncEnabled(true);
        RangersAppLog.setGlobalEnabled(true);
        RangersAppLog.setOaidListener(new OaidListener() {
            @Override
            public void onOaidLoaded(@NonNull OaidListener.Result oaidResult) {
                Log.d("RangersAppLog","oaid:" + (oaidResult != null ? oaidResult.id : ""));
            }
        });
        RangersAppLog.init(context, config, activity);

        // The property is set after init so that it attaches to the started SDK instance.
        String channel = DeviceInfo.getChannel(context);
        HashMap<String, Object> prop = new HashMap<>();
        prop.put("pkg_channel", channel);
        RangersAppLog.setProperties(prop);

        Log.d("OceanEngineSdk", "分包channel:" + channel
                +", 数说ID:" + RangersAppLog.getAnalyticsId() + ", 服务端deviceID:" + RangersAppLog.getDeviceId() + ", installID:" + RangersAppLog.getInstallId());
    }

    private static void logError(String msg, Throwable throwable) {
        Log.d("RangersAppLog", msg, throwable);
    }

    /**
     * Without init these calls do nothing, so calling them early cannot reach an uninitialised
     * SDK.
     */
    public static void onResume(Activity activity) {
        if (initialized) {
            RangersAppLog.onActivityResumed(activity);
        }
    }

    public static void onPause(Activity activity) {
        if (initialized) {
            RangersAppLog.onActivityPaused(activity);
        }
    }
}
