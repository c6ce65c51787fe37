/*
 * Times each reading session of one book, stores the running total in the book-history table, and
 * drives three in-reader ad prompts from one main-thread Handler: a heavy-reader reward-video
 * overlay, a repeating eye-care tip that leads to an interstitial or a reward video, and a top
 * banner that slides in and out. The host activity forwards its lifecycle callbacks here.
 * onActivityCreated must run first, because it loads readerConfig and bookInfo, which every later
 * step reads. Each prompt is a message code on uiHandler: 1 is the heavy alert, 2 is the eye-care
 * tip, 3 is the banner and 4 ends the ad-free window. Codes are queued through sendDelayedMessage,
 * so at most one message per code is pending. Stopping the activity clears the queue and saves the
 * session time. Starting it queues the eye-care tip and the banner again and restores a pending
 * heavy alert.
 */
package com.smart.app.jijia.novel.ui.reader;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.smart.app.jijia.JJFreeNovel.databinding.CustomdialogViewBinding;
import com.smart.app.jijia.JJFreeNovel.databinding.LayoutHeavyVideoBinding;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.ad.BannerAdWrapper;
import com.smart.app.jijia.novel.ad.InterstitialAdWrapper;
import com.smart.app.jijia.novel.dao.BookHistoryBeanDao;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.console.ConsoleLog;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.greenrobot.greendao.AbstractDao;

import analytics.AppActiveTracker;
import analytics.ReaderEvents;

import ads.RewardAdWrapper;

import app.common.AsyncCallback;
import app.config.CfgGetResponse;
import app.model2.AdConfigManager;
import app.novel.model2.BookReadHistory;
import app.util.CommonUtils;
import app.util.DisplayUtil;
import app.util.ScreenUtils;

import task.AsyncExecutor;
import task.BackgroundTask;

import app.memory.CacheManager;

import db.DaoManager;

import u141d.u141d.u37a.u1d54.o_2;
import u141d.u141d.u37a.u5d9.b;

public class ReaderActivityHelper {

    /**
     * Receives the create, resume, pause and destroy callbacks forwarded from the activity.
     */
    private AppActiveTracker adTracker = new AppActiveTracker();
    /**
     * Ad ids requested while this activity lives, added without duplicates. They are handed to
     * JJAdManager.onDestroy when the activity is destroyed.
     */
    private List<String> adIds = new ArrayList<>();
    /**
     * True between onActivityStarted and onActivityStopped. Ad callbacks arrive asynchronously, so
     * the show paths check this flag again before adding views.
     */
    private boolean isForeground = true;
    /**
     * Accumulated reading time in ms. It is seeded from the stored history in onActivityCreated,
     * grows by each foreground session in onActivityStopped, and is reported on destroy.
     */
    private long totalReadTime = 0;
    private static final String TAG = "ReaderActivityHelper";

    /**
     * Set in onActivityCreated and never null after it; it falls back to a bean built from the id
     * alone.
     */
    BookInfoBean bookInfo;
    /**
     * Loaded once in onActivityCreated. All of its delays and durations are read as milliseconds.
     */
    CfgGetResponse.Config readerConfig;

    /**
     * elapsedRealtime in ms at which the ad-free window earned through the eye-care reward ends,
     * or -1 when no window is active. scheduleEyeCareTip compares the clock against it to choose
     * between queuing a tip and queuing the end of the window.
     */
    long eyeCareUntil = -1;
    /**
     * Three texts; addEyeCareAlertView picks one index from 0 to 2 at random.
     */
    private static final String[] tipTexts = new String[]{
            "护眼时间到，闭目养神吧", "专家说每天要喝8杯水，快去啦", "马上进入广告，你可以去趟厕所～"
    };

    /**
     * Nulled in onActivityDestroyed. Ad callbacks that arrive later are stopped by the
     * isActivityGone checks.
     */
    Activity hostActivity;
    /**
     * Cached android.R.id.content of the first activity passed to getContentGroup. Every overlay
     * and the banner are added to it.
     */
    private ViewGroup contentGroup;

    /**
     * Ad view now inside bannerCard. It is destroyed before being replaced or removed.
     */
    private AdBaseView bannerView;
    /**
     * Card that holds the banner. It is created once and reused for every later banner.
     */
    private CardView bannerCard;
    /**
     * Pending runnable that slides the current banner out; null once it has run or when no banner
     * is up.
     */
    private Runnable bannerRemover;

    private long foregroundStartTime;
    private String sourceName;

    /**
     * elapsedRealtime in ms at which the pending heavy-reader alert is due, with its retry delay;
     * -1 when none is pending.
     */
    private long heavyAlertAt = -1;
    /**
     * Both fields are written by sendDelayedMessage for code 1, and heavyAlertAt is reset when
     * code 1 is handled. onActivityStarted uses them to queue again an alert that
     * onActivityStopped cleared from the handler.
     */
    private Long heavyAlertRetry;

    public ReaderActivityHelper(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    /**
     * Returns field a of the serializable extra "book_info" when that extra is an o_2. It returns
     * null when the intent or its extras are missing or the extra has another type. In debug
     * builds it also logs every extra with its class.
     */
    static String getBaiduBookId(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Logging only; the loop does not affect the returned id.
                if (DebugLogUtil.isDebugEnabled()) {
                    for (String key : bundle.keySet()) {
                        Object value = bundle.get(key);
                        DebugLogUtil.debugFormat(TAG, "findBaiduBookId bundle.%s=[%s], class[%s]", key, value, (value == null ? null : value.getClass().getName()));
                    }
                }
                Object obj2 = intent.getSerializableExtra("book_info");
                if (obj2 instanceof o_2) {
                    b info = (o_2) obj2;
                    String bookId = info.a;
                    // Debug-only dump of every field of the extra; the result is still field a
                    // alone.
                    if (DebugLogUtil.isDebugEnabled()) {
                        String msg = new StringBuffer().append("a:").append(info.a).append(",")
                                .append("b:").append(info.b).append(",")
                                .append("c:").append(info.c).append(",")
                                .append("d:").append(info.d).append(",")
                                .append("e:").append(info.e).append(",")
                                .append("f:").append(info.f).append(",")
                                .append("g:").append(info.g).append(",")
                                .append("h:").append(info.h).append(",")
                                .append("i:").append(info.i).append(",")
                                .append("j:").append(info.j).append(",")
                                .append("k:").append(info.k).append(",")
                                .append("l:").append(info.l).append(",")
                                .append("m:").append(info.m).append(",")
                                .append("n:").append(info.n).append(",")
                                .append("o:").append(info.o).append(",")
                                .append("p:").append(info.p).append(",")
                                .append("q:").append(info.q).append(",")
                                .append("r:").append(info.r).append(",")
                                .append("s:").append(info.s).append(",")
                                .append("t:").append(info.t).append(",")
                                .append("u:").append(info.u).append(",")
                                .append("v:").append(info.v).append(",")
                                .append("w:").append(info.w).append(",")
                                .append("x:").append(info.x).append(",")
                                .append("y:").append(info.y).append(",")
                                .append("z:").append(info.z).toString();
                        DebugLogUtil.debugFormat(TAG, "findBaiduBookId %s", msg);
                    }
                    return bookId;
                }
            }
        }
        return null;
    }

    /**
     * Plain string extra used by reader activities other than FBReader; null when the intent is
     * null or the extra is absent.
     */
    static String getBookId(Intent intent) {
        return intent != null ? intent.getStringExtra("bookId") : null;
    }

    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        hostActivity = activity;
        readerConfig = AdConfigManager.getInstance().getConfig();

        Intent intent = activity.getIntent();
        BookInfoBean tempBook;
        String bookId;
        // FBReader activities carry the id in a serialized extra and leave the book bean in
        // CacheManager under a key built from that id. Other readers pass both directly as intent
        // extras.
        if (activity instanceof FBReader) {
            bookId = getBaiduBookId(intent);
            String key = "baidu_book_" + bookId;
            Object obj = CacheManager.getInstance().get(key);
            tempBook = (BookInfoBean) obj;
        } else {
            bookId = getBookId(intent);
            tempBook = intent.getParcelableExtra("bookInfo");
        }

        DebugLogUtil.debugFormat(TAG, "onActivityCreated bookId[%s] %s ", bookId, tempBook);
        // Builds a bean from the id alone when neither source supplied one, so bookInfo is never
        // null afterwards.
        bookInfo = tempBook != null ? tempBook : new BookInfoBean(bookId);

        DebugLogUtil.debugFormat(TAG, "onActivityCreated Config %s", readerConfig);
        // The heavy-reader alert is armed only when a heavy reward ad id is configured. The
        // history lookup runs off the main thread, and its callback is posted back to uiHandler.
        if (!TextUtils.isEmpty(readerConfig.getCommon().getHeavyRewardAdId())) {
            DebugLogUtil.debug(TAG, "onActivityCreated 查询阅读历史 <START>");
            queryBookHistory(bookId, new AsyncCallback<BookReadHistory>() {
                @Override
                public void call(@Nullable BookReadHistory book) {
                    DebugLogUtil.debugFormat(TAG, "onActivityCreated 查询阅读历史 <END> %s", book);
                    long customDelayTime;
                    // A book with no history row counts as 0 ms read.
                    long time = book != null ? book.getTotalReadTime() : 0;
                    totalReadTime = time;
                    ConsoleLog.println("[阅读器]这本书累计看了[%d]s", time / 1000);
                    // Compares only the stored total, not the session just starting. For example,
                    // with a threshold of 3600000 and a stored 4000000, code 1 is queued after
                    // heavyDelayTime, and that same value is kept as the retry delay.
                    if (time >= readerConfig.getCommon().getHeavyThresholdTime()) {
                        customDelayTime = readerConfig.getCommon().getHeavyDelayTime();
                        DebugLogUtil.debugFormat(TAG, "onActivityCreated 延时[%d]毫秒显示[重度用户提醒]", customDelayTime);
                        ConsoleLog.println("[阅读器]延时[%d]秒显示[重度用户提醒]", customDelayTime / 1000);
                        sendDelayedMessage(uiHandler, 1, customDelayTime, customDelayTime);
                    }
                }
            });
        }

        adTracker.onActivityCreate(activity);
    }

    /**
     * Clears every queued prompt and the banner remover first, so nothing fires against the gone
     * activity, then releases the requested ads. The reported total already includes every session
     * added in onActivityStopped.
     */
    public void onActivityDestroyed(@NonNull Activity activity) {
        DebugLogUtil.debug(TAG, "onActivityDestroyed");
        hostActivity = null;
        uiHandler.removeCallbacksAndMessages(null);
        if (!adIds.isEmpty()) {
            JJAdManager.getInstance().onDestroy(adIds);
        }
        ReaderEvents.reportCumulativeReading(bookInfo, totalReadTime, getSourceName());
        adTracker.onActivityDestroyed(activity);
        if (DebugLogUtil.isDebugEnabled()) {
            ConsoleLog.detachFromActivity(activity);
        }
    }

    /**
     * Only forwards to the tracker; the session timer stops in onActivityStopped, not here.
     */
    public void onActivityPaused(@NonNull Activity activity) {
        DebugLogUtil.debug(TAG, "onActivityPaused");
        adTracker.onActivityPaused(activity);
    }

    /**
     * In debug builds it attaches the console overlay once per activity: a 150dp square at the end
     * edge, 46dp from the top.
     */
    public void onActivityResumed(@NonNull Activity activity) {
        DebugLogUtil.debug(TAG, "onActivityResumed");
        adTracker.onActivityResumed(activity);
        if (DebugLogUtil.isDebugEnabled()) {
            if (!ConsoleLog.isAttached(activity)) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewUtils.dp2px(activity, 150), ViewUtils.dp2px(activity, 150));
                layoutParams.topMargin = ViewUtils.dp2px(activity, 46);
                layoutParams.gravity = Gravity.END;
                ConsoleLog.attachToActivity(activity, getContentGroup(activity), layoutParams);
            }
        }
    }

    /**
     * Restarts the session clock and queues the eye-care tip, with the first-alert delay used both
     * as the delay and as the retry value.
     */
    public void onActivityStarted(@NonNull Activity activity) {
        DebugLogUtil.debug(TAG, "onActivityStarted");
        isForeground = true;
        foregroundStartTime = SystemClock.elapsedRealtime();
        long customDelayTime = readerConfig.getEyeCareFirstAlertDelay();
        scheduleEyeCareTip("onActivityStarted", customDelayTime, customDelayTime);
        // Queues a heavy alert again with its remaining time, clamped at 0. For example, an alert
        // due at 100000 when the activity restarts at 130000 fires at once, and heavyAlertAt keeps
        // its old due time.
        if (heavyAlertAt != -1) {
            sendDelayedMessage(uiHandler, 1, heavyAlertRetry, Math.max(0, heavyAlertAt - SystemClock.elapsedRealtime()));
        }
        // The top banner is shown only in FBReader and only when enabled in the config. Code 3
        // carries no payload.
        if (readerConfig.isReaderTopAdEnabled() && isFbReader(activity)) {
            customDelayTime = readerConfig.getReaderTopAdStartDelay();
            sendDelayedMessage(uiHandler, 3, null, customDelayTime);
            ConsoleLog.println("[阅读器]将在[%d]秒后加载Banner", customDelayTime / 1000);
            DebugLogUtil.debugFormat(TAG, "onActivityStarted 将在[%d]毫秒后加载Banner广告", customDelayTime);
        } else {
            DebugLogUtil.debug(TAG, "onActivityStarted Banner广告[关闭]");
        }
    }

    /**
     * Removing every message cancels all pending prompts, including the banner remover posted on
     * uiHandler. heavyAlertAt is left set so that onActivityStarted can restore that alert.
     */
    public void onActivityStopped(@NonNull Activity activity) {
        isForeground = false;
        uiHandler.removeCallbacksAndMessages(null);
        long timeNow = SystemClock.elapsedRealtime();
        // Foreground duration of this session. For example, a start at 50000 and a stop at 170000
        // gives 120000 ms, which is saved to the database and added to the in-memory total.
        long elapseTime = timeNow - foregroundStartTime;
        saveBookHistory(bookInfo, elapseTime);
        totalReadTime += elapseTime;
        DebugLogUtil.debugFormat(TAG, "onActivityStopped 本次停留时长[%d], 累计阅读时长[%d]", elapseTime, totalReadTime);
        ReaderEvents.reportVideoAlertCloseWithTime(bookInfo, elapseTime, totalReadTime, getSourceName());
    }

    /**
     * Cached from the first call, based on the hostActivity at that moment: "baidu" for FBReader,
     * otherwise "app".
     */
    final String getSourceName() {
        if (sourceName == null) {
            sourceName = (hostActivity instanceof FBReader) ? "baidu" : "app";
        }
        return sourceName;
    }

    /**
     * The first lookup is cached; later calls return that view whatever activity is passed.
     */
    private ViewGroup getContentGroup(Activity activity) {
        if (contentGroup == null) {
            contentGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        }
        return contentGroup;
    }

    private boolean isFbReader(Activity activity) {
        return activity instanceof FBReader;
    }

    /**
     * Removes the tip view at once. The countdown keeps running, and when it ends it may still
     * show the interstitial unless the reward was clicked.
     */
    private void onEyeCareCloseClicked(CustomdialogViewBinding binding, View view) {
        CommonUtils.removeFromParent(binding.getRoot());
        ReaderEvents.reportVideoAlertClose(bookInfo, getSourceName());
    }

    /**
     * Marks clickReward only when a reward ad id is configured, so the countdown's end will skip
     * the interstitial. With an empty id it returns without marking, and the countdown path runs
     * as if nothing was clicked.
     */
    private void onEyeCareRewardClicked(boolean[] clickReward, String interstitialAdId, CustomdialogViewBinding binding, View view) {
        ReaderEvents.reportAlertVideoClick(bookInfo, getSourceName());
        String rewardAdId = readerConfig.getCommon().getEyeCareRewardAdId();
        DebugLogUtil.debugFormat(TAG, "addEyeCareAlertView 要求开启免广告 rewardAdId[%s]", rewardAdId);
        if (TextUtils.isEmpty(rewardAdId)) {
            return;
        }
        clickReward[0] = true;
        RewardAdWrapper.showRewardAd("readerEyeCareReward", hostActivity, rewardAdId, new RewardAdWrapper.RewardAdListener() {
            @Override
            public void onRewarded() {
                DebugLogUtil.debug(TAG, "addEyeCareAlertView [免广告激励视频onRewarded]");
                CommonUtils.removeFromParent(binding.getRoot());
            }

            @Override
            public void onError(String errorMessage) {
                DebugLogUtil.debug(TAG, "addEyeCareAlertView [免广告激励视频onError]");
                long customDelayTime = readerConfig.getEyeCareAlertInterval();
                sendDelayedMessage(uiHandler, 2, customDelayTime, customDelayTime);
            }

            @Override
            public void onClosed(boolean rewardSuccess) {
                DebugLogUtil.debugFormat(TAG, "addEyeCareAlertView [免广告激励视频onAdClose] rewardSuccess[%s]", rewardSuccess);
                // A successful reward opens an ad-free window and queues code 4 for its end
                // instead of another tip. For example, a free duration of 1800000 shows "30"
                // minutes in the toast, and code 4 fires 1800000 ms later.
                if (rewardSuccess) {
                    // 激励成功
                    long customDelayTime = readerConfig.getCommon().getEyeCareFreeDuration();
                    Context context = MyApplication.getInstance();
                    Toast.makeText(context, "已开启，阅读中" + customDelayTime / 60000 + "分钟内无弹窗广告", Toast.LENGTH_SHORT).show();
                    ReaderEvents.reportAlertVideoSuccess(bookInfo, getSourceName());
                    eyeCareUntil = SystemClock.elapsedRealtime() + customDelayTime;
                    sendDelayedMessage(uiHandler, 4, null, customDelayTime);
                } else {
                    Context context = MyApplication.getInstance();
                    Toast.makeText(context, "免广告失败", Toast.LENGTH_SHORT).show();
                    if (readerConfig.isEyeCareInterAdEnabled()) {
                        InterstitialAdWrapper.loadInterstitialAd(hostActivity, "readerEyeCareInter", interstitialAdId, new InterstitialAdWrapper.InterstitialAdListenerAdapter() {
                            @Override
                            public void onAdClose() {
                                long customDelayTime = readerConfig.getEyeCareAlertInterval();
                                sendDelayedMessage(uiHandler, 2, customDelayTime, customDelayTime);
                                DebugLogUtil.debugFormat(TAG, "addEyeCareAlertView [免广告失败]->[插屏广告onAdClose] 将在[%d]毫秒后显示护眼提示", customDelayTime);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * removeMessages comes first so that each code has at most one pending message; scheduling
     * again replaces the old one. For code 1 it also records the due time and the retry delay,
     * which onActivityStarted uses to restore the alert. Every caller here passes a Long as the
     * code 1 payload. A null handler does nothing.
     */
    final void sendDelayedMessage(Handler handler, int what, Object obj, long delay) {
        if (handler != null) {
            handler.removeMessages(what);
            Message message = new Message();
            message.what = what;
            message.obj = obj;
            handler.sendMessageDelayed(message, delay);
            if (what == 1) {
                heavyAlertAt = SystemClock.elapsedRealtime() + delay;
                heavyAlertRetry = (Long) obj;
            }
        }
    }

    /**
     * Bound to the main looper, so every prompt, view change and history callback runs on the UI
     * thread. For codes 1 and 2, msg.obj is the delay to reuse if the prompt has to be retried.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1: {
                    // Cleared before showing, so that a later onActivityStarted does not queue
                    // again an alert that was already delivered.
                    heavyAlertAt = -1;
                    Long delay = (Long) msg.obj;
                    if (delay != null) {
                        showHeavyReaderAlert(delay);
                    }
                    break;
                }
                case 2: {
                    Long delay = (Long) msg.obj;
                    if (delay != null) {
                        showEyeCareInterstitial(delay);
                    }
                    break;
                }
                case 3: {
                    showTopBanner();
                    break;
                }
                // The ad-free window is over, so the eye-care cycle starts again from the
                // first-alert delay.
                case 4: {
                    eyeCareUntil = -1;
                    long customDelayTime = readerConfig.getEyeCareFirstAlertDelay();
                    scheduleEyeCareTip("护眼免广告时间结束", customDelayTime, customDelayTime);
                    break;
                }
            }
        }

    };

    /**
     * Queues a tip (code 2, with verifyDelayTime as the retry value) when no ad-free window is
     * active. Otherwise it queues code 4 for the end of the window. For example, with eyeCareUntil
     * at 500000 and now at 200000, code 4 fires after 300000 ms. The message argument is used only
     * for logging.
     */
    private void scheduleEyeCareTip(String message, long verifyDelayTime, long delayTime) {
        long now = SystemClock.elapsedRealtime();
        if (eyeCareUntil <= now) {
            sendDelayedMessage(uiHandler, 2, verifyDelayTime, delayTime);
            DebugLogUtil.debugFormat(TAG, "handleMessage %s,将在[%d]毫秒显示护眼提示", message, delayTime);
            ConsoleLog.println("[阅读器]将在[%d]秒后显示护眼提示", delayTime / 1000);
        } else {
            sendDelayedMessage(uiHandler, 4, null, eyeCareUntil - now);
        }
    }

    /**
     * Always returns true, so touches on the full-screen overlay do not reach the reader below it.
     */
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * A successful reward removes the overlay and queues the alert again after the continue time,
     * so the prompt comes back. For example, 1800000 shows "30" minutes. A reward that is closed
     * unearned leaves the overlay up.
     */
    private void onHeavyRewardClicked(String rewardAdId, LayoutHeavyVideoBinding binding, long customDelayTime, View view) {
        ReaderEvents.reportCumulativeReadingClick(bookInfo, getSourceName());
        RewardAdWrapper.showRewardAd("readerHeavyReward", hostActivity, rewardAdId, new RewardAdWrapper.RewardAdListener() {
            @Override
            public void onClosed(boolean rewardSuccess) {
                DebugLogUtil.debugFormat(TAG, "showHeavyReaderView.onClosed rewardSuccess[%s]", rewardSuccess);
                if (rewardSuccess) {
                    // 观看成功
                    // 隐藏此View：
                    CommonUtils.removeFromParent(binding.getRoot());
                    long minute = customDelayTime / 1000 / 60;
                    Context context = MyApplication.getInstance();
                    Toast.makeText(context, minute + "分钟内可连续阅读本书~", Toast.LENGTH_LONG).show();
                    // 客户端隐藏View，然后定时器启动，customDelayTime后重新弹出View
                    sendDelayedMessage(uiHandler, 1, customDelayTime, customDelayTime);
                }
            }

            @Override
            public void onRewarded() {
                DebugLogUtil.debug(TAG, "showHeavyReaderView.onRewarded");
                ReaderEvents.reportNovelAdReward(bookInfo, getSourceName());
            }

            // When the reward fails to play, the overlay is removed and the alert is retried after
            // a fixed 60 s.
            @Override
            public void onError(String errorMessage) {
                DebugLogUtil.debugFormat(TAG, "showHeavyReaderView.onError errorMessage[%s]", errorMessage);
                CommonUtils.removeFromParent(binding.getRoot());
                sendDelayedMessage(uiHandler, 1, 60000L, 60000L);
            }
        });
    }

    /**
     * Looks up the history row for bookId on the background executor and posts the result, or null
     * when no row exists, to uiHandler, so the callback runs on the main thread.
     */
    private void queryBookHistory(String bookId, AsyncCallback<BookReadHistory> callback) {
        AsyncExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doInBackground() {
                BookReadHistory book = (BookReadHistory) DaoManager.getInstance().getBookHistoryBeanDao().queryBuilder().where(BookHistoryBeanDao.Properties.BookId.eq(bookId)).unique();
                AsyncCallback.postCallback(uiHandler, callback, book);
            }
        });
    }

    private void removeBannerView() {
        // bannerCard is created in addBannerAdView; before the first banner there is no card to
        // take down.
        if (bannerCard != null) {
            bannerCard.removeAllViews();
            CommonUtils.removeFromParent(bannerCard);
        }
        // Destroys the ad and drops the reference. bannerCard itself is kept for reuse by
        // addBannerAdView.
        if (bannerView != null) {
            bannerView.onDestroy();
            bannerView = null;
        }
    }

    /**
     * Read-modify-write on the background executor: a missing row is created, readTime is added to
     * the stored total, and the last-read wall-clock time is updated. For example, a stored 600000
     * plus 120000 gives 720000. insertOrReplace writes either case.
     */
    private void saveBookHistory(BookInfoBean bookInfo, long readTime) {
        AsyncExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doInBackground() {
                AbstractDao dao = DaoManager.getInstance().getBookHistoryBeanDao();
                BookReadHistory readHistory = (BookReadHistory) dao.queryBuilder().where(BookHistoryBeanDao.Properties.BookId.eq(bookInfo.getBookId())).unique();
                DebugLogUtil.debugFormat(TAG, "updateBookHistory 原数据%s", readHistory);
                if (readHistory == null) {
                    readHistory = new BookReadHistory(bookInfo);
                }
                readHistory.setLastReadTime(System.currentTimeMillis());
                readHistory.setTotalReadTime(readTime + readHistory.getTotalReadTime());
                dao.insertOrReplace(readHistory);
            }
        });
    }

    /**
     * A call made in the background or after destroy returns without queuing another banner;
     * onActivityStarted starts the cycle again.
     */
    private void showTopBanner() {
        if (CommonUtils.isActivityGone(hostActivity) || !isForeground) {
            DebugLogUtil.debugFormat(TAG, "showBanner mIsForeground[%s] & return", isForeground);
            return;
        }

        // The requested width is a percentage of the screen width. For example, 1080 px at a ratio
        // of 90 gives 972 px.
        final float screenRatio = readerConfig.getReaderTopAdWidthRatio() / 100f;
        final int screenWidth = ScreenUtils.getScreenWidth(hostActivity);
        final int bannerWidth = (int) (screenWidth * screenRatio);

        String bannerAdId = "F837";
        CommonUtils.addIfAbsent(adIds, bannerAdId);
        DebugLogUtil.debugFormat(TAG, "showBanner 请求顶部Banner <START> reqWidth[%d], bannerAdId[%s]", bannerWidth, bannerAdId);
        BannerAdWrapper.loadBannerAd(hostActivity, "readerTopBanner", bannerAdId, bannerWidth,
                new BannerAdWrapper.BannerAdListener() {
                    @Override
                    public void onLoaded(AdBaseView adView) {
                        DebugLogUtil.debugFormat(TAG, "showBanner.onAdLoaded 请求顶部Banner <END> adBaseView[%s]", adView);
                        // Checked again because the load completes asynchronously and the activity
                        // may have stopped meanwhile.
                        if (CommonUtils.isActivityGone(hostActivity) || !isForeground) {
                            return;
                        }
                        addBannerAdView(adView, bannerWidth);
                        adView.setShowedOnScreen(true);
                    }

                    @Override
                    public void onClose() {
                        removeBannerView();
                        long customDelayTime = readerConfig.getReaderTopAdRepeatInterval();
                        sendDelayedMessage(uiHandler, 3, null, customDelayTime);
                        DebugLogUtil.debugFormat(TAG, "showBanner.onAdClose 将在[%d]毫秒后加载下一个Banner广告", customDelayTime);
                    }

                    @Override
                    public void onDismissed() {
                        DebugLogUtil.debug(TAG, "showBanner.onADDismissed");
                        onClose();
                    }

                    @Override
                    public void onError() {
                        long customDelayTime = readerConfig.getReaderTopAdRepeatInterval();
                        sendDelayedMessage(uiHandler, 3, null, customDelayTime);
                        DebugLogUtil.debugFormat(TAG, "showBanner.onError 将在[%d]毫秒后加载下一个Banner广告", customDelayTime);
                    }
                });
    }

    /**
     * Preloads the interstitial first; the tip view appears only after the ad is ready, so the
     * countdown can end in a ready interstitial. A failed preload retries after delayTime. A call
     * made in the background returns without scheduling, and onActivityStarted queues the tip
     * again.
     */
    private void showEyeCareInterstitial(long delayTime) {
        if (CommonUtils.isActivityGone(hostActivity) || !isForeground) {
            DebugLogUtil.debugFormat(TAG, "showEyeCareAlert mIsForeground[%s] & return", isForeground);
            return;
        }

        final int screenWidth = ScreenUtils.getScreenWidth(hostActivity);
        String interstitialAdId = "A855";
        CommonUtils.addIfAbsent(adIds, interstitialAdId);
        DebugLogUtil.debugFormat(TAG, "showEyeCareAlert 预加载插屏 <START> interstitialAdId[%s], reqWidth[%d]", interstitialAdId, screenWidth);
        InterstitialAdWrapper.preLoadInterstitialAd(hostActivity, "readerEyeCareInter", interstitialAdId, screenWidth, new AsyncCallback<Boolean>() {
            @Override
            public void call(@Nullable Boolean value) {
                DebugLogUtil.debugFormat(TAG, "showEyeCareAlert 预加载插屏 <END> success[%s]", value);
                if (CommonUtils.orDefault(value, false)) {
                    addEyeCareAlertView(interstitialAdId);
                    ReaderEvents.reportAlertShow(bookInfo, getSourceName());
                } else {
                    sendDelayedMessage(uiHandler, 2, delayTime, delayTime);
                }
            }
        });
    }

    /**
     * Full-screen (MATCH_PARENT) overlay over the content view that swallows touches until the
     * reward flow removes it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showHeavyReaderView(final String rewardAdId) {
        if (CommonUtils.isActivityGone(hostActivity)) {
            DebugLogUtil.debug(TAG, "showHeavyReaderView activityIsDestroyed & return");
            return;
        }

        DebugLogUtil.debug(TAG, "showHeavyReaderView");

        // 重度用户提醒 View
        LayoutHeavyVideoBinding layoutHeavyVideoBinding;
        ViewGroup viewGroup = getContentGroup(hostActivity);
        layoutHeavyVideoBinding = LayoutHeavyVideoBinding.inflate(hostActivity.getLayoutInflater(), viewGroup, false);
        viewGroup.addView(layoutHeavyVideoBinding.getRoot(), new ViewGroup.LayoutParams(-1, -1));
        layoutHeavyVideoBinding.getRoot().setOnTouchListener(ReaderActivityHelper::consumeTouch);
        final LayoutHeavyVideoBinding binding = layoutHeavyVideoBinding;

        long customDelayTime = readerConfig.getCommon().getHeavyContinueTime();
        long readTime = readerConfig.getCommon().getHeavyThresholdTime();
        // Shows the configured continue time in whole minutes.
        binding.jjText.setText("继续阅读" + customDelayTime / 1000 / 60 + "分钟");
        // The text uses the configured threshold, not the book's actual total. With integer
        // division, 7200000 gives 2 hours, 5400000 gives 1 hour, and 1800000 gives 30 minutes.
        long minute = readTime / 1000 / 60;
        int hour = (int) (minute / 60L);
        if (hour > 0) {
            binding.readTimeText.setText("本书你已累计阅读超过" + hour + "小时");
        } else {
            binding.readTimeText.setText("本书你已累计阅读超过" + minute + "分钟");
        }

        binding.jjText.setOnClickListener(view -> onHeavyRewardClicked(rewardAdId, binding, customDelayTime, view));
    }

    /**
     * Preloads the reward video before showing the overlay. A failed preload queues code 1 again
     * with the same delay. Unlike the eye-care path, this path does not check isForeground.
     */
    private void showHeavyReaderAlert(long delayTime) {
        if (CommonUtils.isActivityGone(hostActivity)) {
            DebugLogUtil.debug(TAG, "showHeavyReaderAlert activityIsDestroyed & return");
            return;
        }

        final String rewardAdId = readerConfig.getCommon().getHeavyRewardAdId();

        DebugLogUtil.debugFormat(TAG, "showHeavyReaderAlert 重度用户-预加载激励视频 <START> rewardAdId[%s]", rewardAdId);
        CommonUtils.addIfAbsent(adIds, rewardAdId);

        RewardAdWrapper.loadRewardAd(hostActivity, "readerHeavyReward", rewardAdId, new AsyncCallback<Boolean>() {
            @Override
            public void call(@Nullable Boolean value) {
                DebugLogUtil.debugFormat(TAG, "showHeavyReaderAlert 重度用户-预加载激励视频 <END> success[%s]", value);
                if (CommonUtils.orDefault(value, false)) {
                    showHeavyReaderView(rewardAdId);
                    ReaderEvents.reportCumulativeReadingShow(bookInfo, getSourceName());
                } else {
                    sendDelayedMessage(uiHandler, 1, delayTime, delayTime);
                    DebugLogUtil.debugFormat(TAG, "showHeavyReaderAlert 激励Ad预加载失败！！ 延时[%d]毫秒显示[重度用户提醒]", delayTime);
                }
            }
        });
    }

    /**
     * Fixed offset of -200 px, used both as the slide-in start and as the slide-out target.
     */
    private static final float calcBannerTranslationY() {
        return -200f;
    }

    /**
     * The card is created once with a 4dp radius, 80dp elevation and a white background. Any
     * previous ad view is destroyed before the new one takes its place.
     */
    private void addBannerAdView(@NonNull AdBaseView adView, int bannerWidth) {
        ViewGroup contentGroup = getContentGroup(hostActivity);
        if (bannerCard == null) {
            bannerCard = new CardView(hostActivity);
            bannerCard.setRadius(DisplayUtil.dp2px(hostActivity, 4));
            bannerCard.setCardElevation(DisplayUtil.dp2px(hostActivity, 80));
            bannerCard.setMaxCardElevation(DisplayUtil.dp2px(hostActivity, 80));
            bannerCard.setPreventCornerOverlap(false);
            bannerCard.setCardBackgroundColor(Color.WHITE);
        }
        if (bannerView != null) {
            bannerView.onDestroy();
        }
        bannerCard.removeAllViews();
        bannerCard.addView(adView, new FrameLayout.LayoutParams(bannerWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerView = adView;

        // The card is added to the content view only when absent, centered horizontally 12dp from
        // the top, so a reused card is not added twice.
        if (contentGroup.indexOfChild(bannerCard) == -1) {
            FrameLayout.LayoutParams layoutParams;
            layoutParams = new FrameLayout.LayoutParams(bannerWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = DisplayUtil.dp2px(hostActivity, 12);
            contentGroup.addView(bannerCard, layoutParams);
        }

        float translationYBegin = calcBannerTranslationY();
        float translationYEnd = 0;

        bannerCard.setTranslationY(translationYBegin);

        // Slides in from -200 px to 0 over 2 s with overshoot.
        ObjectAnimator animator = ObjectAnimator.ofFloat(bannerCard, "translationY", translationYBegin, translationYEnd);
        animator.setDuration(2000);
        animator.setInterpolator(new OvershootInterpolator());
        animator.start();

        // Replaces any pending remover, so only the newest banner's timer can take the card down.
        if (bannerRemover != null) {
            uiHandler.removeCallbacks(bannerRemover);
        }
        long customDelayTime = readerConfig.getReaderTopAdDuration();
        DebugLogUtil.debugFormat(TAG, "addBannerAdView 将在[%d]好面移除 Banner", customDelayTime);
        uiHandler.postDelayed(bannerRemover = new Runnable() {

            private void hideBanner() {
                removeBannerView();
            }

            @Override
            public void run() {
                bannerRemover = null;
                DebugLogUtil.debug(TAG, "addBannerAdView 这个Banner显示达到指定时间，可以移除了");
                bannerCard.animate().translationY(calcBannerTranslationY())
                        .setDuration(2000).setInterpolator(new OvershootInterpolator())
                        .withEndAction(this::hideBanner).start();
                long customDelayTime = readerConfig.getReaderTopAdRepeatInterval();
                sendDelayedMessage(uiHandler, 3, null, customDelayTime);
                DebugLogUtil.debugFormat(TAG, "addBannerAdView 将在[%d]毫秒后加载下一个Banner广告", customDelayTime);
            }
        }, customDelayTime);
    }

    private void addEyeCareAlertView(String interstitialAdId) {
        if (CommonUtils.isActivityGone(hostActivity) || !isForeground) {
            DebugLogUtil.debug(TAG, "addEyeCareAlertView activityIsDestroyed & return");
            return;
        }

        // Duration of the ad-free window offered on the reward button, shown in whole minutes. For
        // example, 1800000 gives "30".
        long duration = readerConfig.getCommon().getEyeCareFreeDuration();
        ViewGroup contentGroup = getContentGroup(this.hostActivity);
        CustomdialogViewBinding binding = CustomdialogViewBinding.inflate(hostActivity.getLayoutInflater(), contentGroup, false);
        binding.tipText.setText(tipTexts[(int) Math.round(Math.random() * 2)]);
        binding.rewardText.setText("免" + duration / 60000 + "分钟弹窗广告");
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2,
                -2);
        // Placed at the bottom, 100dp above the bottom edge, with 12dp side margins.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.bottomMargin = DisplayUtil.dp2px(hostActivity, 100);
        layoutParams.leftMargin = layoutParams.rightMargin = DisplayUtil.dp2px(hostActivity, 12);
        contentGroup.addView(binding.getRoot(), layoutParams);
        binding.countdownText.setText("5s");

        // A one-element array so that both the countdown listener and the reward click handler can
        // read and set the same flag.
        boolean[] clickReward = new boolean[]{false};
        // Five-second countdown, driven through uiHandler, that updates the label each tick.
        CommonUtils.startCountdown(uiHandler, 5, new CommonUtils.CountdownListener() {
            @Override
            public void onTick(int secondsLeft) {
                DebugLogUtil.debugFormat(TAG, "addEyeCareAlertView.onProgress %d", secondsLeft);
                binding.countdownText.setText(secondsLeft + "s");
            }

            @Override
            public void onFinish() {
                DebugLogUtil.debug(TAG, "addEyeCareAlertView.onComplete");
                // The tip view is removed when the countdown ends, whatever the user did.
                CommonUtils.removeFromParent(binding.getRoot());
                final boolean activityGone = CommonUtils.isActivityGone(hostActivity);
                DebugLogUtil.debugFormat(TAG,
                        "addEyeCareAlertView 倒计时结束 clickRewardAd[%s], mIsForeground[%s], "
                                + "activityIsDestroyed[%s], eyeCareInterAdEnable[%s]",
                        clickReward[0], isForeground, activityGone, readerConfig.isEyeCareInterAdEnabled());
                // The interstitial runs only when the reward was not clicked, the activity is
                // still foreground and alive, and the interstitial is enabled. Otherwise no
                // further tip is queued from here; the reward path schedules its own.
                if (!clickReward[0] && !activityGone && isForeground && readerConfig.isEyeCareInterAdEnabled()) {
                    InterstitialAdWrapper.loadInterstitialAd(hostActivity, "readerEyeCareInter", interstitialAdId, new InterstitialAdWrapper.InterstitialAdListenerAdapter() {
                        // Every interstitial outcome (dismiss, click, close or error) leads here,
                        // so the tip cycle continues after the alert interval.
                        private void executeNext() {
                            DebugLogUtil.debugFormat(TAG, "addEyeCareAlertView [倒计时结束]->[插屏广告executeNext] 将在[%d]毫秒后显示护眼提示", readerConfig.getEyeCareAlertInterval());
                            long customDelayTime = readerConfig.getEyeCareAlertInterval();
                            sendDelayedMessage(uiHandler, 2, customDelayTime, customDelayTime);
                        }

                        @Override
                        public void onADDismissed() {
                            DebugLogUtil.debug(TAG, "addEyeCareAlertView [倒计时结束]->[插屏广告onADDismissed]");
                            executeNext();
                        }

                        @Override
                        public void onAdClick() {
                            DebugLogUtil.debug(TAG, "addEyeCareAlertView [倒计时结束]->[插屏广告onAdClick]");
                            executeNext();
                        }

                        @Override
                        public void onAdClose() {
                            DebugLogUtil.debug(TAG, "addEyeCareAlertView [倒计时结束]->[插屏广告onAdClose]");
                            executeNext();
                        }

                        @Override
                        public void onError() {
                            DebugLogUtil.debug(TAG, "addEyeCareAlertView [倒计时结束]->[插屏广告onError]");
                            executeNext();
                        }
                    });
                }
            }
        });

        binding.closeView.setOnClickListener(view -> onEyeCareCloseClicked(binding, view));
        binding.rewardView.setOnClickListener(view -> onEyeCareRewardClicked(clickReward, interstitialAdId, binding, view));
    }

}
