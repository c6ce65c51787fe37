/*
 * Wraps two JJAdManager feed-ad calls, each for one view. loadFeedAd passes the loaded list and
 * removeView events to an optional FeedAdListener and reports load, loadSuccess or loadFailure to
 * ReaderEvents. preloadFeedAd asks the SDK to preload a view at a given width and reports the
 * preload and its outcome with the "feedAd" type.
 */
package com.smart.app.jijia.novel.ad;

import android.app.Activity;
import android.content.Context;

import analytics.ReaderEvents;
import app.common.AsyncCallback;
import app.util.CommonUtils;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import java.util.List;

public class FeedAdWrapper {

    /**
     * Requests exactly one view with auto-show off. Sizes are in dp, as AdPosition takes them.
     */
    public static void loadFeedAd(Context context, final String positionId, int widthDp, int heightDp,
                                  String adId, FeedAdListener listener) {
        // The same app id string is passed to JJAdManager in every call of these wrappers.
        String appId = "YOUR_AD_APP_ID";
        ReaderEvents.reportFeedAdExposure(positionId, "load", adId);
        JJAdManager.getInstance().getFeedAdView(context, appId, adId, 1, false,
                new JJAdManager.ADUnifiedListener() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> adBaseViewInfos) {
                        // The listener gets the list before anything is reported; a list that
                        // isCollectionEmpty treats as empty is still passed on, then reported as
                        // loadFailure.
                        if (listener != null) {
                            listener.onLoadSuccess(adBaseViewInfos);
                        }
                        if (CommonUtils.isCollectionEmpty(adBaseViewInfos)) {
                            ReaderEvents.reportFeedAdExposure(positionId, "loadFailure", adId);
                        } else {
                            ReaderEvents.reportFeedAdExposure(positionId, "loadSuccess", adId);
                        }
                    }

                    @Override
                    public void removeView(AdBaseView view) {
                        // Reported before forwarding, so the event is logged even when no listener
                        // was given.
                        ReaderEvents.reportFeedAdExposure(positionId, "removeView", adId);
                        if (listener != null) {
                            listener.onRemoveView(view);
                        }
                    }
                },
                new AdPosition.Builder()
                        .setWidth(widthDp)
                        .setHeight(heightDp)
                        .build());
    }

    /**
     * Takes an Activity, asks for one view with height 0 in AdPosition, and reports under
     * interstitial-with-type events labelled "feedAd".
     */
    public static void preloadFeedAd(Activity context, String positionId, int widthDp, String adId, AsyncCallback<Boolean> listener) {
        ReaderEvents.reportInterstitialAdWithType(positionId, "preload", adId, "feedAd");
        JJAdManager.getInstance().preLoadFeedAd(context, "YOUR_AD_APP_ID", adId, 1,
                new JJAdManager.PreLoadAdEventListener() {
                    @Override
                    public void preLoadedAd(boolean succeed) {
                        // The callback runs before the success or failure event is reported.
                        AsyncCallback.invoke(listener, succeed);
                        if (succeed) {
                            ReaderEvents.reportInterstitialAdWithType(positionId, "success", adId, "feedAd");
                        } else {
                            ReaderEvents.reportInterstitialAdWithType(positionId, "failure", adId, "feedAd");
                        }
                    }
                },
                new AdPosition.Builder()
                        .setWidth(widthDp)
                        .setHeight(0)
                        .build());
    }

    /**
     * onRemoveView defaults to doing nothing; only onLoadSuccess needs a subclass body.
     */
    public static class FeedAdListener {
        // 子类必须覆写
        public void onLoadSuccess(List<AdBaseView> adViewInfoList) {
            // throw null raises a NullPointerException whenever a load succeeds and this method is
            // not overridden.
            throw null;
        }
        public void onRemoveView(AdBaseView view) {
            
        }
    }
}
