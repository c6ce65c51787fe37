/*
 * Singleton that keeps the minors-mode settings in one cached MmParams object. The object is
 * loaded lazily from JSON under the "minors_mode" preference key and written back whole after each
 * change. The activities in this package turn the mode on with a password, turn it off with the
 * same password, or file a forgot-password request that init honours on a later calendar day. The
 * class also decides whether the daily prompt dialog should appear and records its outcome.
 * Calendar days are compared as date strings formatted from TimeProvider.
 */
package com.smart.app.jijia.novel.minors;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.ui.activity.MainActivity;
import com.smart.system.commonlib.GsonUtils;

import app.prefs.PrefsHelper;

import analytics.ReaderEvents;

import app.util.CommonUtils;
import app.util.DateUtils2;
import app.util.TimeProvider;

public class MinorsModeManager {
    private MmParams params;
    private static MinorsModeManager instance = new MinorsModeManager();

    private MinorsModeManager() {
    }

    public static MinorsModeManager getInstance() {
        return instance;
    }

    private String currentDateString() {
        return DateUtils2.dayFormatter.get().format(TimeProvider.now());
    }

    /**
     * Reads preferences only on the first call. After that every method shares and mutates the
     * same object, so a change made by one method is seen by the next even before it is saved.
     * When parsing yields null, default values are used.
     */
    @NonNull
    private MmParams loadParams() {
        if (params == null) {
            String json = PrefsHelper.getString("minors_mode", null);
            MmParams p = GsonUtils.fromJson(json, MmParams.class);
            if (p == null) {
                p = new MmParams();
            }
            params = p;
        }
        return params;
    }

    /**
     * Runs for every dismissal state. It stamps lastDate with the date captured when the dialog
     * was shown and bumps dialogAutoShowCount, so the dialog does not return that day. Example: a
     * count of 4 hides the "don't prompt" button; after this dialog the count becomes 5, so the
     * next day's dialog shows the button.
     */
    private static void handleDialogResult(MmParams hp, String currentDate, Activity activity,
                                           MinorsModeDialog.DialogActionListener listener, int state) {
        hp.lastDate = currentDate;
        hp.dialogAutoShowCount++;
        if (state == 1) {
            ReadMeActivity.start(activity);
        } else if (state == 3) {
            hp.notPrompt = true;
            CommonUtils.showToast(activity, "您可以到\"设置\"中开启青少年模式", 1, null);
        }
        PrefsHelper.putString("minors_mode", GsonUtils.toJson(hp));
        ReaderEvents.reportMinorsModeDialog( "launch", state);
        if (listener != null) {
            listener.onAction(state);
        }
    }

    private void openMainActivity(Activity activity) {
        Intent mainIntent = new Intent();
        mainIntent.setClass(activity, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("showSplashAd", false);
        activity.startActivity(mainIntent);
    }

    /**
     * Overwrites only the password, the mode flag and the forgot-password date, and keeps
     * lastDate, notPrompt and the dialog counter.
     */
    private void saveParams(String password, Boolean minorsMode, String forgotPasswordEndDate) {
        MmParams minorsModeParams = loadParams();
        minorsModeParams.password = password;
        minorsModeParams.minorsMode = minorsMode;
        minorsModeParams.forgotPasswordEndDate = forgotPasswordEndDate;
        PrefsHelper.putString("minors_mode", GsonUtils.toJson(minorsModeParams));
    }

    private boolean initialized = false;

    public void applyQuitWhenForgotPassword() {
        MmParams minorsModeParams = loadParams();
        // Only this date decides the outcome later; the elapsed realtime stored below appears in
        // init only in the debug log.
        minorsModeParams.forgotPasswordEndDate = currentDateString();
        minorsModeParams.forgotPasswordElapsedRealtime = SystemClock.elapsedRealtime();
        PrefsHelper.putString("minors_mode", GsonUtils.toJson(minorsModeParams));
        DebugLogUtil.debug("MinorsModeManager", "applyQuitWhenForgotPassword " + minorsModeParams);
    }

    public boolean checkPassword(String password) {
        MmParams minorsModeParams = loadParams();
        if (!TextUtils.isEmpty(password) && password.equals(minorsModeParams.password)) {
            return true;
        }
        return false;
    }

    /**
     * The initialized flag makes the check run once per process.
     */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        MmParams minorsModeParams = loadParams();
        DebugLogUtil.debug("MinorsModeManager", "init " + minorsModeParams);
        if (minorsModeParams.minorsMode && !TextUtils.isEmpty(minorsModeParams.forgotPasswordEndDate)) {
            String curDateStr = currentDateString();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            DebugLogUtil.debug("MinorsModeManager", "init curDateStr:" + curDateStr
                    + "， elapsedRealtime:" + elapsedRealtime + ", diffElapsedRealtime:" + Math.abs(elapsedRealtime - minorsModeParams.forgotPasswordElapsedRealtime));
            // Any date string different from the stored one clears the mode, so a request filed on
            // one day takes effect at the first init on another day. An init on the same day
            // leaves the mode and the password in place.
            if (!minorsModeParams.forgotPasswordEndDate.equals(curDateStr)) {
                minorsModeParams.minorsMode = false;
                minorsModeParams.forgotPasswordEndDate = null;
                minorsModeParams.password = null;
                minorsModeParams.forgotPasswordElapsedRealtime = 0;
                PrefsHelper.putString("minors_mode", GsonUtils.toJson(minorsModeParams));
                ReaderEvents.reportMinorsModeToggle( "apply_quit");
            }
        }
    }

    public boolean isMinorsMode() {
        return loadParams().minorsMode;
    }

    public boolean quitMinorsMode(Activity activity, String password) {
        MmParams minorsModeParams = loadParams();
        DebugLogUtil.debug("MinorsModeManager", "quitMinorsMode " + minorsModeParams);
        // An empty or null entry never matches, and no entry matches when no password is stored.
        if (!TextUtils.isEmpty(password) && password.equals(minorsModeParams.password)) {
            saveParams(null, false, null);
            openMainActivity(activity);
            ReaderEvents.reportMinorsModeToggle("manual_quit");
            return true;
        }
        return false;
    }

    public boolean showDialogIfNeeded(Activity activity, @Nullable MinorsModeDialog.DialogActionListener listener) {
        MmParams minorsModeParams = loadParams();
        // Skipped while the mode is on or after the user chose "don't prompt again". Otherwise the
        // dialog shows at most once per calendar day, judged against lastDate.
        if (!minorsModeParams.minorsMode && !minorsModeParams.notPrompt) {
            String curDateStr = currentDateString();
            if (!curDateStr.equals(minorsModeParams.lastDate)) {
                DebugLogUtil.debug("MinorsModeManager", "showDialogIfNeed curDateStr:" + curDateStr);
                // The final true makes the panel appear after the three-second delay, and the true
                // return below tells the caller that a dialog was queued.
                MinorsModeDialog.showDialog(activity, minorsModeParams.dialogAutoShowCount >= 5, new MinorsModeDialog.DialogActionListener() {
                    @Override
                    public void onAction(int state) {
                        handleDialogResult(minorsModeParams, curDateStr, activity, listener, state);
                    }
                }, true);
                return true;
            }
        }
        return false;
    }

    public void startMinorsMode(Activity activity, String password) {
        // Passing null clears any pending forgot-password date, so an earlier request cannot
        // switch the new mode off.
        saveParams(password, true, null);
        openMainActivity(activity);
        ReaderEvents.reportMinorsModeToggle("manual_start");
        DebugLogUtil.debug("MinorsModeManager", "startMinorsMode " + loadParams());
    }
}
