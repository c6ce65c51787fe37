/*
 * Loads one banner view through JJAdManager at a width converted from pixels to dp. Each SDK event
 * is first reported to ReaderEvents under positionId and adId, then forwarded to the listener when
 * one is given; a "load" event is reported before the request starts.
 */
package com.smart.app.jijia.novel.ad;

import android.content.Context;

import analytics.ReaderEvents;
import app.util.DisplayUtil;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

public class BannerAdWrapper {

    /**
     * adWidth is in pixels and DisplayUtil.px2dp converts it for AdPosition. listener may be null;
     * events are still reported.
     */
    public static void loadBannerAd(Context context, final String positionId, final String adId, int adWidth, BannerAdListener listener) {
        String appId = "YOUR_AD_APP_ID";
        ReaderEvents.reportFeedAd(positionId, "load", adId);
        JJAdManager.getInstance().getBannerAdView(context,
                appId,
                adId,
                new JJAdManager.AdEventListener() {

                    @Override
                    public void onADDismissed() {
                        ReaderEvents.reportFeedAd(positionId, "onADDismissed", adId);
                        if (listener != null) {
                            listener.onDismissed();
                        }
                    }

                    @Override
                    public void onADExposure() {
                        ReaderEvents.reportFeedAd(positionId, "onADExposure", adId);
                        if (listener != null) {
                            listener.onExposure();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        ReaderEvents.reportFeedAd(positionId, "onAdClick", adId);
                        if (listener != null) {
                            listener.onClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        ReaderEvents.reportFeedAd(positionId, "onAdClose", adId);
                        if (listener != null) {
                            listener.onClose();
                        }
                    }

                    @Override
                    public void onAdLoaded(AdBaseView adBaseView) {
                        ReaderEvents.reportFeedAd(positionId, "onAdLoaded", adId);
                        if (listener != null) {
                            listener.onLoaded(adBaseView);
                        }
                    }

                    @Override
                    public void onError() {
                        ReaderEvents.reportFeedAd(positionId, "onError", adId);
                        if (listener != null) {
                            listener.onError();
                        }
                    }
                },
                new AdPosition.Builder()
                        .setWidth(DisplayUtil.px2dp(context, adWidth))
                        .build()
        );
    }

    /**
     * Every callback but onLoaded defaults to doing nothing, so a subclass overrides only the
     * events it needs.
     */
    public static class BannerAdListener {
        public void onDismissed() {

        }

        public void onExposure() {

        }

        public void onClick() {

        }

        public void onClose() {

        }

        // 子类必须覆写
        public void onLoaded(AdBaseView adBaseView) {
            // throw null raises a NullPointerException, so a listener that gets onLoaded without
            // overriding it fails here.
            throw null;
        }

        public void onError() {

        }
    }
}
