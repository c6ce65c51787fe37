/*
 * Process-wide holder for the login and gender-preference models, created eagerly as a singleton.
 * init starts the login flow and loads the stored gender preference on its first call only.
 * Starting login reports a launch event: it requests a visitor login first when no login is
 * stored. resetLogin clears the stored login, notifies listeners and runs the same flow again.
 */
package app.model2;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.LoginInfo;

import app.common.AsyncCallback;

import analytics.ReaderEvents;

public class DataModel {
    static String TAG = "DataModel";
    private static DataModel INSTANCE = new DataModel();
    private LoginInfoModel loginModel = new LoginInfoModel();
    private GenderPrefModel genderPrefModel = new GenderPrefModel();
    /**
     * Set on the first init, so later calls return at once.
     */
    private boolean initialized;

    private DataModel() {
    }

    /**
     * 获取单例实例
     *
     * @return DataModel
     */
    public static DataModel getInstance() {
        return INSTANCE;
    }

    @NonNull
    public static LoginInfoModel getLoginModel() {
        return getInstance().loginModel;
    }

    public static GenderPrefModel getGenderPrefModel() {
        return getInstance().genderPrefModel;
    }

    @MainThread
    public void init() {
        if (initialized) {
            return;
        }

        initialized = true;
        // Login starts before the preference is loaded, so a preference upload that needs a login
        // joins the mode-0 request already in flight instead of sending a second one.
        startLogin();
        genderPrefModel.loadGenderPref();
    }

    public void startLogin() {
        startLoginWithScene(null);
    }

    public void startLoginWithScene(String loginScene) {
        LoginInfo loginInfo = getLoginModel().loadLoginInfo();
        DebugLogUtil.debug(TAG, "init " + loginInfo);
        // With no stored login, requests mode 0 and reports "visitor" on success or null on
        // failure. A stored login reports "wx" for mode 1 and "visitor" otherwise, without any
        // request.
        if (loginInfo == null) {
            DebugLogUtil.warn(TAG, "用户登录信息[无]");
            getLoginModel().requestLogin(null, null, 0, null, new AsyncCallback<LoginInfo>() {
                @Override
                public void call(@Nullable LoginInfo response) {
                    if (response != null) {
                        ReaderEvents.reportLoggedOn("visitor", "launch");
                    } else {
                        ReaderEvents.reportLoggedOn(null, "launch");
                    }
                }
            });
        } else {
            DebugLogUtil.warn(TAG, "用户登录信息[有][%s]", LoginInfo.toStringLoginMode(loginInfo.loginMode));
            ReaderEvents.reportLoggedOn(loginInfo.loginMode == 1 ? "wx" : "visitor", "launch");
        }
    }

    /**
     * The login is cleared in memory and in prefs before restarting, so loadLoginInfo finds
     * nothing stored and a new request is sent.
     */
    public void resetLogin() {
        DataModel.getLoginModel().clearLoginInfo();
        DataModel.getLoginModel().notifyListeners();
        startLogin();
    }
}
