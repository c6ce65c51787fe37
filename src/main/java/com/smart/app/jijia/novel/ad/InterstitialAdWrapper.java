/*
 * Wraps the ad SDK's interstitial calls for an Activity. Both entry points skip the SDK when the
 * ad id is empty or the Activity is gone. Otherwise they report a load or preload event through
 * ReaderEvents, tagged with the caller's source string and ad id, before calling the SDK. For a
 * shown ad, each SDK event is logged, reported under its own name and then forwarded to the
 * optional listener. A preload reports its outcome both to the callback and as a success or
 * failure event.
 */
package com.smart.app.jijia.novel.ad;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.ViewUtils;

import analytics.ReaderEvents;
import app.common.AsyncCallback;
import app.util.CommonUtils;

public class InterstitialAdWrapper {

    /**
     * Every method is empty, so a subclass overrides only the callbacks it needs;
     * loadInterstitialAd calls these after its own logging and reporting.
     */
    public static class InterstitialAdListenerAdapter implements JJAdManager.AdEventListener {

        @Override
        public void onADDismissed() {
        }

        @Override
        public void onAdClose() {

        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onError() {
        }

        @Override
        public void onAdLoaded(AdBaseView adBaseView) {
        }

        @Override
        public void onADExposure() {
        }
    }

    /**
     * 请求插屏广告
     */
    public static void loadInterstitialAd(final Activity activity, final String from, final String adId,
                                          @Nullable final InterstitialAdListenerAdapter listener) {
        // On an empty adId or a gone Activity this returns before reporting anything, and the
        // listener is never called, so callers get no error callback in that case.
        DebugLogUtil.debug("InterstitialAdWrapper", "getInterstitialAd adId:" + adId);
        if (TextUtils.isEmpty(adId) || CommonUtils.isActivityGone(activity)) {
            return;
        }

        ReaderEvents.reportInterstitialAd(from, "load", adId);
        JJAdManager.getInstance().getInterstitialAd(activity,
                "YOUR_AD_APP_ID", adId, new JJAdManager.AdEventListener() {
                    // Each SDK callback logs, reports its event name via ReaderEvents and then
                    // forwards to listener if one was given; a null listener only suppresses the
                    // forwarding.
                    @Override
                    public void onADDismissed() {
                        DebugLogUtil.debug("InterstitialAdWrapper", "getInterstitialAd onADDismissed:" + adId);
                        ReaderEvents.reportInterstitialAd(from, "onADDismissed", adId);
                        if (listener != null) {
                            listener.onADDismissed();
                        }
                    }

                    @Override
                    public void onADExposure() {
                        DebugLogUtil.debug("InterstitialAdWrapper", "getInterstitialAd onADExposure:" + adId);
                        ReaderEvents.reportInterstitialAd(from, "onADExposure", adId);
                        if (listener != null) {
                            listener.onADExposure();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        DebugLogUtil.debug("InterstitialAdWrapper", "getInterstitialAd onAdClick:" + adId);
                        ReaderEvents.reportInterstitialAd(from, "onAdClick", adId);
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        DebugLogUtil.debug("InterstitialAdWrapper", "getInterstitialAd onAdClose:" + adId);
                        ReaderEvents.reportInterstitialAd(from, "onAdClose", adId);
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }

                    @Override
                    public void onAdLoaded(AdBaseView adBaseView) {
                        DebugLogUtil.debug("InterstitialAdWrapper", "getInterstitialAd onAdLoaded:" + adId);
                        ReaderEvents.reportInterstitialAd(from, "onAdLoaded", adId);
                        if (listener != null) {
                            listener.onAdLoaded(adBaseView);
                        }
                    }

                    @Override
                    public void onError() {
                        DebugLogUtil.debug("InterstitialAdWrapper", "getInterstitialAd onError:" + adId);
                        ReaderEvents.reportInterstitialAd(from, "onError", adId);
                        if (listener != null) {
                            listener.onError();
                        }
                    }
                });
    }

    /**
     * 预加载一个插屏广告
     *
     * @param adDesignWidth 广告宽度（px）
     */
    public static void preLoadInterstitialAd(final Activity activity, String from, final String adId, int adDesignWidth, @Nullable AsyncCallback<Boolean> callback) {
        // Unlike loadInterstitialAd, the skip path still answers the callback, with false.
        if (TextUtils.isEmpty(adId) || CommonUtils.isActivityGone(activity)) {
            AsyncCallback.invoke(callback, false);
            return;
        }

        DebugLogUtil.debug("InterstitialAdWrapper", "preLoadInterstitialAd <START> adId:" + adId);
        ReaderEvents.reportInterstitialAdWithType(from, "preload", adId, "interstitialAd");
        // adDesignWidth arrives in pixels and is converted to dp with ViewUtils.px2dp before going
        // into the AdPosition. On completion the callback is answered before the success or
        // failure event is reported.
        JJAdManager.getInstance().preLoadInterstitalAdView(activity,
                "YOUR_AD_APP_ID", adId, new JJAdManager.PreLoadAdEventListener() {
                    @Override
                    public void preLoadedAd(boolean success) {
                        DebugLogUtil.debug("InterstitialAdWrapper", "preLoadInterstitialAd <END> adId:" + adId
                                + ", success:" + success);
                        AsyncCallback.invoke(callback, success);
                        ReaderEvents.reportInterstitialAdWithType(from, success ? "success" : "failure", adId, "interstitialAd");
                    }
                }, new AdPosition.Builder().setWidth(ViewUtils.px2dp(activity, adDesignWidth)).build());
    }

}
