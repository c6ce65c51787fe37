/*
 * Caches device identifiers and screen sizes in static fields. Each getter computes its value on
 * the first call, marked by a sentinel such as -1, "0", null or empty, and returns the stored
 * value afterwards. Screen sizes are taken from ScreenUtils. The IMEI-based value is also kept in
 * preferences, so it survives restarts.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.smart.system.commonlib.DeviceUtils;
import com.smart.system.commonlib.GetIMEIHelper;

import java.io.File;

import app.prefs.PrefsHelper;

public class DeviceInfo {
    private static String deviceId = "0";
    private static String channelId = String.valueOf(-1);
    private static long cachedLong = -1;
    private static int cachedMaxSize = -1;
    private static float cachedDensity = -1.0000f;
    private static String cachedFlag = null;
    private static int cachedMinSize = -1;
    private static int cachedMaxSizeAlt = -1;
    private static int cachedIndex = -1;
    private static int cachedIndexAlt = -1;
    private static int cachedCount = -1;
    private static int cachedCountAlt = -1;
    private static int cachedSize = -1;
    private static String externalPath = null;
    private static String cachedText = "";
    private static String encodedImei = null;
    private static String cachedTag = null;
    private static String cachedLabel = "";
    private static String[] cachedArray = null;
    private static String cachedToken = null;
    private static String cachedName = "";
    private static String cachedValue = "";

    /**
     * Looks first in memory, then in preferences under encoded_imei, and only then reads and
     * encodes the IMEI. Emptiness is the test at each level, so an empty result is looked up again
     * on the next call.
     */
    public static String getEncodedImei(Context context) {

        if (TextUtils.isEmpty(encodedImei)) {
            encodedImei = PrefsHelper.getString("encoded_imei", "");
            if (TextUtils.isEmpty(encodedImei)) {
                String imei = GetIMEIHelper.getIMEI(context);
                encodedImei = EncodeUtils.encode(imei);
                if (!"00000000000000".equals(imei)) {
                    //仅非空imei缓存起来
                    PrefsHelper.edit().putString("encoded_imei", encodedImei).apply();
                }
            }
        }

        return encodedImei;
    }

    public static String getChannel(Context context) {
        // The string form of -1 marks "not loaded". The first result from DisplayUtil is kept for
        // later calls.
        if (channelId.equals(String.valueOf(-1))) {
            channelId = DisplayUtil.getChannelId(context);
        }
        return channelId;
    }

    // 对应内部存储器
    public static String getExternalStoragePath() {
        // Computed once and cached, with File.separator appended to the storage root.
        if (externalPath == null) {
            String path = Environment.getExternalStorageDirectory().getPath();
            if (path == null) {
                externalPath = null;
            } else {
                externalPath = path + File.separator;
            }
        }
        return externalPath;
    }

    public static int getMaxScreenSize(Context context) {
        // The larger side is fixed at the first call, so it does not change with rotation:
        // 1080x2340 gives 2340 either way.
        if (cachedMaxSizeAlt == -1) {
            int screenWidth = ScreenUtils.getScreenWidth(context);
            int screenHeight = ScreenUtils.getScreenHeight(context);
            cachedMaxSizeAlt = Math.max(screenWidth, screenHeight);
        }

        return cachedMaxSizeAlt;
    }

    public static int getMinScreenSize(Context context) {
        // The smaller side, cached the same way. For 1080x2340 it gives 1080.
        if (cachedMinSize == -1) {
            int screenWidth = ScreenUtils.getScreenWidth(context);
            int screenHeight = ScreenUtils.getScreenHeight(context);
            cachedMinSize = Math.min(screenWidth, screenHeight);
        }

        return cachedMinSize;
    }

    public static String getDeviceId(Context context) {
        // On the first call the initial "0" is replaced by the Android ID, which is returned on
        // later calls.
        if (deviceId == "0") {
            deviceId = DeviceUtils.getAndroidId(context);
        }
        return deviceId;
    }
}
