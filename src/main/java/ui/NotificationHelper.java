package ui;

import android.app.Activity;

import androidx.core.app.NotificationManagerCompat;

import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.ui.dialog.CustomDialog;

import app.prefs.PrefsHelper;
import app.util.CommonUtils;
import app.util.DateUtils2;

/**
 * Guides the user to the system notification settings while the app's notifications are off: at
 * most once a day and MAX_GUIDE_TIMES times in all.
 */
public class NotificationHelper {
    private static final int MAX_GUIDE_TIMES = 3;
    private static final String KEY_TIMES = "notification_guide_times";
    private static final String KEY_DATE = "notification_guide_date";

    public interface Callback {
        /**
         * The user went to the settings screen; index is how many times the guide has now been shown.
         */
        void onSettingResult(int index);

        void onDismiss();
    }

    public static boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(MyApplication.getInstance()).areNotificationsEnabled();
    }

    public static boolean shouldGuideNotification(Activity activity) {
        if (areNotificationsEnabled()) {
            return false;
        }
        String today = DateUtils2.dayFormatter.get().format(System.currentTimeMillis());
        return PrefsHelper.getInt(KEY_TIMES, 0) < MAX_GUIDE_TIMES
                && !today.equals(PrefsHelper.getString(KEY_DATE, null));
    }

    public static void showSettingsDialog(Activity activity, Callback callback) {
        PrefsHelper.putString(KEY_DATE, DateUtils2.dayFormatter.get().format(System.currentTimeMillis()));
        int times = PrefsHelper.getInt(KEY_TIMES, 0) + 1;
        PrefsHelper.putInt(KEY_TIMES, times);
        new CustomDialog.Builder(activity)
                .setTitle("打开通知")
                .setMessage("打开通知，及时收到好书推荐和更新提醒")
                .setPositiveButton("去开启", (dialog, which) -> {
                    dialog.dismiss();
                    CommonUtils.openNotificationSettings(activity);
                    callback.onSettingResult(times);
                })
                .setNegativeButton("以后再说", (dialog, which) -> {
                    dialog.dismiss();
                    callback.onDismiss();
                })
                .setCancelable(false).create().show();
    }
}
