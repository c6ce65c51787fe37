// Stand-in for TalkingData's TalkingDataSDK (com.tendcloud.tenddata, not served by any registry).
// It sends nothing: page and custom events are written to logcat only.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataSDK {
    private static final String TAG = "TalkingDataSDK";
    private static boolean initialized;

    public static void init(Context context, String appId, String channel, String custom) {
        initialized = true;
        Log.d(TAG, "init channel:" + channel);
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
    }

    public static void onPageBegin(Context context, String pageName) {
        if (initialized) {
            Log.d(TAG, "onPageBegin " + pageName);
        }
    }

    public static void onPageEnd(Context context, String pageName) {
        if (initialized) {
            Log.d(TAG, "onPageEnd " + pageName);
        }
    }

    public static void onEvent(Context context, String eventId, Map<String, Object> params) {
        if (initialized) {
            Log.d(TAG, "onEvent " + eventId + " " + params);
        }
    }
}
