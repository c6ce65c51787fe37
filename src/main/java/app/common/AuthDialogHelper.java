package app.common;

import android.app.Activity;

import com.smart.app.jijia.novel.ui.dialog.CustomDialog;

import app.prefs.PrefsHelper;
import app.util.CommonUtils;

/**
 * The agreement gate of the main screen. The user agrees once: the answer is kept in the pref
 * "user_auth", which MyApplication also reads before it starts the SDKs.
 */
public class AuthDialogHelper {

    public interface AuthCallback {
        /**
         * @param first true when the user agreed just now, false when an earlier start did
         */
        void onAuthSuccess(boolean first);

        void onAuthFailed(String reason);
    }

    public static void checkAuthorization(Activity activity, AuthCallback callback) {
        if (PrefsHelper.getBoolean("user_auth", false)) {
            callback.onAuthSuccess(false);
            return;
        }
        new CustomDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("欢迎使用！请阅读并同意《用户协议》和《隐私政策》后开始使用本应用。")
                .setPositiveButton("同意", (dialog, which) -> {
                    dialog.dismiss();
                    PrefsHelper.putBoolean("user_auth", true);
                    // The version a new user starts with; the active uploads are sent only for such users.
                    PrefsHelper.putLong("new_user_version_code", CommonUtils.getVersionCode(activity, activity.getPackageName()));
                    callback.onAuthSuccess(true);
                })
                .setNegativeButton("不同意", (dialog, which) -> {
                    dialog.dismiss();
                    callback.onAuthFailed("refused");
                })
                .setCancelable(false).create().show();
    }
}
