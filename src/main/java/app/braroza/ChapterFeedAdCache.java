/*
 * Keeps a small cache of chapter feed ad views for the reader activity and refills it only while
 * it is empty. preload asks FeedAdWrapper for one ad, using the screen width in dp, and passes a
 * PreloadCallback. That callback stores the view and clears the shared requesting flag, and it may
 * post a RetryTask on the main-thread handler. takeAd hands out the oldest view and refills the
 * cache, while release destroys the views and cancels pending retries.
 */
package app.braroza;

import android.os.Handler;
import android.os.Looper;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.ad.FeedAdWrapper;
import com.smart.app.jijia.novel.reader.view.activity.ReadBookActivity;
import com.smart.system.advertisement.AdBaseView;

import java.util.ArrayList;
import java.util.List;

import app.util.DisplayUtil;
import app.util.ScreenUtils;

public class ChapterFeedAdCache {
    private final static String TAG = "ChapterFeedAdCache";

    ReadBookActivity activity;
    final Handler handler = new Handler(Looper.getMainLooper());
    final List<AdBaseView> adViews = new ArrayList<>(); // 缓存广告
    boolean requesting = false;// 是否正在请求信息流广告

    public ChapterFeedAdCache(ReadBookActivity activity) {
        this.activity = activity;

    }

    final void clearAds() {
        for (int i = 0; i < adViews.size(); i++) {
            AdBaseView view = adViews.get(i);
            view.onDestroy();
        }
        adViews.clear();
    }

    final void preload(int retryCount) {
        DebugLogUtil.debugFormat(TAG, "preload retryCount[%d], mIsRequestAd[%s]",
                retryCount, requesting);
        if (requesting || activity == null) {
            return;
        }
        // A cached view already waiting means no new request is made.
        if (adViews.size() >= 1) {
            return;
        }
        // Set before the async load, so repeat calls return early until the callback clears it.
        requesting = true;
        DebugLogUtil.debugFormat(TAG, "preload <start> retryCount[%d]", retryCount);
        int width = ScreenUtils.getScreenWidth(activity);
        FeedAdWrapper.loadFeedAd(
                activity, "readerChapterMiddleFeed", DisplayUtil.px2dp(activity, width), 0,
                "E881", new PreloadCallback(this, retryCount));
    }

    public void release() {
        clearAds();
        activity = null;
        handler.removeCallbacksAndMessages(null);
    }

    public AdBaseView takeAd() {
        AdBaseView ad = null;
        if (!adViews.isEmpty()) {
            ad = adViews.remove(0); // 取出最早缓存的一条广告
            ad.setShowedOnScreen(true);
        }

        // 预加载一条信息流广告
        preload(1);
        return ad;
    }

    public void preloadAd() {
        preload(1);
    }
}
