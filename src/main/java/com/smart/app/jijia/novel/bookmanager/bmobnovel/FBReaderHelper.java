/*
 * Drives the ads and reading-time tracking around the novel reader screen; every piece of state
 * lives in static fields shared by all callers. The reader activity calls onReaderCreate, then
 * onReaderResume and onReaderPause as it comes and goes, and finally onReaderDestroy. Resume
 * starts a java.util.Timer that later posts a floating interstitial alert to the main thread, and
 * a main-thread Handler that shows a top banner which slides in, hides after a configured time and
 * reschedules itself. A second Timer starts once the per-book minutes, kept in ReadTimeStore,
 * reach the configured free reading time; it shows a reward ad and a masking overlay that the user
 * unlocks with another reward. initReaderConfig separately seeds the reader's config table.
 */
package com.smart.app.jijia.novel.bookmanager.bmobnovel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.ad.AdViewModel;
import com.smart.app.jijia.novel.ad.CustomSplashlFeedAdWrapper;
import com.smart.app.jijia.novel.analysis.Analytics;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.novel.bmobdata.BmobNovelConfigSqlliteHelper;
import com.smart.app.jijia.novel.bmobdata.BmobSettings;
import com.smart.app.jijia.novel.bmobdata.ReadTimeStore;
import app.prefs.PrefsHelper;
import com.smart.app.jijia.novel.entity.ReaderConfig;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;
import com.smart.app.jijia.novel.net.network.NetworkConfig;
import app.util.ScreenUtils;
import app.util.DisplayUtil;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FBReaderHelper {
    private static final String logTag = FBReaderHelper.class.getSimpleName();
    /**
     * Splash wrapper for the most recent custom splash view; replaced in showCustomSplash and
     * released in onReaderDestroy.
     */
    private static CustomSplashlFeedAdWrapper sCustomSplashAdWraper;
    /**
     * Pending banner load posted on sMainHandler, kept so that pause, destroy or a new schedule
     * can remove it.
     */
    private static Runnable sTopBannerRunnable;
    /**
     * Pending slide-out of the visible banner, posted after the banner show duration.
     */
    private static Runnable sHideBannerRunnable;
    private static AdBaseView sBannerAdView;
    private static CardView bannerCard;
    /**
     * Book being read; it must be set before onReaderCreate so loadReadTime can resolve bookId,
     * and it supplies the category for analytics events.
     */
    public static RecommendBookInfo currentBook = null;
    /**
     * Timer for the interstitial alert; each of its tasks runs on the Timer's own thread and posts
     * the alert back to the main thread.
     */
    private static Timer openTimer;
    private static Timer continueReadTimer;
    /**
     * True between onReaderResume and onReaderPause; ad callbacks check it before adding views or
     * scheduling more ads.
     */
    private static boolean sFbReaderIsForeground = false;
    private static View alertView = null;
    /**
     * Messages for the alert; showInterstitialAlert picks one at random by index 0 to 2.
     */
    private static final String[] tips = {"护眼时间到，闭目养神吧", "专家说每天要喝8杯水，快去啦", "马上进入广告，你可以去趟厕所～"};
    private static Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static View overlayView = null;
    private static LinearLayout maskLayout;
    /**
     * Wall-clock time of the last resume, used to turn a foreground session into whole minutes.
     */
    private static long startTime = System.currentTimeMillis();
    /**
     * Set when the skip-ad reward video grants its reward, and consumed and reset when that video
     * closes.
     */
    private static boolean adRewarded = false;
    private static int adCnt = 0;
    private static int adTmps = 0;
    private static ReadTimeStore readTimeStore = new ReadTimeStore();
    /**
     * Minutes read for the current book: the stored value plus every session that onReaderPause
     * has added.
     */
    private static int readTime = 0;
    private static int defaultPause = 3000;
    private static int readFreeTime = 0;//免广阅读时长,单位：毫秒
    private static int freeIntervalTime = 0;//免广阅读时效,单位：毫秒
    private static int reAdIntervalTime = 0;//再次展示广告间隔，单位：毫秒
    private static boolean timeReset = true;
    /**
     * Ad id for the reading reward ads, read from config in onReaderCreate.
     */
    private static String unlockBook = "";
    /**
     * Empty until it is resolved from currentBook; onReaderDestroy clears it so the next book
     * resolves its own id.
     */
    private static String bookId = "";
    /**
     * True once the user taps the skip button in the alert, which stops the countdown end from
     * showing the retry interstitial; it is cleared on resume and when the skip reward fails.
     */
    private static boolean skipAdState = false;
    /**
     * -1 means no skip window. A positive value is the skip-ad duration in milliseconds granted by
     * a reward; it replaces the normal interstitial delay on resume and stops pause from
     * cancelling openTimer. It is reset to -1 in onReaderCreate and whenever an alert is
     * attempted.
     */
    private static int delayOpen = -1;
    /**
     * Time of the previous click seen by shouldHandleClick.
     */
    private static long lastClickTime = 0;

    /**
     * Adds the reading-time overlay with its mask once per reader. The texts come from config, not
     * from readTime: freeIntervalTime 1,800,000 ms shows 30 minutes, and readFreeTime 7,200,000 ms
     * gives time 2 and shows hours, while 2,700,000 ms gives 0 hours and shows 45 minutes.
     */
    public static void showReadTimeView(Activity activity) {
        DebugLogUtil.debug("test00002----inflate", "AddView");
        // The overlay is reused while it exists, so maskLayout keeps pointing at its mask;
        // onReaderDestroy removes it and sets it back to null.
        if (overlayView != null) {
            return;
        }

        ViewGroup container = getContentView(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlayView = activity.getLayoutInflater().inflate(R.layout.layout_heavy_video, container, false);

        LinearLayout readTimeview = overlayView.findViewById(R.id.ll_book);
        TextView jj_tx = overlayView.findViewById(R.id.jj_tx);

        TextView read_time_text = overlayView.findViewById(R.id.read_time_text);
        maskLayout = overlayView.findViewById(R.id.ll_masks_layout);
        jj_tx.setText("继续阅读" + freeIntervalTime / 1000 / 60 + "分钟");
        int time = readFreeTime / 1000 / 60 / 60;
        if (time > 0) {
            read_time_text.setText("本书你已累计阅读超过" + time + "小时");
        } else {
            read_time_text.setText("本书你已累计阅读超过" + readFreeTime / 1000 / 60 + "分钟");
        }
        container.addView(overlayView, layoutParams);

        // The book button is the only shown way to hide the mask: it asks for a reward ad.
        bindRewardClick(readTimeview, activity, maskLayout);
    }

    /**
     * run() executes on the Timer's background thread and calls showReadingRewardAd there
     * directly, without posting to sMainHandler.
     */
    public static TimerTask createRewardTimerTask(Activity activity) {
        return new TimerTask() {
            @Override
            public void run() {
                showReadingRewardAd(activity);
            }
        };
    }

    private static ViewGroup getContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Animates whole numbers 0 to 5 linearly over the duration; at 5000 ms each step lasts about a
     * second, which drives the alert's 5s to 0s countdown.
     */
    private static ValueAnimator createProgressAnimator(long durition) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 5);
        valueAnimator.setDuration(durition);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(0);
        return valueAnimator;
    }

    /**
     * Rejects a null activity or one that is finishing or destroyed, so ad callbacks that arrive
     * late don't add views to a dead screen.
     */
    private static boolean isActivityAlive(Activity activity) {
        if (activity == null)
            return false;
        if (activity.isDestroyed())
            return false;
        if (activity.isFinishing())
            return false;
        return true;
    }

    /**
     * Debounces clicks with a 2000 ms window. Every click, accepted or not, moves lastClickTime,
     * so tapping every 1.5 s keeps getting rejected: clicks at 0, 1500 and 3000 ms give accept,
     * reject, reject, and a click at 5500 ms is accepted again.
     */
    public static boolean shouldHandleClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime > 2000) {
            lastClickTime = currentTimeMillis;
            return true;
        } else {
            lastClickTime = currentTimeMillis;
            return false;
        }
    }

    /**
     * Fallback interstitial for slot A855. When it closes, any pending alert task is dropped and,
     * if the reader is still in front, the next alert is scheduled after the configured retry
     * interval.
     */
    private static void showRetryAd(Activity activity) {
        AdViewModel.showInterstitialAd(activity, "A855", new AdViewModel.AdStateCallback() {
            @Override
            public void onADExposure() {

            }

            @Override
            public void onAdClosed() {
                if (openTimer != null) {
                    openTimer.cancel();
                    openTimer = null;
                }
                if (sFbReaderIsForeground) {
                    int duration = NetworkConfig.getConfig().getInterstitialRetryInterval();//请求配置时长
                    scheduleInterstitialAd(activity, duration);
                }
            }

            @Override
            public void onRewarded() {

            }
        });
    }

    /**
     * Asks the ad manager for a banner sized to a share of the screen. Both the error path and the
     * close path schedule the next load after the banner interval, so the banner keeps cycling
     * until pause or destroy removes the pending runnable.
     */
    private static void loadTopBannerAd(Activity activity) {
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        int widthRatio = NetworkConfig.getConfig().getBannerWidthRatio();
        // The ratio is a percentage: a 1080 px screen with ratio 90 gives 972 px, which is
        // converted to dp for AdPosition and kept in pixels for the card layout.
        final int realW = screenWidth * widthRatio / 100;
        DebugLogUtil.debug(logTag, "loadTopBannerAd  realW:" + realW + ", screenWidth:" + screenWidth + ", widthRatio:" + widthRatio);
        ViewGroup baseViewGroup = getContentView(activity);
        if (!isActivityAlive(activity) || !sFbReaderIsForeground) {
            return;
        }
        AdPosition adPosition = new AdPosition.Builder().setWidth(DisplayUtil.px2dp(activity, realW)).build();
        JJAdManager.getInstance().getBannerAdView(activity, "YOUR_JJ_AD_APP_ID", "F837", new JJAdManager.AdEventListener() {
            @Override
            public void onADExposure() {

            }

            @Override
            public void onADDismissed() {
                // Dismissal is treated like a close: the banner is removed and the next load is
                // scheduled.
                onAdClose();
            }

            @Override
            public void onAdLoaded(AdBaseView adBaseView) {
                DebugLogUtil.debug(logTag, "onAdLoaded " + adBaseView);
                // Loading is asynchronous, so the activity and foreground state are checked again
                // before the view is attached.
                if (isActivityAlive(activity) && sFbReaderIsForeground) {
                    if (adBaseView != null) {
                        showBannerAd(activity, adBaseView, realW);
                        adBaseView.setShowedOnScreen(true);
                    }
                }
            }

            @Override
            public void onError() {
                // A failed load leaves no banner to destroy; only the reference is cleared before
                // retrying after the interval.
                sBannerAdView = null;
                int bannerAdTimeInterval = NetworkConfig.getConfig().getBannerAdInterval();
                scheduleBannerAd(activity, bannerAdTimeInterval);
            }

            @Override
            public void onAdClose() {
                removeBannerAd(baseViewGroup);
                int bannerAdTimeInterval = NetworkConfig.getConfig().getBannerAdInterval();
                scheduleBannerAd(activity, bannerAdTimeInterval);
            }

            @Override
            public void onAdClick() {

            }
        }, adPosition);
    }

    /**
     * Clicks pass through the debounce first, then show a reward ad with unlockBook. A reward
     * hides the mask and restarts the continue-reading timer; closing the ad without a reward
     * leaves the mask in place.
     */
    public static void bindRewardClick(View view, Activity activity, View maskLayout) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shouldHandleClick()) {
                    reportReadEvent("cumulative_reading_click");
                    DebugLogUtil.info("test0002-----", "onClick");
                    AdViewModel.showRewardAd2(activity, unlockBook, new AdViewModel.AdStateCallback() {
                        @Override
                        public void onADExposure() {

                        }

                        @Override
                        public void onAdClosed() {
                        }

                        @Override
                        public void onRewarded() {
                            maskLayout.setVisibility(View.GONE);
                            Toast.makeText(activity, freeIntervalTime / 1000 / 60 + "分钟内可连续阅读本书~", Toast.LENGTH_LONG).show();
                            reportReadEvent("novel_ad_reward");
                            // From here on the timer waits freeIntervalTime instead of the
                            // configured reAdIntervalTime, until the next onReaderCreate reloads
                            // the config.
                            reAdIntervalTime = freeIntervalTime;
                            startContinueReadTimer(activity);
                        }
                    });
                }
            }
        });
    }

    /**
     * Copies the ad and reading-time config into static fields, clears any skip window and loads
     * the stored minutes. currentBook must already be set, or bookId stays empty and readTime
     * keeps its old value.
     */
    public static void onReaderCreate(Activity activity) {
        DebugLogUtil.debug(logTag, "onCreate=" + (currentBook == null));
        ReaderConfig config = NetworkConfig.getConfig();
        unlockBook = config.getUnlockAdId();//广告
        readFreeTime = config.getReadFreeTime();//阅读时长
        freeIntervalTime = config.getFreeIntervalTime();//免广阅读时效
        reAdIntervalTime = config.getReAdIntervalTime();
        delayOpen = -1;
        loadReadTime(activity);
    }

    /**
     * Tears down everything the reader started: banner runnables and view, ad slots, the splash
     * wrapper, both timers and the overlay. It then saves the book's total minutes and clears the
     * book, so the next reader starts fresh.
     */
    public static void onReaderDestroy(Activity activity) {
        sMainHandler.removeCallbacks(sTopBannerRunnable);
        sTopBannerRunnable = null;
        if (null != sHideBannerRunnable) {
            sMainHandler.removeCallbacks(sHideBannerRunnable);
            sHideBannerRunnable = null;
        }
        ViewGroup baseViewGroup = getContentView(activity);
        removeBannerAd(baseViewGroup);
        bannerCard = null;
        List<String> adIdList = new ArrayList<>();
        adIdList.add("A855");
        adIdList.add("F837");
        adIdList.add("E842");
        JJAdManager.getInstance().onDestroy(adIdList);
        if (sCustomSplashAdWraper != null) {
            sCustomSplashAdWraper.destroy();
            sCustomSplashAdWraper = null;
        }

        // A session is only counted here if the reader is still in front, because onReaderPause
        // has already added a finished session to readTime. The cast applies before the division:
        // 150,000 ms gives 2 minutes.
        int sessionTime = sFbReaderIsForeground ? (int) (System.currentTimeMillis() - startTime) / 60000 : 0;
        int timeTemps = readTime + sessionTime;

        // The event carries whole hours: 130 minutes reports 2.
        int readHours = timeTemps / 60;
        DataMap data = DataMap.create().put("time", readHours);
        Analytics.onEvent(MyApplication.getInstance().getApplicationContext(), "novel_cumulative_reading", data);

        // Minutes are stored under "user" plus the book id, the same key loadReadTime reads.
        if (!bookId.equals("")) {
            readTimeStore.put(activity, "user" + bookId, timeTemps);
        } else {
            if (currentBook != null) {
                bookId = currentBook.getBookId();
                readTimeStore.put(activity, "user" + currentBook.getBookId(), timeTemps);
            }
        }
        DebugLogUtil.info("test0002---onDestroy", "bookId=" + bookId + "-------" + timeTemps);
        if (continueReadTimer != null) {
            continueReadTimer.cancel();
            continueReadTimer = null;
        }
        timeReset = true;
        if (openTimer != null) {
            openTimer.cancel();
            openTimer = null;
        }
        if (overlayView != null) {
            baseViewGroup.removeView(overlayView);
            overlayView = null;
        }
        currentBook = null;
        bookId = "";
        DebugLogUtil.info(logTag, "onDestory.....");
    }

    /**
     * Marks the reader as in front and restarts session timing. After a skip reward the pending
     * task is replaced by one that fires after delayOpen; otherwise the configured first delay is
     * used. A delay of zero or less schedules nothing.
     */
    public static void onReaderResume(Activity activity) {
        Analytics.onEvent(MyApplication.getInstance().getApplicationContext(), "enter_reader_third_partn");
        sFbReaderIsForeground = true;
        startTime = System.currentTimeMillis();
        skipAdState = false;
        if (delayOpen > 0) {
            if (openTimer != null) {
                openTimer.cancel();
                openTimer = null;
            }
            scheduleInterstitialAd(activity, delayOpen);
        } else {
            int duration = NetworkConfig.getConfig().getInterstitialDelay(); //请求配置时长
            scheduleInterstitialAd(activity, duration);
        }
        // The banner only runs when the config switch equals 1, and its first load waits the
        // configured first delay.
        if (NetworkConfig.getConfig().getBannerSwitch() == 1) {
            int duration = NetworkConfig.getConfig().getBannerFirstDelay(); //请求配置时长
            scheduleBannerAd(activity, duration);
        }
        // The custom splash is tried only when the stored ad type is 1; showCustomSplash applies
        // its own interval checks.
        if (1 == PrefsHelper.getInt("read_page_splash_ad_type", -1)) {
            showCustomSplash(activity, currentBook);
        }
    }

    /**
     * Stops banner work and ends the session. The interstitial task is only cancelled when no skip
     * window is active; with a window, onReaderResume replaces it.
     */
    public static void onReaderPause(Activity activity) {
        sFbReaderIsForeground = false;
        if (delayOpen <= 0) {
            if (openTimer != null) {
                openTimer.cancel();
                openTimer = null;
            }
        }
        sMainHandler.removeCallbacks(sTopBannerRunnable);
        sTopBannerRunnable = null;
        if (null != sHideBannerRunnable) {
            sMainHandler.removeCallbacks(sHideBannerRunnable);
            sHideBannerRunnable = null;
        }
        ViewGroup baseViewGroup = getContentView(activity);
        removeBannerAd(baseViewGroup);
        DebugLogUtil.debug(logTag, "quitReader: " + (System.currentTimeMillis() - startTime));
        // Whole minutes only: a 5.5 minute session adds 5 and the rest is dropped.
        int sessionTime = (int) (System.currentTimeMillis() - startTime) / 60000;
        readTime += sessionTime;

        // Both branches send the same event; a session under a minute reports 0.
        if (sessionTime > 0) {
            DebugLogUtil.debug(logTag, "quitReader: readtime" + sessionTime);
            DataMap data = DataMap.create().put("time", sessionTime);
            Analytics.onEvent(MyApplication.getInstance().getApplicationContext(), "novel_read_time", data);
        } else {
            DataMap data = DataMap.create().put("time", 0);
            Analytics.onEvent(MyApplication.getInstance().getApplicationContext(), "novel_read_time", data);
        }
    }


    /**
     * 开启继续阅读定时器
     */
    private static void startContinueReadTimer(Activity activity) {
        // The previous Timer is cancelled first so that only one reward prompt is pending. A
        // cancelled Timer can't take new tasks, so a new one is created each time. Timer.schedule
        // throws IllegalArgumentException for a negative delay, and a delay of 0 runs at once.
        if (continueReadTimer != null) {
            continueReadTimer.cancel();
            continueReadTimer = null;
        }
        if (continueReadTimer == null) {
            continueReadTimer = new Timer("继续阅读计时器");
            continueReadTimer.schedule(createRewardTimerTask(activity), reAdIntervalTime);
        }
    }

    /**
     * 加载读书时间
     */
    private static void loadReadTime(Activity activity) {
        // Stored minutes are compared with the threshold, which is converted from milliseconds:
        // readFreeTime 3,600,000 is 60 minutes, so 75 stored minutes starts the timer and 40 does
        // not. Below the threshold this method starts no timer.
        if (!TextUtils.isEmpty(bookId)) {
            // ReadTimeStore returns an Object; the default 0 is boxed, so an unknown book reads as
            // 0 minutes.
            readTime = (Integer) readTimeStore.get(activity, "user" + bookId, 0);
        } else {
            if (currentBook != null) {
                bookId = currentBook.getBookId();
                readTime = (Integer) readTimeStore.get(activity, "user" + bookId, 0);
            }
        }
        DebugLogUtil.info("openTimer------", "bookId=" + bookId + "--------" + readTime + "------" + readFreeTime / 60000);
        if (readTime >= (readFreeTime / 60000)) {
            startContinueReadTimer(activity);
        }
    }

    /**
     * Detaches a view so it can be added again. Android's addView throws IllegalStateException for
     * a child that still has a parent.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /**
     * Destroys the current ad view and removes the card. The card is emptied but kept for reuse,
     * so the next banner can be added to it.
     */
    private static void removeBannerAd(ViewGroup baseViewGroup) {
        if (sBannerAdView != null) {
            sBannerAdView.onDestroy();
            sBannerAdView = null;
        }
        if (bannerCard != null) {
            baseViewGroup.removeView(bannerCard);
            bannerCard.removeAllViews();
        }
    }

    /**
     * Shows the in-reader splash at most once per stored interval. It is skipped with no book,
     * with a negative interval (the pref default), inside the interval, or when the reader is not
     * in front. A lastShowTime of 0 means never shown: with an interval of 600,000 ms and a last
     * show 300,000 ms ago, it is skipped.
     */
    private static void showCustomSplash(Activity activity, RecommendBookInfo book) {
        long lastShowTime = PrefsHelper.getLong("last_show_read_splash_time", 0L);
        int showSplashInterval = PrefsHelper.getInt("show_read_splash_interval", -1);
        DebugLogUtil.debug(logTag, "showCustomSplashViewIfNeeded" + showSplashInterval + (book == null) + "sFbReaderIsForeground" + sFbReaderIsForeground + "lastShowTime" + lastShowTime + " System.currentTimeMillis()" + System.currentTimeMillis());
        if (book == null || showSplashInterval < 0 || ((lastShowTime != 0 && (System.currentTimeMillis() - lastShowTime <= showSplashInterval)) || !sFbReaderIsForeground)) {
            return;
        }

        DebugLogUtil.debug(logTag, "showCustomSplashViewIfNeeded" + book);
        RelativeLayout customSplashView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.novel_read_custom_splash, getContentView(activity), false);
        // The wrapper is recreated for each newly inflated view; onReaderDestroy destroys the last one.
        if (null != sCustomSplashAdWraper) {
            // Any earlier wrapper is destroyed before a new one is made for the new view, so only
            // one stays referenced.
            sCustomSplashAdWraper.destroy();
        }
        sCustomSplashAdWraper = new CustomSplashlFeedAdWrapper(customSplashView, 3000);
        sCustomSplashAdWraper.show(activity, book, "1111", "E842", new CustomSplashlFeedAdWrapper.SplashAdCallback() {
            @Override
            public void onLoadResult(boolean loaded) {
                DebugLogUtil.debug(logTag, "showCustomSplashViewIfNeeded..onAdLoaded");
                // The timestamp is written on every load result, whatever the loaded flag says,
                // and that restarts the interval gate.
                PrefsHelper.putLong("last_show_read_splash_time", System.currentTimeMillis());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                getContentView(activity).addView(customSplashView, layoutParams);
            }

            @Override
            public void onAdRemoved() {
                getContentView(activity).removeView(customSplashView);
            }
        });
    }

    /**
     * 显示阅读激励广告
     */
    public static void showReadingRewardAd(Activity activity) {
        // Triggered by the continue-reading timer. If the ad closes, the timer is restarted so the
        // prompt comes again after reAdIntervalTime. If it is rewarded, the mask overlay goes up
        // and the timer stops until the book button earns another reward.
        AdViewModel.loadRewardAd2(activity, unlockBook, new AdViewModel.AdStateCallback() {
            @Override
            public void onADExposure() {

            }

            @Override
            public void onAdClosed() {
                DebugLogUtil.info("test0002-----", "loadRewardAd----onAdClosed");
                startContinueReadTimer(activity);
            }

            @Override
            public void onRewarded() {
                DebugLogUtil.info("test0002-----", "loadRewardAd----onRewarded");
                showReadTimeView(activity);
                // maskLayout is set by showReadTimeView just above, either freshly or from the
                // overlay already on screen.
                maskLayout.setVisibility(View.VISIBLE);
                if (continueReadTimer != null) {
                    continueReadTimer.cancel();
                    continueReadTimer = null;
                }
                // An empty listener makes the mask consume taps, so the reader underneath gets no
                // input while it is showing.
                maskLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                reportReadEvent("cumulative_reading_show");
            }
        });
    }

    /**
     * Wires the two alert buttons; alertView must already be inflated, as showInterstitialAlert
     * does just before calling this. The skip button marks skipAdState at once, so the countdown
     * end won't show the retry ad while the reward video plays.
     */
    public static void bindAlertButtons(Activity activity) {
        View skipAdBtn = alertView.findViewById(R.id.remove_ad);
        View stayBtn = alertView.findViewById(R.id.no_ad);
        String adId = NetworkConfig.getConfig().getSkipAdRewardId();
        stayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(activity, "novel_alert_video_close");
                alertView.setVisibility(View.GONE);
            }
        });

        skipAdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipAdState = true;
                Analytics.onEvent(activity, "novel_alert_video_click");
                AdViewModel.showRewardAd2(activity, adId, new AdViewModel.AdStateCallback() {
                    @Override
                    public void onRewarded() {
                        adRewarded = true;
                        Toast.makeText(activity, "激励视频奖励成功", Toast.LENGTH_SHORT).show();
                        alertView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClosed() {
                        DebugLogUtil.debug(logTag, "skip Ad reward onAdClosed");
                        if (adRewarded) {
                            // A skip duration of 1,800,000 ms shows 30 minutes in the toast. With
                            // openTimer cancelled, no alert comes until the next resume schedules
                            // one after this delay.
                            delayOpen = NetworkConfig.getConfig().getSkipAdDuration();
                            Toast.makeText(activity, "已开启，阅读中" + delayOpen / 60000 + "分钟内无弹窗广告", Toast.LENGTH_SHORT).show();
                            if (openTimer != null) {
                                openTimer.cancel();
                                openTimer = null;
                            }
                            Analytics.onEvent(activity, "novel_alert_video_success");
                            adRewarded = false;
                        } else {
                            // A closed video without a reward clears skipAdState and, if the retry
                            // switch is 1, falls back to the retry interstitial.
                            Toast.makeText(activity, "免广告失败", Toast.LENGTH_SHORT).show();
                            skipAdState = false;
                            if (NetworkConfig.getConfig().getRetryInterstitialSwitch() == 1) {
                                showRetryAd(activity);
                            }
                        }
                    }

                    @Override
                    public void onADExposure() {

                    }
                });
            }
        });
    }

    /**
     * Any skip window is used up once an alert is attempted, so delayOpen goes back to -1. It
     * preloads slot A855. On success a bottom alert with a 5 second countdown is added; on failure
     * the next attempt is scheduled after the retry interval while the reader is in front.
     */
    public static void showInterstitialAlert(Activity activity) {
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        int realW = screenWidth;
        delayOpen = -1;
        if (!sFbReaderIsForeground) {
            return;
        }
        JJAdManager.getInstance().preLoadInterstitalAdView(activity, "YOUR_JJ_AD_APP_ID", "A855", new JJAdManager.PreLoadAdEventListener() {
            @Override
            public void preLoadedAd(boolean isOnAdLoaded) {
                if (isOnAdLoaded) {
                    Analytics.onEvent(activity, "novelreader_show_alert");
                    Log.d("Yuan success", Log.getStackTraceString(new Throwable("successed")));
                    ViewGroup baseViewGroup = getContentView(activity);
                    alertView = activity.getLayoutInflater().inflate(R.layout.customdialog_view, baseViewGroup, false);
                    TextView progress = alertView.findViewById(R.id.progress);
                    TextView message = alertView.findViewById(R.id.message);
                    // Math.round(Math.random() * 2) gives 0, 1 or 2, always a valid index; 0.3
                    // gives 0.6, which rounds to 1. Index 1 comes up about half the time.
                    message.setText(tips[(int) Math.round(Math.random() * 2)]);//设置悬浮广告配置文案
                    TextView skipAdInfo = alertView.findViewById(R.id.skip_ad_info);

                    skipAdInfo.setText("免" + NetworkConfig.getConfig().getSkipAdDuration() / 60000 + "分钟弹窗广告");//设置悬浮广告配置文案

                    ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.BOTTOM;
                    ((FrameLayout.LayoutParams) layoutParams).bottomMargin = DisplayUtil.dp2px(activity, 100);
                    ((FrameLayout.LayoutParams) layoutParams).leftMargin = DisplayUtil.dp2px(activity, 12);
                    ((FrameLayout.LayoutParams) layoutParams).rightMargin = DisplayUtil.dp2px(activity, 12);
                    baseViewGroup.addView(alertView, layoutParams);

                    ValueAnimator animator = createProgressAnimator(5000);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // The animated value is a boxed Integer from 0 to 5, so 0 shows 5s and
                            // 5 shows 0s.
                            int value = Integer.valueOf(animation.getAnimatedValue() + "");
                            DebugLogUtil.debug(logTag, "onAnimationUpdate" + value);
                            progress.setText((5 - value) + "s");
                        }
                    });
                    // Buttons are bound before the countdown starts, so they work for its whole
                    // five seconds.
                    bindAlertButtons(activity);

                    animator.start();

                    // The end listener still fires even though it is added after start(), because
                    // the animation ends asynchronously.
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (alertView != null) {
                                baseViewGroup.removeView(alertView);
                            }
                            if (skipAdState) {
                            } else {
                                // The retry interstitial follows only when the user did not tap
                                // skip, the reader is still in front and the retry switch is 1.
                                if (sFbReaderIsForeground) {
                                    if (NetworkConfig.getConfig().getRetryInterstitialSwitch() == 1) {
                                        showRetryAd(activity);
                                    }
                                }
                            }
                        }
                    });
                } else {
                    if (openTimer != null) {
                        openTimer.cancel();
                        openTimer = null;
                    }
                    if (sFbReaderIsForeground) {
                        int duration = NetworkConfig.getConfig().getInterstitialRetryInterval(); //请求配置时长
                        scheduleInterstitialAd(activity, duration);
                    }
                }
            }
        }, new AdPosition.Builder().setWidth(DisplayUtil.px2dp(activity, realW)).build());

    }

    /**
     * Puts the ad view in a reused white CardView at the top centre, slides it down with an
     * overshoot over 2 s, and posts a slide-out after the configured show duration.
     */
    private static void showBannerAd(Activity activity, @NonNull AdBaseView adBaseView, final int realW) {
        ViewGroup baseViewGroup = getContentView(activity);
        if (bannerCard == null) {
            bannerCard = new CardView(activity);
            bannerCard.setRadius(DisplayUtil.dp2px(activity, 4));
            bannerCard.setCardElevation(DisplayUtil.dp2px(activity, 80));
            bannerCard.setMaxCardElevation(DisplayUtil.dp2px(activity, 80));
            bannerCard.setPreventCornerOverlap(false);
            bannerCard.setBackgroundColor(Color.WHITE);
        }
        // The card may still be attached from an earlier banner; it is detached first so addView
        // doesn't fail.
        removeFromParent(bannerCard);
        ViewGroup.LayoutParams cardParams = new FrameLayout.LayoutParams(realW, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerCard.addView(adBaseView, cardParams);

        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(realW, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
        baseViewGroup.addView(bannerCard, layoutParams);

        // The start offset of -200 is raw pixels, while the resting offset is 12 dp converted to
        // pixels.
        ObjectAnimator animator = ObjectAnimator.ofFloat(bannerCard, "translationY", -200, DisplayUtil.dp2px(activity, 12));
        animator.setDuration(2000);
        animator.setInterpolator(new OvershootInterpolator());
        animator.start();
        sBannerAdView = adBaseView;
        // Only one slide-out may be pending, so a previous one is removed before it is replaced.
        if (null != sHideBannerRunnable) {
            sMainHandler.removeCallbacks(sHideBannerRunnable);
        }
        sHideBannerRunnable = new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(bannerCard, "translationY", DisplayUtil.dp2px(activity, 12), -200);
                animator.setDuration(2000);
                animator.setInterpolator(new OvershootInterpolator());
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeBannerAd(baseViewGroup);
                    }
                });
                animator.start();
                int bannerAdTimeInterval = NetworkConfig.getConfig().getBannerAdInterval();
                // The next load is scheduled when the slide-out starts, not when it ends.
                scheduleBannerAd(activity, bannerAdTimeInterval);
            }
        };
        sMainHandler.postDelayed(sHideBannerRunnable, NetworkConfig.getConfig().getBannerShowDuration());
    }

    /**
     * 延迟显示插屏广告
     */
    private static void scheduleInterstitialAd(Activity activity, int duration) {
        // A non-positive duration means this delay is turned off, and nothing is scheduled.
        if (duration <= 0) {
            return;
        }

        // The Timer is reused while it exists; callers set it to null after cancel() because a
        // cancelled Timer throws IllegalStateException on schedule.
        if (openTimer == null) {
            openTimer = new Timer("开时计时器");
        }
        openTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                DebugLogUtil.debug(logTag, "onActivityStarted " + activity.getClass().getName()
                        + "mShowInnerAdTimer");
                // The task runs on the Timer thread, so the alert, which inflates and adds views,
                // is posted to the main looper.
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showInterstitialAlert(activity);
                    }
                });
            }
        }, duration);
    }

    /**
     * Replaces any pending banner load, so at most one load is posted at a time; a non-positive
     * duration schedules nothing.
     */
    private static void scheduleBannerAd(Activity activity, int duration) {
        if (duration <= 0) {
            return;
        }
        if (null != sTopBannerRunnable) {
            sMainHandler.removeCallbacks(sTopBannerRunnable);
        }
        sTopBannerRunnable = new Runnable() {
            @Override
            public void run() {
                loadTopBannerAd(activity);
            }
        };
        sMainHandler.postDelayed(sTopBannerRunnable, duration);
    }

    /**
     * Events are sent only while a book is set, with its category name as the value.
     */
    private static void reportReadEvent(String event) {
        if (null != currentBook) {
            Analytics.onEvent(MyApplication.getInstance().getApplicationContext(), event, currentBook.getCategoryName());
        }
    }

    /**
     * Seeds the reader's config table once for each of three groups (text style, line spacing,
     * eye-friendly colours with two key actions), each guarded by its own pref flag. All inserts
     * share one transaction.
     */
    public static void initReaderConfig(Context context, int textSize) {
        if (!PrefsHelper.getBoolean("bmob_reader_textstyle_is_set", false)
                || !PrefsHelper.getBoolean("bmob_reader_textspace_is_set", false)
                || !PrefsHelper.getBoolean("bmob_reader_eyefrienddly_is_set", false)) {
            SQLiteDatabase db = BmobNovelConfigSqlliteHelper.getInstance(context).getWritableDatabase();
            try {
                db.beginTransaction();
                if (!PrefsHelper.getBoolean("bmob_reader_textstyle_is_set", false)) {
                    ContentValues values = new ContentValues();
                    values.put("groupName", "TextStyle");
                    values.put("name", "TextStyle");
                    values.put("value", textSize);
                    db.insert("config", null, values);
                }
                if (!PrefsHelper.getBoolean("bmob_reader_textspace_is_set", false)) {
                    ContentValues values = new ContentValues();
                    values.put("groupName", "Style");
                    values.put("name", "Base:lineSpacing");
                    values.put("value", 180);
                    db.insert("config", null, values);
                }
                if (!PrefsHelper.getBoolean("bmob_reader_eyefrienddly_is_set", false)) {
                    ContentValues values = new ContentValues();
                    values.put("groupName", "Options");
                    values.put("name", "ColorCachedProfile");
                    values.put("value", "eye_friendly");
                    db.insert("config", null, values);

                    values = new ContentValues();
                    values.put("groupName", "Options");
                    values.put("name", "ColorProfile");
                    values.put("value", "eye_friendly");
                    db.insert("config", null, values);

                    values = new ContentValues();
                    values.put("groupName", "Keys:Action");
                    values.put("name", "24");
                    values.put("value", "none");
                    db.insert("config", null, values);

                    values = new ContentValues();
                    values.put("groupName", "Keys:Action");
                    values.put("name", "25");
                    values.put("value", "none");
                    db.insert("config", null, values);
                }

                db.setTransactionSuccessful();
                db.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
                DebugLogUtil.debug("MyApplication", "updateCompApp " + e.getMessage());
            }
            //更新 bmob 文本值
            BmobSettings.putInt("now_text_size_sp", 5);
            BmobSettings.putInt("now_text_SPACE", 180);
            PrefsHelper.putBoolean("bmob_reader_textstyle_is_set", true);
            PrefsHelper.putBoolean("bmob_reader_textspace_is_set", true);
            PrefsHelper.putBoolean("bmob_reader_eyefrienddly_is_set", true);
        }
    }
}
