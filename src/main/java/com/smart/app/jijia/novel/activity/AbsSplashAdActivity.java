/*
 * Base for screens that may show a splash ad inside a given root view. A single placement key is
 * passed to JJAdManager on pause, resume and destroy, and SplashAdWrapper does the showing and
 * dismissing. showSplashAd chooses whether to show based on which lifecycle method called it and
 * whether the app was in the background longer than 30 seconds. When no ad is shown, the callback
 * fires immediately; otherwise it fires when the wrapper reports that the ad closed.
 */
package com.smart.app.jijia.novel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.system.advertisement.JJAdManager;

import java.util.Arrays;
import java.util.List;

import app.common.AsyncCallback;

import ads.SplashAdMonitor;
import ads.SplashAdWrapper;

public abstract class AbsSplashAdActivity extends BaseActivity {

    private static final String TAG = "AbsSplashAdActivity";

    /**
     * The same key is used to show the ad and, through placementKeys, in the lifecycle calls, so
     * changing it changes both.
     */
    private static String adPosition = "@853";
    private List<String> placementKeys = Arrays.asList(adPosition);

    private SplashAdWrapper splashAdHelper;

    public AbsSplashAdActivity() {
        // The wrapper is made in the constructor so it exists before any lifecycle method,
        // including onDestroy, which dismisses it.
        splashAdHelper = new SplashAdWrapper();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The manager releases this placement first, and then any splash ad still on screen is
        // dismissed.
        JJAdManager.getInstance().onDestroy(placementKeys);

        splashAdHelper.dismiss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        JJAdManager.getInstance().onPause(placementKeys);
    }

    @Override
    protected void onResume() {
        super.onResume();

        JJAdManager.getInstance().onResume(placementKeys);
    }

    /**
     * @param lifecycleMethod onCreate||onNewIntent
     */
    protected boolean showSplashAd(String lifecycleMethod, @Nullable ViewGroup splashAdRootView, final AsyncCallback<Void> callback) {
        // With no container there is nowhere to show the ad, so the caller carries on right away
        // and gets false back.
        if (splashAdRootView == null) {
            DebugLogUtil.debug(TAG, this.getPageName() + ".showSplashAd splashAdRootView is null");
            AsyncCallback.invoke(callback, null);
            return false;
        }

        // 后台超时时间 30 秒
        final boolean isBackgroundTimeOut = SplashAdMonitor.isTimeout(30000L);
        DebugLogUtil.debug(TAG, this.getPageName() + ".showSplashAd isBackgroundTimeOut:" + isBackgroundTimeOut);

        // Decision: "onCreate" always shows; "onNewIntent" shows only if SplashAdMonitor reports a
        // 30000 ms timeout; any other string never shows. For example, "onNewIntent" without a
        // timeout invokes the callback at once and returns false. For "onCreate" the timeout value
        // is only logged.
        if (!"onCreate".equals(lifecycleMethod)
                && !(isBackgroundTimeOut && "onNewIntent".equals(lifecycleMethod))) {
            AsyncCallback.invoke(callback, null);
            return false;
        }

        // The callback is held back until the ad closes, and the close reason is ignored.
        splashAdHelper.show(this, splashAdRootView, lifecycleMethod, adPosition, new SplashAdWrapper.SplashCloseCallback() {
            @Override
            public void onClose(@Nullable String reason) {
                AsyncCallback.invoke(callback, null);
            }
        });

        // A true result means the caller's callback comes later, from the close event, not from
        // this call.
        return true;
    }
}
