// Stand-in for the ad SDK's JJAdManager (com.smart.system.advertisement, not served by any
// registry). It rebuilds no ad network: every load answers through the listener the app gave,
// on the main thread, with a plain placeholder AdBaseView, so that the app's own show, close and
// click code runs. Banner and feed views go to the app; interstitial and reward ads are shown in a
// dialog over the activity; a splash fills the given container and closes on its skip or after
// its time. A load fails only for an empty ad id or a gone activity. Sizes are in dp.
package com.smart.system.advertisement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every public load and show call posts its work to a main-thread Handler, so the listener always
 * answers on a later turn of the main loop, even when the call is made on the main thread. The
 * liveAds and interstitialPositions maps are read and changed only inside those posted tasks and
 * dialog or timer callbacks, while onPause, onResume and onDestroy read them on the caller's
 * thread. In this stub, the appId arguments, the config, the oaid and both controllers are stored
 * but never read, and the stat agent is never called, so none of them changes what a load returns.
 */
public class JJAdManager {

    public interface AdEventListener {
        void onADDismissed();

        void onADExposure();

        void onAdClick();

        void onAdClose();

        void onAdLoaded(AdBaseView adBaseView);

        void onError();
    }

    /** A feed load always answers here; a failed load answers with an empty list. */
    public interface ADUnifiedListener {
        void loadAdSuccess(List<AdBaseView> adBaseViews);

        void removeView(AdBaseView adBaseView);
    }

    public interface PreLoadAdEventListener {
        void preLoadedAd(boolean success);
    }

    public interface LoadRewardListener {
        void onLoaded();

        void onVideoComplete();

        void onError(String msg);

        void onRewarded();

        void onShowed();

        void onDownloadStarted(String url);

        void onDownloadFinished(String url, String path);

        void onInstalled(String packageName, String appName);

        void onClicked();

        void onClosed();
    }

    public interface AppStatAgent {
        void onEvent(Context context, String eventId);

        void onEvent(Context context, String eventId, String label);

        void onEvent(Context context, String eventId, Map<String, String> map);
    }

    public interface LoadSplashListener {
        /** The screen to open when the splash closes; null opens nothing. */
        Intent getSplashCloseIntent();

        void onADDismissed();

        void onADExposure();

        void onAdLoaded();

        void onAdSkip();

        void onError(String code, String msg);

        void onTTAdClick();

        void onTimeout();
    }

    /** How long a splash stays when it is not skipped. */
    static final long SPLASH_TIME_MS = 5000L;
    private static final int BANNER_HEIGHT_DP = 60;
    private static final int FEED_HEIGHT_DP = 180;
    private static final int INTERSTITIAL_SIZE_DP = 300;

    private static volatile JJAdManager instance;
    private static AppStatAgent appStatAgent;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Full-screen ads still on screen, by ad id, for onPause/onResume/onDestroy. */
    private final Map<String, List<AdLifecycleBase>> liveAds = new HashMap<>();
    /** The size given when an interstitial was preloaded, by ad id. */
    private final Map<String, AdPosition> interstitialPositions = new HashMap<>();
    private Context appContext;
    private AdSdkConfig config;
    private String oaid;
    private CustomSdkController customSdkController;
    private BaiduSdkPermissionController baiduSdkPermController;

    private JJAdManager() {
    }

    public static JJAdManager getInstance() {
        if (instance == null) {
            synchronized (JJAdManager.class) {
                if (instance == null) {
                    instance = new JJAdManager();
                }
            }
        }
        return instance;
    }

    public static void setAppStatAgent(AppStatAgent agent) {
        appStatAgent = agent;
    }

    public void init(Context context, AdSdkConfig config) {
        this.appContext = context.getApplicationContext();
        this.config = config;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setCustomSdkController(CustomSdkController controller) {
        this.customSdkController = controller;
    }

    public void setBaiduSdkPermController(BaiduSdkPermissionController controller) {
        this.baiduSdkPermController = controller;
    }

    private static boolean cannotLoad(Context context, String adId) {
        if (TextUtils.isEmpty(adId) || context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    // ---- banner and feed: the view goes to the app ----

    public void getBannerAdView(Context context, String appId, String adId, AdEventListener listener, AdPosition position) {
        mainHandler.post(() -> {
            if (cannotLoad(context, adId)) {
                listener.onError();
                return;
            }
            AdBaseView view = new AdBaseView(context, adId, position, BANNER_HEIGHT_DP, true);
            view.getContentView().setOnClickListener(v -> listener.onAdClick());
            view.setCloseAction(v -> {
                view.removeByUser();
                listener.onAdClose();
            });
            whenAttached(view, listener::onADExposure);
            listener.onAdLoaded(view);
        });
    }

    public void getFeedAdView(Context context, String appId, String adId, int adCount, boolean autoShow,
                              ADUnifiedListener listener, AdPosition position) {
        mainHandler.post(() -> {
            if (cannotLoad(context, adId) || adCount <= 0) {
                listener.loadAdSuccess(new ArrayList<>());
                return;
            }
            List<AdBaseView> views = new ArrayList<>();
            for (int i = 0; i < adCount; i++) {
                AdBaseView view = new AdBaseView(context, adId, position, FEED_HEIGHT_DP, true);
                view.setCloseAction(v -> {
                    view.removeByUser();
                    listener.removeView(view);
                });
                views.add(view);
            }
            listener.loadAdSuccess(views);
        });
    }

    public void preLoadFeedAd(Context context, String appId, String adId, int adCount,
                              PreLoadAdEventListener listener, AdPosition position) {
        mainHandler.post(() -> listener.preLoadedAd(!cannotLoad(context, adId) && adCount > 0));
    }

    // ---- interstitial: shown in a dialog over the activity ----

    public void preLoadInterstitalAdView(Activity activity, String appId, String adId,
                                         PreLoadAdEventListener listener, AdPosition position) {
        mainHandler.post(() -> {
            boolean ok = !cannotLoad(activity, adId);
            if (ok && position != null) {
                interstitialPositions.put(adId, position);
            }
            listener.preLoadedAd(ok);
        });
    }

    public void getInterstitialAd(Activity activity, String appId, String adId, AdEventListener listener) {
        mainHandler.post(() -> {
            if (cannotLoad(activity, adId)) {
                listener.onError();
                return;
            }
            AdPosition position = interstitialPositions.get(adId);
            if (position == null) {
                position = new AdPosition.Builder().setWidth(INTERSTITIAL_SIZE_DP).setHeight(INTERSTITIAL_SIZE_DP).build();
            } else if (position.getHeight() <= 0) {
                position = new AdPosition.Builder().setWidth(position.getWidth()).setHeight(INTERSTITIAL_SIZE_DP).build();
            }
            AdBaseView view = new AdBaseView(activity, adId, position, INTERSTITIAL_SIZE_DP, true);
            DialogAd ad = new DialogAd(adId, activity, view, false) {
                @Override
                void onClosedByUser() {
                    listener.onAdClose();
                }
            };
            view.getContentView().setOnClickListener(v -> listener.onAdClick());
            listener.onAdLoaded(view);
            ad.show();
            listener.onADExposure();
        });
    }

    // ---- reward: shown full screen; closing it earns the reward ----

    public void loadRewardAd(Activity activity, String appId, String adId, LoadRewardListener listener) {
        mainHandler.post(() -> {
            if (cannotLoad(activity, adId)) {
                listener.onError("no ad");
            } else {
                listener.onLoaded();
            }
        });
    }

    public void showRewardAd(Activity activity, String appId, String adId, LoadRewardListener listener) {
        mainHandler.post(() -> {
            if (cannotLoad(activity, adId)) {
                listener.onError("no ad");
                return;
            }
            AdBaseView view = new AdBaseView(activity, adId, null, 0, true);
            DialogAd ad = new DialogAd(adId, activity, view, true) {
                @Override
                void onClosedByUser() {
                    listener.onVideoComplete();
                    listener.onRewarded();
                    listener.onClosed();
                }
            };
            view.getContentView().setOnClickListener(v -> listener.onClicked());
            ad.show();
            listener.onShowed();
        });
    }

    // ---- splash: fills the container, closes on its skip or after its time ----

    public void loadSplashAd(Activity activity, String appId, String adId, ViewGroup container,
                             LoadSplashListener listener, boolean finishOnJump, AdPosition position) {
        mainHandler.post(() -> {
            if (cannotLoad(activity, adId) || container == null) {
                listener.onError("-101", "no ad");
                return;
            }
            new SplashAd(adId, activity, container, listener, finishOnJump, position).show();
        });
    }

    // ---- lifecycle of the full-screen ads, by ad id ----

    public void onPause(List<String> adIds) {
        for (AdLifecycleBase ad : liveAdsOf(adIds)) {
            ad.onPause();
        }
    }

    public void onResume(List<String> adIds) {
        for (AdLifecycleBase ad : liveAdsOf(adIds)) {
            ad.onResume();
        }
    }

    public void onDestroy(List<String> adIds) {
        for (AdLifecycleBase ad : liveAdsOf(adIds)) {
            ad.onDestroy();
        }
        if (adIds != null) {
            for (String adId : adIds) {
                interstitialPositions.remove(adId);
            }
        }
    }

    private List<AdLifecycleBase> liveAdsOf(List<String> adIds) {
        if (adIds == null) {
            return Collections.emptyList();
        }
        List<AdLifecycleBase> result = new ArrayList<>();
        for (String adId : adIds) {
            List<AdLifecycleBase> ads = liveAds.get(adId);
            if (ads != null) {
                result.addAll(ads);
            }
        }
        return result;
    }

    private void addLive(String adId, AdLifecycleBase ad) {
        List<AdLifecycleBase> ads = liveAds.get(adId);
        if (ads == null) {
            ads = new ArrayList<>();
            liveAds.put(adId, ads);
        }
        ads.add(ad);
    }

    private void removeLive(String adId, AdLifecycleBase ad) {
        List<AdLifecycleBase> ads = liveAds.get(adId);
        if (ads != null) {
            ads.remove(ad);
            if (ads.isEmpty()) {
                liveAds.remove(adId);
            }
        }
    }

    /** Runs the action once, the first time the view is attached to a window. */
    private static void whenAttached(AdBaseView view, Runnable action) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (!view.isDestroyed()) {
                    action.run();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** An interstitial or reward ad in a dialog; the close mark or Back closes it. */
    private abstract class DialogAd extends AdLifecycleBase {
        private final String adId;
        private final Dialog dialog;
        private boolean destroyed;

        DialogAd(String adId, Activity activity, AdBaseView view, boolean fullScreen) {
            this.adId = adId;
            this.dialog = fullScreen
                    ? new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                    : new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setOnDismissListener(d -> {
                removeLive(adId, this);
                if (!destroyed) {
                    onClosedByUser();
                }
            });
            view.setCloseAction(v -> dialog.dismiss());
        }

        abstract void onClosedByUser();

        void show() {
            addLive(adId, this);
            dialog.show();
        }

        @Override
        public void onDestroy() {
            destroyed = true;
            dialog.dismiss();
        }
    }

    /** A splash in the app's container with a skip mark; it closes after SPLASH_TIME_MS. */
    private class SplashAd extends AdLifecycleBase {
        private final String adId;
        private final Activity activity;
        private final ViewGroup container;
        private final LoadSplashListener listener;
        private final boolean finishOnJump;
        private final AdBaseView view;
        private final Runnable timeOver = this::onTimeOver;
        private long remainingMs = SPLASH_TIME_MS;
        private long shownAt;
        private boolean closed;
        private boolean paused;

        SplashAd(String adId, Activity activity, ViewGroup container, LoadSplashListener listener,
                 boolean finishOnJump, AdPosition position) {
            this.adId = adId;
            this.activity = activity;
            this.container = container;
            this.listener = listener;
            this.finishOnJump = finishOnJump;
            setAdPosition(position);
            this.view = new AdBaseView(activity, adId, position, 0, false);
            TextView skip = new TextView(activity);
            skip.setText("Skip");
            skip.setTextColor(Color.WHITE);
            skip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            skip.setGravity(Gravity.CENTER);
            skip.setBackgroundColor(0x66000000);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    AdBaseView.dp(activity, 64), AdBaseView.dp(activity, 32), Gravity.TOP | Gravity.END);
            lp.topMargin = lp.rightMargin = AdBaseView.dp(activity, 16);
            view.addView(skip, lp);
            skip.setOnClickListener(v -> onSkip());
            view.getContentView().setOnClickListener(v -> listener.onTTAdClick());
        }

        void show() {
            onLoadStart();
            addLive(adId, this);
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdLoaded();
            listener.onADExposure();
            startTimer();
        }

        private void startTimer() {
            shownAt = SystemClock.uptimeMillis();
            mainHandler.postDelayed(timeOver, remainingMs);
        }

        private void onSkip() {
            if (close()) {
                listener.onAdSkip();
            }
        }

        private void onTimeOver() {
            if (close()) {
                listener.onADDismissed();
            }
        }

        /** Takes the splash down and opens the close screen; false if it was already closed. */
        private boolean close() {
            if (closed) {
                return false;
            }
            closed = true;
            mainHandler.removeCallbacks(timeOver);
            removeLive(adId, this);
            container.removeView(view);
            Intent intent = listener.getSplashCloseIntent();
            if (intent != null) {
                activity.startActivity(intent);
            }
            if (finishOnJump) {
                activity.finish();
            }
            return true;
        }

        @Override
        public void onPause() {
            if (!closed && !paused) {
                paused = true;
                mainHandler.removeCallbacks(timeOver);
                remainingMs = Math.max(0, remainingMs - (SystemClock.uptimeMillis() - shownAt));
            }
        }

        @Override
        public void onResume() {
            if (!closed && paused) {
                paused = false;
                startTimer();
            }
        }

        @Override
        public void onDestroy() {
            closed = true;
            mainHandler.removeCallbacks(timeOver);
            removeLive(adId, this);
            container.removeView(view);
        }
    }
}
