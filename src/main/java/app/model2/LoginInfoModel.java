/*
 * Holds the current login, obtains one from the server, and restores or migrates it from prefs.
 * requestLogin answers at once when the cached login has the requested mode. Otherwise it queues
 * the callback and keeps at most one request in flight, delivering that request's result, or null,
 * to every queued callback. loadLoginInfo reads the stored JSON and falls back to legacy token and
 * mode keys, which it converts and removes. uid and logged-in state come from the in-memory login
 * only.
 */
package app.model2;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.LoginInfo;

import app.prefs.PrefsHelper;

import app.novel.api.ApiCaller;
import app.novel.api.ResponseCallback;

import app.novel.model.ErrorCode;

import app.config.JsonResult;

import app.common.AsyncCallback;

import app.util.CommonUtils;

import java.util.ArrayList;

public class LoginInfoModel {
    private ArrayList<LoginListener> listeners = new ArrayList<>();
    /**
     * Callbacks waiting for the request in flight; equal callbacks are queued only once.
     */
    private ArrayList<AsyncCallback<LoginInfo>> pendingCallbacks = new ArrayList<>();
    private LoginInfo loginInfo;
    private boolean ready = false;
    /**
     * True from sending a request until its response or error is handled. While it is set, later
     * calls only queue their callbacks: their aid, mode and token are not sent, and they receive
     * the first request's result.
     */
    private boolean loginInFlight;

    @MainThread
    public void requestLogin(@Nullable String loginScene, @Nullable String aid, int loginMode, @Nullable String token, @NonNull AsyncCallback<LoginInfo> finalCallback) {
        // Only an exact mode match short-circuits. A cached mode-1 login with a mode-0 request,
        // for example, still goes to the server.
        if (loginInfo != null && loginInfo.loginMode == loginMode) {
            finalCallback.setArgument(loginInfo).run();
            return;
        }

        // 加入队列
        if (!pendingCallbacks.contains(finalCallback)) {
            pendingCallbacks.add(finalCallback);
        }

        // 避免重复提交
        if (loginInFlight)
            return;
        loginInFlight = true;

        ApiCaller.login(aid, loginMode, token, new ResponseCallback<JsonResult<LoginInfo>>() {
            @MainThread
            @Override
            protected void onSuccess(@NonNull JsonResult<LoginInfo> response) {
                LoginInfo result = response.data;
                loginInFlight = false;
                // A null result keeps the current in-memory login, and the JSON in prefs keeps the
                // last successful value.
                if (result != null) {
                    loginInfo = result;
                    DebugLogUtil.warn("LoginInfoModel", "请求LoginInfo[成功][%s]", result.loginMode == 1 ? "微信" : "游客");
                    result.setLoginScene(loginScene);
                    PrefsHelper.putString("login_info", CommonUtils.toJsonSafe(result));
                }
                // The list is copied and cleared before the callbacks run, so a callback that
                // calls requestLogin again is handled as a new call rather than as part of this
                // batch.
                ArrayList<AsyncCallback<LoginInfo>> callbacks = new ArrayList<>(pendingCallbacks);
                pendingCallbacks.clear();
                for (AsyncCallback<LoginInfo> callback : callbacks) {
                    callback.setArgument(result).run();
                }
            }

            @MainThread
            @Override
            protected void onError(ErrorCode error) {
                // Errors reuse the success path with null data, so the flag is reset, the cached
                // login is kept, and every queued callback receives null.
                onSuccess(new JsonResult<LoginInfo>(null));
                DebugLogUtil.warn("LoginInfoModel", "请求LoginInfo[失败%d][%s]", error.code, (loginMode == 1 ? "微信" : "游客"));
            }
        });
    }

    @Nullable
    public  String getUid() {
        return loginInfo != null ? loginInfo.getUid() : null;
    }

    @Nullable
     LoginInfo loadLoginInfo() {
        // Stored JSON takes precedence; the legacy keys are read only when it is absent or cannot
        // be parsed.
        String loginInfoJson = PrefsHelper.getString("login_info", null);
        LoginInfo loginInfo = CommonUtils.fromJsonOrNull(loginInfoJson, LoginInfo.class);
        DebugLogUtil.debug("LoginInfoModel","initLoginInfo loginInfoJson:"+(loginInfoJson != null ? "<hidden>" : null));
        if (loginInfo != null) {
            this.loginInfo = loginInfo;
            return loginInfo;
        }

        //向下兼容
        String loginToken = PrefsHelper.getString("login_token", null);
        // The legacy mode defaults to 1 when it was never stored.
        int loginMode = PrefsHelper.getInt("login_mode", 1);
        DebugLogUtil.debug("LoginInfoModel","initLoginInfo loginToken:"+(loginToken != null ? "<hidden>" : null)+", loginMode:"+loginMode);
        if (loginToken != null) {
            loginInfo = new LoginInfo(loginToken, loginMode);
            PrefsHelper.putString("login_info", CommonUtils.toJsonSafe(loginInfo));
            // After migration the legacy keys are removed, so this path runs at most once per
            // stored token.
            PrefsHelper.edit().remove("login_token").remove("login_mode").apply();
            this.loginInfo = loginInfo;
        }

        return loginInfo;

    }

    public boolean isLoggedIn() {
        // Depends only on the in-memory login, so it is false until loadLoginInfo or a successful
        // request sets one.
        return getUid() != null;
    }

    /**
     * Listeners are not notified here; resetLogin calls notifyListeners separately.
     */
    public void clearLoginInfo() {
        loginInfo = null;
        PrefsHelper.remove("login_info");
    }

    public void notifyListeners() {
        for (LoginListener listener : listeners) {
            listener.onLoginInfoCleared();
        }
    }
}
