/*
 * Reports three kinds of activation through an ActiveUploader: custom activation, its next-day
 * follow-up, and system activation. The main-thread methods uploadCustomActive and
 * uploadSystemActive stop when the uploader rejects the stored new-user version, wait for
 * OaidHelper.requestOaid, then run the schedule methods. Each schedule method reads a status from
 * statusCache, which is backed by preferences. When an attempt is due, it marks the status in
 * memory and starts a thread that checks the network, loads a UniqueId, calls the uploader and
 * saves the outcome. For custom and next-day statuses, 0 means untried, 1 means success and -1
 * means tried or ruled out.
 */
package analytics;

import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.AsyncCallback;
import app.prefs.PrefsHelper;
import app.thread.MainThreadPoster;
import app.upload.ActiveUploader;
import app.upload.ActiveUploaderImpl;
import app.upload.UploadResult;
import app.util.DateUtils2;
import app.util.NetworkUtil;
import app.util.OaidHelper;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.system.commonlib.DeviceUtils;
import com.smart.system.console.ConsoleLog;

import java.util.Date;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激活（自定义激活和系统激活等回传）
 */
public class UploadActiveUtils {
    private final ActiveUploader uploader;
    /**
     * This is the in-memory copy of the status keys upload_active, upload_active_next_day and
     * upload_system_active. Both the schedule methods and the upload threads write it, and
     * Hashtable's synchronized methods keep each single read or write consistent.
     */
    private final Hashtable<String, Long> statusCache  = new Hashtable<>();
    /**
     * This lazily loaded copy of the new_user_version_code preference is -1 when the preference is
     * absent.
     */
    private Long newUserVersionCode = null;

    @NonNull
    private static ActiveUploader createUploader() {
        return new ActiveUploaderImpl();
    }

    public static UploadActiveUtils getInstance() {
        // The holder class is initialised on first use, so the single instance and its uploader
        // are created lazily and only once.
        return SingletonHolder.instance;
    }

    private long getNewUserVersionCode() {
        if (newUserVersionCode == null) {
            newUserVersionCode = PrefsHelper.getLong("new_user_version_code", -1L);
        }

        return newUserVersionCode;
    }

    private static class SingletonHolder {
        private static final UploadActiveUtils instance = new UploadActiveUtils();
    }

    private UploadActiveUtils(){
       uploader = createUploader();
    }

    @NonNull
    private Long getActiveStatus(String statusKey) {
        // A key missing from both the cache and preferences reads as 0, and that value is cached
        // so later reads skip preferences.
        Long status = statusCache.get(statusKey);
        if (status == null) {
            status = PrefsHelper.getLong(statusKey, 0L);
            statusCache.put(statusKey, status);
        }

        return status;
    }

    @NonNull
    private static UniqueId getUniqueId() {
        // A previously stored JSON wins: when it parses, its imei and oaid are returned at once.
        // optString turns a missing key into an empty string rather than null.
        String spJson = PrefsHelper.getString("upload_active_unique_id", null);

        UniqueId uniqueId = new UniqueId();
        if (spJson != null) {
            try {
                JSONObject jsonObject = new JSONObject(spJson);
                uniqueId.imei = jsonObject.optString("imei");
                uniqueId.oaid = jsonObject.optString("oaid");

                return uniqueId;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // This is reached when nothing was stored or the stored JSON failed to parse. The
        // identifiers are then read fresh from the device and from OaidHelper.
        if (TextUtils.isEmpty(uniqueId.imei) && TextUtils.isEmpty(uniqueId.oaid)) {
            uniqueId.imei = DeviceUtils.getImei(MyApplication.getInstance());
            uniqueId.oaid = OaidHelper.getOaid();
        }

        boolean emptyImei = TextUtils.isEmpty(uniqueId.imei);
        boolean emptyOaid = TextUtils.isEmpty(uniqueId.oaid);
        // Only a result with at least one identifier is stored, and each key is written only when
        // its value is non-empty.
        if (!emptyImei || !emptyOaid) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (!emptyImei) {
                    jsonObject.put("imei", uniqueId.imei);
                }
                if (!emptyOaid) {
                    jsonObject.put("oaid", uniqueId.oaid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            PrefsHelper.putString("upload_active_unique_id", jsonObject.toString());
        }

        return uniqueId;
    }

    private static void showToast(String toastText) {
        Toast.makeText(MyApplication.getInstance(), toastText, Toast.LENGTH_SHORT).show();
    }

    private void uploadCustomActiveCurDay() {
        // Every early exit persists -1. Because scheduleCustomActiveUpload acts only on 0, a
        // custom activation stopped by missing network or identifiers is not tried again.
        boolean isNetWorkOpened = NetworkUtil.isNetworkAvailable(MyApplication.getInstance());
        if (!isNetWorkOpened) {
            Log.d("UploadActiveUtils", "uploadCustomActiveCurDay 无网络");
            saveActiveStatus("upload_active", -1, true);
            reportBreakReason("customActive", "netNotConnected");
            logDebugToast("[自定义激活]无网络不回传");
            return;
        }

        UniqueId uniqueId = getUniqueId();
        Log.d("UploadActiveUtils", "uploadCustomActiveCurDay " + uniqueId);
        if (uniqueId.isEmpty()) {
            saveActiveStatus("upload_active", -1, true);
            reportBreakReason("customActive", "uniqueIdNotFound");
            logDebugToast("[自定义激活]无uniqueId不回传");
            return;
        }

        UploadResult reqResult = uploader.reportActive(uniqueId);
        String curDay = DateUtils2.dayFormatter.get().format(new Date());
        // A failed request also persists -1, ending custom attempts just like the early exits.
        saveActiveStatus("upload_active", reqResult.success ? 1 : -1, true);
        // The date is stored for every request, successful or not, but the next-day step reads it
        // only after a status of 1.
        PrefsHelper.putStringAsync("upload_active_date", curDay);

        reportUploadResult("upload_custom_active", reqResult, curDay);

        logDebugToast("[自定义激活]回传" + (reqResult.success ? "成功" : "失败"));

        Log.d("UploadActiveUtils", "uploadCustomActiveCurDay req result:" + reqResult + ", activeDateStr:" + curDay);
    }

    /**
     * This runs only after scheduleCustomActiveNextDayUpload found a successful activation one day
     * back. curDay serves only as reqDate in the result event, and every exit persists -1, so the
     * follow-up is attempted once.
     */
    private void uploadCustomActiveNextDay(String curDay) {            // 次留属于自定义激活
        boolean isNetWorkOpened = NetworkUtil.isNetworkAvailable(MyApplication.getInstance());
        if (!isNetWorkOpened) {
            DebugLogUtil.debug("UploadActiveUtils", "uploadCustomActiveNextDay 无网络");
            saveActiveStatus("upload_active_next_day", -1, true);
            reportBreakReason("customActiveNextDay", "netNotConnected");
            logDebugToast("[自定义次留]无网络不回传");
            return;    // 无网络不回传
        }

        UniqueId uniqueId = getUniqueId();
        DebugLogUtil.debug("UploadActiveUtils", "uploadCustomActiveNextDay " + uniqueId);
        if (uniqueId.isEmpty()) {
            saveActiveStatus("upload_active_next_day", -1, true);
            reportBreakReason("customActiveNextDay", "uniqueIdNotFound");
            logDebugToast("[自定义次留]无uniqueId不回传");
            return;
        }

        UploadResult reqResult = uploader.reportActiveHeartbeat(uniqueId);
        saveActiveStatus("upload_active_next_day", reqResult.success ? 1 : -1, true);

        reportUploadResult("upload_custom_active_next_day", reqResult, curDay);

        logDebugToast("[自定义次留]回传" + (reqResult.success ? "成功" : "失败"));

        DebugLogUtil.debug("UploadActiveUtils", "uploadCustomActiveNextDay req result:" + reqResult);
    }

    private void uploadSystemActiveCurDay() {
        // Early exits store 0 without persisting, and a failed request persists 0. Unlike custom
        // activation, the next uploadSystemActive call therefore tries again, and only success
        // stores 1.
        boolean isNetWorkOpened = NetworkUtil.isNetworkAvailable(MyApplication.getInstance());
        if (!isNetWorkOpened) {
            DebugLogUtil.debug("UploadActiveUtils", "uploadSystemActiveCurDay 无网络");
            saveActiveStatus("upload_system_active", 0, false);
            reportBreakReason("systemActive", "netNotConnected");
            logDebugToast("[系统激活]无网络不回传");
            return;    // 无网络不回传
        }

        UniqueId uniqueId = getUniqueId();
        DebugLogUtil.debug("UploadActiveUtils", "uploadSystemActiveCurDay " + uniqueId);
        if (uniqueId.isEmpty()) {
            saveActiveStatus("upload_system_active", 0, false);
            reportBreakReason("systemActive", "uniqueIdNotFound");
            logDebugToast("[系统激活]无uniqueId不回传");
            return;
        }

        UploadResult reqResult = uploader.reportActiveRetry(uniqueId);
        String activeDateStr = DateUtils2.dayFormatter.get().format(new Date());
        saveActiveStatus("upload_system_active", reqResult.success ? 1 : 0, true);
        PrefsHelper.putStringAsync("upload_system_active_date", activeDateStr);

        reportUploadResult("upload_system_active", reqResult, activeDateStr);

        logDebugToast("[系统激活]回传" + (reqResult.success ? "成功" : "失败"));

        DebugLogUtil.debug("UploadActiveUtils", "uploadSystemActiveCurDay req result:" + reqResult + ", activeDateStr:" + activeDateStr);
    }

    /**
     * 保存激活状态或相关信息
     * @param statusKey 激活类型
     * @param newStatus 新状态
     * @param needSync 是否要同步
     */
    private void saveActiveStatus(String statusKey, long newStatus, boolean needSync) {
        // The cache is updated first so schedule methods see the value at once. With needSync
        // false the value stays in memory only, which is how in-flight markers are set without
        // surviving a restart.
        statusCache.put(statusKey, newStatus);

        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        if (needSync) {
            if (isMainThread) {
                PrefsHelper.putLong(statusKey, newStatus);
            } else {
                PrefsHelper.putLongAsync(statusKey, newStatus);
            }
        }
    }

    private static void logDebugToast(String toastText) {
        // This runs only when debug logging is on. The toast is posted to the main thread because
        // Toast needs a looper and callers include the upload threads.
        if (DebugLogUtil.isDebugEnabled()) {
            MainThreadPoster.getInstance().post(() -> showToast(toastText));

            ConsoleLog.println(toastText);
        }
    }

    // 断链原因上报
    private static void reportBreakReason(String timeType, String breakReason) {
        // The breakReason values sent from this class are netNotConnected, uniqueIdNotFound and
        // moreThanOneDay.
        EventReporter.onEvent(MyApplication.getInstance(), "upload_active_break_reason", DataMap.create()
                .putString("brand", Build.BRAND) // 品牌
                .putString("manufacturer", Build.MANUFACTURER) // 厂商
                .putString("appChannel", MyApplication.getChannel()) // 渠道
                .putString("breakReason", breakReason) // 断链原因
                .putString("eventType", timeType) // 激活类型，如系统激活 systemActive、自定义激活 customActive、自定义激活次留 customActiveNextDay
        );
    }

    private static void reportUploadResult(final String eventName, UploadResult reqResult, String requestDate) {
        // eventName is the event id itself, and retCode and errorCode are copied from the
        // UploadResult unchanged.
        EventReporter.onEvent(MyApplication.getInstance(), eventName, DataMap.create()
                .putString("brand", Build.BRAND) // 品牌
                .putString("manufacturer", Build.MANUFACTURER) // 厂商
                .putString("appChannel", MyApplication.getChannel()) // 渠道
                .putBoolean("success", reqResult.success)
                .putInt("retCode", reqResult.retCode)
                .putInt("errorCode", reqResult.errorCode)
                .putString("reqDate", requestDate));
    }

    private void scheduleCustomActiveUpload() {
        long uploadActiveStatus = getActiveStatus("upload_active");

        Log.d("UploadActiveUtils", "uploadCustomActiveCurDay uploadActiveStatus:" + uploadActiveStatus);

        // The status is set to -1 in memory before the thread starts, so another call in this
        // process does nothing meanwhile. Because it is not persisted, a restart before the thread
        // saves its outcome reads 0 and tries again.
        if (uploadActiveStatus == 0L) { // 激活没尝试过
            saveActiveStatus("upload_active", -1, false);
            new Thread(() -> {
                uploadCustomActiveCurDay();
            }).start();    // 直接开线程执行回传
        }
    }

    private void scheduleCustomActiveNextDayUpload() {
        long uploadActiveStatus = getActiveStatus("upload_active");
        long activeNextDayStatus = getActiveStatus("upload_active_next_day");

        DebugLogUtil.debug("UploadActiveUtils", "uploadCustomActiveNextDay uploadActiveStatus:" + uploadActiveStatus + ", activeNextDayStatus:" + activeNextDayStatus);
        // The next-day step needs custom activation stored as 1. When scheduleCustomActiveUpload
        // has just started an upload, the cache holds -1, so both steps never start in the same
        // call.
        if (uploadActiveStatus != 1) {
            return;        // 若自定义激活当天激活不成功，则不上报次留
        }

        // Any value other than 0 means the next-day report was already tried, is running, or was
        // ruled out.
        if (activeNextDayStatus != 0) {
            return;
        }

        // 本地自定义激活当天已成功
        Date nowDate = new Date();
        String activeDateStr = PrefsHelper.getString("upload_active_date", null);
        String nowDateStr = DateUtils2.dayFormatter.get().format(nowDate);

        // When parseDay returns null, daysBetween stays 0, so nothing happens and the status stays
        // 0 for a later call.
        Date activeDate = DateUtils2.parseDay(activeDateStr);
        int daysBetween = 0;
        if (activeDate != null) {
            daysBetween = DateUtils2.daysBetween(activeDate, nowDate);
        }

        DebugLogUtil.debug("UploadActiveUtils", "uploadCustomActiveNextDay diffDay:" + daysBetween + ", activeDateStr:" + activeDateStr);
        // If daysBetween reports 1, the upload starts. If it first reports 2, -1 is persisted with
        // a moreThanOneDay event, closing the follow-up for good. A result of 0 or a negative
        // value just returns.
        if (daysBetween != 1) {
            if (daysBetween > 1) {
                // 断链，激活时间与现在相隔大于1日，则认为不能回传次留
                saveActiveStatus("upload_active_next_day", -1, true);
                reportBreakReason("customActiveNextDay", "moreThanOneDay");
            }

            return;
        }

        // 相隔一日，可以回传次留
        saveActiveStatus("upload_active_next_day", -1, false);
        new Thread(() -> {
            uploadCustomActiveNextDay(nowDateStr);
        }).start();    // 直接开线程执行回传
    }

    private void scheduleSystemActiveUpload() {
        long uploadActiveStatus = getActiveStatus("upload_system_active");
        DebugLogUtil.debug("UploadActiveUtils", "uploadSystemActiveCurDay uploadActiveStatus:" + uploadActiveStatus);

        // Any status other than 1 is retried. The cache is set to 1 while the thread runs so a
        // repeated call starts no second upload, and the thread then stores 1 or 0.
        if (uploadActiveStatus != 1) {// 系统激活尚未成功
            saveActiveStatus("upload_system_active", 1L, false);
            new Thread(() -> {
                uploadSystemActiveCurDay();
            }).start();    // 直接开线程执行回传
        }
    }

    /**
     * 上传自定义激活及次留
     */
    @MainThread
    public void uploadCustomActive() {
        // The value is -1 when the preference was never stored. Whether it passes is decided by
        // uploader.isSupportedVersion.
        long newUserVerCode = getNewUserVersionCode();
        DebugLogUtil.debug("UploadActiveUtils", "uploadCustomActive newUserVerCode:" + newUserVerCode + ", vc:200000009");
        if (!uploader.isSupportedVersion(newUserVerCode)) {
            logDebugToast("[自定义激活]旧版本升级上来，不回传自定义激活");
            return;
        }

        // The oaid passed to the callback is ignored, because getUniqueId reads it later through
        // OaidHelper.getOaid. The current-day step must run before the next-day step for the guard
        // in scheduleCustomActiveNextDayUpload to hold.
        OaidHelper.requestOaid(new AsyncCallback<String>() {
            @Override
            public void call(@Nullable String oaid) {
                scheduleCustomActiveUpload();

                scheduleCustomActiveNextDayUpload();
            }
        });
    }

    @MainThread
    public void uploadSystemActive() {
        long newUserVerCode = getNewUserVersionCode();
        DebugLogUtil.debug("UploadActiveUtils", "uploadSystemActive newUserVerCode:" + newUserVerCode + ", vc:200000009");
        if (!uploader.isSupportedVersion(newUserVerCode)) {
            logDebugToast("[系统激活]旧版本升级上来，不回传系统激活");
            return;
        }

        // This applies the same version gate and OAID wait as uploadCustomActive, followed only by
        // the system activation step.
        OaidHelper.requestOaid(new AsyncCallback<String>() {
            @Override
            public void call(@Nullable String oaid) {
                scheduleSystemActiveUpload();
            }
        });
    }
}
