/*
 * Static helpers that request banner, feed, interstitial and reward ads from JJAdManager and react
 * to the results through anonymous listeners. The banner and feed helpers add the delivered
 * AdBaseView to a container the caller owns and toggle that container's visibility. The
 * interstitial and reward helpers translate SDK events into the small AdStateCallback interface.
 * No state is kept between calls, and every result arrives asynchronously through the listener
 * handed to the SDK. Reward ads take two calls: loadRewardAd2 first, then showRewardAd2 for the
 * same ad ID.
 */
package com.smart.app.jijia.novel.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.app.jijia.novel.DebugLogUtil;
import app.util.CommonUtils;
import app.util.DisplayUtil;
import app.util.ScreenUtils;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import java.util.List;

public class AdViewModel {

    /**
     * Requests a banner as wide as the screen. The width is read in pixels and converted with
     * px2dp before it goes into AdPosition, and the height is passed as 0.
     */
    public static void showFullWidthBannerAd(final ViewGroup container, Activity activity, String adID, float heightRate) {
        int width = ScreenUtils.getScreenWidth(activity);
        DebugLogUtil.log("AdViewModel", "height=0screenWidth=" + width + "adID" + adID);
        JJAdManager.getInstance().getBannerAdView(activity, "YOUR_APP_ID", adID, new JJAdManager.AdEventListener() {
            @Override
            public void onAdClose() {
                // A closed banner hides the caller's whole container, while the ad view itself
                // stays attached to it.
                container.setVisibility(View.GONE);

            }

            @Override
            public void onError() {
            }

            @Override
            public void onAdLoaded(AdBaseView adBaseView) {
                DebugLogUtil.log("AdViewModel", "onBannerAdLoad" + (adBaseView == null));
                // A null view, or one with no children, counts as nothing to show, so the
                // container keeps its current visibility. Otherwise the container is made visible
                // and the ad fills its width, with the height wrapped to the content.
                if (adBaseView != null && adBaseView.getChildCount() > 0) {
                    container.setVisibility(View.VISIBLE);
                    container.addView(adBaseView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                }
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onADDismissed() {
            }

            @Override
            public void onADExposure() {
            }
        }, new AdPosition.Builder().setWidth(
                DisplayUtil.px2dp(activity, width)).setHeight(0)
                .build());
        DebugLogUtil.log("AdViewModel", "bannerAdHeight=0");
    }

    /**
     * Follows the same flow as showFullWidthBannerAd, but adWidth reaches setWidth unchanged. The
     * caller therefore supplies it in the unit that the other method produces with px2dp. The
     * height is again passed as 0.
     */
    public static void showBannerAd(final ViewGroup container,
                                    Activity activity,
                                    String adID, int adWidth, int adHeight) {
        JJAdManager.getInstance().getBannerAdView(activity, "YOUR_APP_ID", adID, new JJAdManager.AdEventListener() {
            @Override
            public void onAdClose() {
                container.setVisibility(View.GONE);

            }

            @Override
            public void onError() {
            }

            @Override
            public void onAdLoaded(AdBaseView adBaseView) {
                DebugLogUtil.log("AdViewModel", "onBannerAdLoad" + (adBaseView == null));
                if (adBaseView != null && adBaseView.getChildCount() > 0) {
                    container.setVisibility(View.VISIBLE);
                    container.addView(adBaseView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                }
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onADDismissed() {
            }

            @Override
            public void onADExposure() {
            }
        }, new AdPosition.Builder().setWidth(adWidth).setHeight(0)
                .build());
        DebugLogUtil.log("AdViewModel", "bannerAdHeight=0");
    }

    /**
     * Loads a feed ad into mediaViewContainer using the AdPosition the caller built. Only the
     * first view of the returned list is shown, and an empty list leaves the container untouched.
     */
    public static void showFeedAd(Activity activity, String adID, final ViewGroup mediaViewContainer, final FeedAdSlot adSlot, AdPosition position) {
        int width = ScreenUtils.getScreenWidth(activity);
        JJAdManager.getInstance().getFeedAdView(activity, "YOUR_APP_ID", adID, 1, false, new JJAdManager.ADUnifiedListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adBaseViews) {
                // 广告请求结果回调
                DebugLogUtil.log("AdViewModel", "loadListAd end reqAdNum:" + CommonUtils.sizeOf(adBaseViews));
                if (!CommonUtils.isCollectionEmpty(adBaseViews)) {
                    // Clearing first means a second successful load replaces the previous ad
                    // instead of stacking beside it.
                    mediaViewContainer.removeAllViews();
                    // 展示广告数据
                    mediaViewContainer.addView(adBaseViews.get(0), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    // The ad view can ask to be removed on its own. This clears and hides the
                    // container the same way as the SDK-level removeView callback below.
                    adBaseViews.get(0).setFeedViewOperateListener(new AdBaseView.FeedViewOperateListener() {
                        @Override
                        public void onRemoveView() {
                            mediaViewContainer.removeAllViews();
                            mediaViewContainer.setVisibility(View.GONE);
                        }
                    });
                    // The container becomes visible only after the view and its listener are in
                    // place.
                    mediaViewContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void removeView(AdBaseView adBaseView) {
                mediaViewContainer.removeAllViews();
                mediaViewContainer.setVisibility(View.GONE);
            }
        }, position);
    }

    /**
     * Shows an interstitial ad. Close, error and dismissal all end in callback.onAdClosed, so the
     * caller resumes along one path however the ad ends, and exposure is forwarded as
     * onADExposure. A null callback is allowed, and all events are then ignored.
     */
    public static void showInterstitialAd(Activity activity, String adID, AdStateCallback callback) {
        JJAdManager.getInstance().getInterstitialAd(activity, "YOUR_APP_ID", adID, new JJAdManager.AdEventListener() {
            @Override
            public void onAdLoaded(AdBaseView adBaseView) {

            }

            @Override
            public void onAdClose() {
                if (null != callback) {
                    callback.onAdClosed();
                }
            }

            @Override
            public void onError() {
                if (null != callback) {
                    callback.onAdClosed();
                }
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onADDismissed() {
                if (null != callback) {
                    callback.onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                if (null != callback) {
                    callback.onADExposure();
                }
            }
        });
    }

    /**
     * Preloads a reward ad for adID. A successful load is reported to the caller as onRewarded and
     * a load error as onAdClosed. All other load-listener events are ignored here.
     */
    public static void loadRewardAd2(Activity activity, String adID, AdStateCallback callback) {
        JJAdManager.getInstance().loadRewardAd(activity, "YOUR_APP_ID", adID, new JJAdManager.LoadRewardListener() {

            @Override
            public void onLoaded() {
                //广告加载成功回调
                if (null != callback) {
                    callback.onRewarded();
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onError(String s) {
                if (null != callback) {
                    callback.onAdClosed();
                }
            }

            @Override
            public void onRewarded() {

            }

            @Override
            public void onShowed() {

            }

            @Override
            public void onDownloadStarted(String s) {

            }

            @Override
            public void onDownloadFinished(String s, String s1) {

            }

            @Override
            public void onInstalled(String s, String s1) {

            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onClosed() {

            }
        });
    }

    /**
     * Plays the reward ad for adID. Only two events reach the caller: reaching the reward
     * condition becomes onRewarded, and closing becomes onAdClosed.
     */
    public static void showRewardAd2(Activity activity, String adID, AdStateCallback callback) {
        JJAdManager.getInstance().showRewardAd(activity, "YOUR_APP_ID", adID, new JJAdManager.LoadRewardListener() {
            @Override
            public void onLoaded() {
                // 广告加载成功回调
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onError(String s) {
                // 激励视频广告展示过程中出现错误回调
            }

            @Override
            public void onRewarded() {
                // 达到广告激励条件回调
                if (null != callback) {
                    callback.onRewarded();
                }
            }

            @Override
            public void onShowed() {
                // 视频广告已显示
            }

            @Override
            public void onDownloadStarted(String s) {
                // 当视频广告类型为下载类，开始下载app回调
            }

            @Override
            public void onDownloadFinished(String s, String s1) {
                // 当视频广告类型为下载类，成功下载app回调
            }

            @Override
            public void onInstalled(String s, String s1) {
                // 当视频广告类型为下载类，成功安装app回调
            }

            @Override
            public void onClicked() {
                // 视频广告已点击
            }

            @Override
            public void onClosed() {
                // 视频广告关闭（返回）时回调
                if (null != callback) {
                    callback.onAdClosed();
                }
            }
        });
    }

    /**
     * Caller-facing events shared by the interstitial and reward helpers. Each helper calls only
     * the events it maps and checks for a null callback before every call.
     */
    public interface AdStateCallback {
        void onADExposure();

        void onAdClosed();

        void onRewarded();
    }

    public interface FeedAdSlot {
    }

}
