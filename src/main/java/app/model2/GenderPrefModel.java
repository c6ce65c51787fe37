/*
 * Keeps the user's gender preference in memory and in prefs, and uploads it to the server once a
 * login is available. Prefs also hold a flag recording whether the last value set reached the
 * server. setGenderPref clears that flag and uploads; loadGenderPref retries the upload at
 * start-up while the flag is still clear. The flag turns true only when the server replies with
 * code 0.
 */
package app.model2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.LoginInfo;

import app.prefs.PrefsHelper;

import io.reactivex.disposables.Disposable;

import app.config.JsonResult;

import app.common.AsyncCallback;

import io.reactivex.Observer;

import app.rx.ObserveOnMapper;

import app.novel.api.NetworkClient;

public class GenderPrefModel {
    static String TAG = "GenderPrefModel";

    /**
     * 性别偏好
     */
    private String genderPref;

    /** 获取用户性别偏好 */
    @Nullable
    public String getGenderPref() {
        return genderPref;
    }

    /** 获取用户性别偏好，可传递默认值 */
    @NonNull
    public String getGenderPrefOrDefault(String defaultGenderPref) {
        // Only null falls back to the default; an empty string is returned as is.
        if (genderPref != null) {
            return genderPref;
        }
        return defaultGenderPref;
    }

    public void loadGenderPref() {
        this.genderPref = PrefsHelper.getString("preference_like", null);
        boolean isUploadSuccess = PrefsHelper.getBoolean("preference_upload", false);
        DebugLogUtil.debugFormat(TAG, "init mGenderPref[%s], uploadSuccess[%s]", genderPref, isUploadSuccess);
        //初始化的时候上传用户性别偏好
        if (!isUploadSuccess && !TextUtils.isEmpty(genderPref)) {
            DataModel.getLoginModel().requestLogin(null,null, 0, null, new AsyncCallback<LoginInfo>() {
                @Override
                public void call(@Nullable LoginInfo response) {
                    if (response != null) {
                        uploadGenderPref(response.uid, genderPref);
                    }
                }
            });
        }
    }

    public void setGenderPref(String genderPref) {
        this.genderPref = genderPref;
        // String.valueOf writes a null argument as the text "null", while the field itself holds
        // null.
        PrefsHelper.putString("preference_like", String.valueOf(genderPref));
        // The flag is reset before uploading, so an upload that fails or is never sent is retried
        // by the next loadGenderPref.
        PrefsHelper.putBoolean("preference_upload", false);
        DataModel.getLoginModel().requestLogin(null,null, 0, null, new AsyncCallback<LoginInfo>() {
            @Override
            public void call(@Nullable LoginInfo response) {
                if (response != null) {
                    uploadGenderPref(response.uid, genderPref);
                }
            }
        });
    }

    //用户个性化选择性别并持久化之后，便上传该值至服务端
    private void uploadGenderPref(String uid, String genderPref) {
        // All observer events are ignored and errors are swallowed, so the only trace of success
        // is the flag set in handleUploadResult.
        NetworkClient.getApiService()
                .reportPreference(uid, genderPref)
                .map(GenderPrefModel::handleUploadResult)
                .compose(ObserveOnMapper::applySchedulers)
                .subscribe(new Observer<JsonResult<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(JsonResult<Void> voidJsonResult) { }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * Runs in the map step, before the observer sees anything. Any non-zero code leaves the flag
     * false.
     */
    private static JsonResult<Void> handleUploadResult(JsonResult<Void> result) throws Exception {
        DebugLogUtil.debugFormat(TAG, "uploadGenderPref 用户偏好 <END> %s", result);
        if (result.code == 0) {
            PrefsHelper.putBoolean("preference_upload", true);
        }
        return result;
    }
}
