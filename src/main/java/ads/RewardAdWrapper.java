package ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.system.advertisement.JJAdManager;

import analytics.ReaderEvents;
import app.common.AsyncCallback;
import app.util.CommonUtils;

/**
 * Reward video ads of the reader (eye care, heavy reading) and of the plate unlock. Each step is
 * reported with the scene that asks for the ad and the ad id.
 */
public class RewardAdWrapper {
    private static final String TAG = "RewardAdWrapper";

    /**
     * onClosed tells whether the reward was earned before the ad closed. A failed show ends in
     * onError and never reaches onClosed.
     */
    public interface RewardAdListener {
        void onRewarded();

        void onError(String errorMessage);

        void onClosed(boolean rewardSuccess);
    }

    /**
     * Preloads one reward ad; the callback gets true when it is ready to show. An empty adId or a
     * gone Activity answers false at once.
     */
    public static void loadRewardAd(Activity activity, String scene, String adId, @Nullable AsyncCallback<Boolean> callback) {
        if (TextUtils.isEmpty(adId) || CommonUtils.isActivityGone(activity)) {
            AsyncCallback.invoke(callback, false);
            return;
        }
        DebugLogUtil.debugFormat(TAG, "loadRewardAd <START> scene[%s] adId[%s]", scene, adId);
        ReaderEvents.reportRewardAd(scene, "load", adId);
        JJAdManager.getInstance().loadRewardAd(activity, "YOUR_AD_APP_ID", adId, new RewardListenerAdapter() {
            @Override
            public void onLoaded() {
                DebugLogUtil.debugFormat(TAG, "loadRewardAd <END> scene[%s] adId[%s] loaded", scene, adId);
                ReaderEvents.reportRewardAd(scene, "onLoaded", adId);
                AsyncCallback.invoke(callback, true);
            }

            @Override
            public void onError(String msg) {
                DebugLogUtil.debugFormat(TAG, "loadRewardAd <END> scene[%s] adId[%s] error[%s]", scene, adId, msg);
                ReaderEvents.reportRewardAd(scene, "loadFailure", adId);
                AsyncCallback.invoke(callback, false);
            }
        });
    }

    /**
     * Shows a reward ad over the Activity that context is. A context that is no live Activity, or
     * an empty adId, ends in onError at once.
     */
    public static void showRewardAd(String scene, Context context, String adId, @Nullable RewardAdListener listener) {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (TextUtils.isEmpty(adId) || activity == null || CommonUtils.isActivityGone(activity)) {
            DebugLogUtil.debugFormat(TAG, "showRewardAd scene[%s] adId[%s] cannot show", scene, adId);
            if (listener != null) {
                listener.onError("no activity or ad id");
            }
            return;
        }
        DebugLogUtil.debugFormat(TAG, "showRewardAd <START> scene[%s] adId[%s]", scene, adId);
        ReaderEvents.reportRewardAd(scene, "show", adId);
        JJAdManager.getInstance().showRewardAd(activity, "YOUR_AD_APP_ID", adId, new RewardListenerAdapter() {
            private boolean rewarded = false;

            @Override
            public void onRewarded() {
                rewarded = true;
                ReaderEvents.reportRewardAd(scene, "onRewarded", adId);
                if (listener != null) {
                    listener.onRewarded();
                }
            }

            @Override
            public void onError(String msg) {
                DebugLogUtil.debugFormat(TAG, "showRewardAd scene[%s] adId[%s] error[%s]", scene, adId, msg);
                ReaderEvents.reportRewardAd(scene, "onError", adId);
                if (listener != null) {
                    listener.onError(msg);
                }
            }

            @Override
            public void onClosed() {
                DebugLogUtil.debugFormat(TAG, "showRewardAd <END> scene[%s] adId[%s] rewarded[%s]", scene, adId, rewarded);
                ReaderEvents.reportRewardAd(scene, "onClosed", adId);
                if (listener != null) {
                    listener.onClosed(rewarded);
                }
            }
        });
    }

    /**
     * Empty bodies for the SDK's reward callbacks that these flows do not use.
     */
    private static class RewardListenerAdapter implements JJAdManager.LoadRewardListener {
        @Override
        public void onLoaded() {
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onError(String msg) {
        }

        @Override
        public void onRewarded() {
        }

        @Override
        public void onShowed() {
        }

        @Override
        public void onDownloadStarted(String url) {
        }

        @Override
        public void onDownloadFinished(String url, String path) {
        }

        @Override
        public void onInstalled(String packageName, String appName) {
        }

        @Override
        public void onClicked() {
        }

        @Override
        public void onClosed() {
        }
    }
}
