/*
 * Keeps loaded ad views so a page and tab can reuse one instead of requesting a new ad each time.
 * getAdView first looks in cachedViews for an entry with the same page and tab, created under the
 * same Activity instance. On a hit it moves that entry to shownViews and hands it to the callback;
 * otherwise it requests a banner or feed ad and adds the result to shownViews. Callers give a view
 * back with cacheView, which moves it from shownViews to cachedViews with a fresh timestamp, and
 * removeViews destroys every entry for a page and tab in both lists.
 */
package com.smart.app.jijia.novel.ad;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import app.novel.model.AdInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.util.ScreenUtils;
import app.util.DisplayUtil;

public class PointAdViewCache {
    /**
     * Monitor held by cacheView and removeViews while they change the two entry lists.
     */
    private static final Object lock = new Object();
    private static List<String> pendingAdKeys = new ArrayList<>();
    private static List<String> loadedAdKeys = new ArrayList<>();
    private static List<String> failedAdKeys = new ArrayList<>();
    /**
     * Entries returned through cacheView and waiting to be reused; ordered by ascending
     * lastUsedTime when a new entry is appended, because cacheView sorts before adding.
     */
    private ArrayList<CacheEntry> cachedViews = new ArrayList<CacheEntry>();//缓存的广告view
    /**
     * Entries currently handed out to a caller, either freshly loaded or taken from cachedViews.
     */
    private ArrayList<CacheEntry> shownViews = new ArrayList<CacheEntry>();//已取出展示的广告view

    private static PointAdViewCache instance;

    /**
     * Joins the class name with the identity hash in hex, so two instances of the same Activity
     * class get different keys. Returns null for any Context that is not an Activity.
     */
    public static String getActivityKey(Context context) {
        String activityName = null;
        if (context instanceof Activity) {
            activityName = context.getClass().getName() + Integer.toHexString(System.identityHashCode(context));
        }
        return activityName;
    }

    /**
     * Lazily creates the shared instance; the second null check inside the class lock stops two
     * threads that both saw null from each creating one.
     */
    public static PointAdViewCache getInstance() {
        if (instance == null) {
            synchronized (PointAdViewCache.class) {
                if (instance == null) {
                    instance = new PointAdViewCache();
                }
            }
        }
        return instance;
    }

    /**
     * Requests one banner ad at the full screen width converted to dp, with height 0. A new entry
     * is produced only when the SDK returns a view with at least one child; an empty view or an
     * error yields onLoaded(null).
     */
    private void loadBannerAd(Context context, String pageName, String tabName, AdInfo obj, ViewCallback listener) {
        int height = 0;

        int screenWidth = ScreenUtils.getScreenWidth(context);
        DebugLogUtil.debug("PointAdViewCache", "height=" + height
                + "screenWidth=" + screenWidth + "adID" + obj.getAdId());

        JJAdManager.getInstance().getBannerAdView(context, "YOUR_APP_ID", obj.getAdId(), new JJAdManager.AdEventListener() {
            @Override
            public void onAdClose() {
                // Notifies every shown entry with the same page and tab, not only the one made by
                // this request; the entries stay in shownViews.
                for (CacheEntry entry : shownViews) {
                    if (entry.matches(pageName, tabName)) {
                        if (entry.getListener() != null) {
                            entry.getListener().onRemoved();
                        }
                    }
                }
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdLoaded(AdBaseView adBaseView) {
                DebugLogUtil.debug("PointAdViewCache", "onBannerAdLoad" + (adBaseView == null));
                if (adBaseView != null && adBaseView.getChildCount() > 0) {
                    CacheEntry cacheEntry = new CacheEntry(pageName, tabName, obj, adBaseView, getActivityKey(context));
                    // Banner entries are not marked recyclable, so removeExpiredViews never drops
                    // them by age once they are cached.
                    cacheEntry.setViewRecycled(false);
                    cacheEntry.setListener(listener);
                    shownViews.add(cacheEntry);
                    listener.onLoaded(cacheEntry);
                } else {
                    listener.onLoaded(null);
                }
            }

            @Override
            public void onError() {
                listener.onLoaded(null);
            }

            @Override
            public void onADDismissed() {

            }

            @Override
            public void onADExposure() {

            }
        }, new AdPosition.Builder().setWidth(DisplayUtil.px2dp(context, screenWidth)).setHeight(height).build());
        DebugLogUtil.debug("PointAdViewCache", "bannerAdHeight=" + height);
    }

    /**
     * 加载信息流广告
     */
    private void loadFeedAd(Context context, String pageName, String tabName, AdInfo obj, ViewCallback listener) {
        // Both sizes sent to the SDK for feed ads are 0. Only the first view of a successful list
        // is kept; a null or empty list yields onLoaded(null).
        int width = 0;

        JJAdManager.getInstance().getFeedAdView(context, "YOUR_APP_ID", obj.getAdId(), 1, false,
                new JJAdManager.ADUnifiedListener() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> list) {
                        DebugLogUtil.debug("PointAdViewCache", "loadFeedAd end :" + tabName);
                        if (list != null && list.size() > 0) {
                            DebugLogUtil.debug("PointAdViewCache", "loadListAd end " + "reqAdNum:" + list.size() + "ID=" + tabName);
                            CacheEntry entry = new CacheEntry(pageName, tabName, obj, list.get(0), getActivityKey(context));
                            entry.setListener(listener);
                            // Feed entries are recyclable, which makes them subject to the age
                            // check in removeExpiredViews after they have been cached.
                            entry.setViewRecycled(true);
                            shownViews.add(entry);
                            listener.onLoaded(entry);
                        } else {
                            DebugLogUtil.debug("PointAdViewCache", "loadFeedAd end failed:" + tabName);
                            listener.onLoaded(null);
                        }
                    }

                    @Override
                    public void removeView(AdBaseView adBaseView) {
                        // As with a banner close, every shown entry matching this page and tab
                        // gets onRemoved, whichever view the SDK removed.
                        for (CacheEntry entry : shownViews) {
                            if (entry.matches(pageName, tabName)) {
                                if (entry.getListener() != null) {
                                    entry.getListener().onRemoved();
                                }
                            }
                        }
                    }
                }, new AdPosition.Builder().setWidth(width).setHeight(0).build());
    }

    /**
     * Destroys and drops recyclable cached entries returned more than 300000 ms ago. An entry
     * whose lastUsedTime is still 0 is kept. Example: returned at 1,000,000 and checked at
     * 1,300,001 gives 300,001 > 300,000, so it is removed.
     */
    private void removeExpiredViews() {
        Iterator<CacheEntry> iterator = cachedViews.iterator();
        while (iterator.hasNext()) {
            CacheEntry entry = iterator.next();
            if (entry.viewRecycled) {
                // 超过超时时长的缓存移除
                if (entry.getLastUsedTime() > 0 && System.currentTimeMillis() - entry.getLastUsedTime() > 300000L) {
                    DebugLogUtil.debug("PointAdViewCache", "getAdView 超时移除" + entry.adId);
                    if (entry.getAdView() != null) {
                        entry.adView.onDestroy();
                    }
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns a shown entry to the reusable pool. Listener and request are cleared so the cached
     * entry keeps no reference to the previous caller, and the timestamp set here drives both sort
     * order and expiry. pageName, tabName and obj are only logged.
     */
    public void cacheView(String pageName, String tabName, Object obj, CacheEntry entry) {
        synchronized (lock) {
            // Sorting before the append keeps the list ascending by lastUsedTime, so the entry
            // stamped with the current time normally lands at the end, where getAdView looks
            // first.
            Collections.sort(cachedViews);
            cachedViews.size();

            entry.setListener(null);
            entry.setAdRequest(null);
            entry.setLastUsedTime(System.currentTimeMillis());
            shownViews.remove(entry);
            cachedViews.add(entry);
            DebugLogUtil.debug("PointAdViewCache", "addViewCache [添加到以展示缓存] channelId:" + pageName + ", adId:" + tabName
                    + ", key:" + obj + " cache size:" + cachedViews.size());
        }
    }

    /**
     * 获取广告View，如果获取不到，则访问接口加载
     */
    public void getAdView(Context context, String pageName, String tabName, AdInfo obj, ViewCallback listener) {
        // Expired entries are purged first so a view past the age limit is not handed out.
        removeExpiredViews();
        CacheEntry entry = null;

        // 查找列表中最后一个匹配的entry

        for (int i = cachedViews.size() - 1; i >= 0; --i) {
            // Scans from the newest end; entry is reset to null on each miss, so it is non-null
            // after the loop only when a match was taken. A match needs the same page and tab and,
            // where both sides have an Activity, the same Activity instance.
            entry = cachedViews.get(i);
            if (entry.matches(pageName, tabName) && !isActivityChanged(context, entry.activityName)) {
                if (entry.adView != null) {
                    DebugLogUtil.debug("PointAdViewCache", "getAdView AdViewCacheEntry:" + tabName);
                    entry.setAdRequest(obj);
                    entry.setListener(listener);
                    // The entry moves from cachedViews to shownViews, carrying the new caller's
                    // listener and request, before onLoaded runs.
                    shownViews.add(entry);
                    cachedViews.remove(entry);
                    break;
                } else {
                    entry = null;
                    break;
                }
            } else {
                entry = null;
            }
        }

        if (entry == null) {// 缓存中没有匹配的，直接请求
            DebugLogUtil.debug("PointAdViewCache", "getAdView mPreLoadAdViews:" + obj.getAdId());

            // Show type 1 selects a banner; any other value falls through to a feed request. Both
            // paths report back through the same listener.
            if (obj.getShowType() == 1) {
                loadBannerAd(context, pageName, tabName, obj, listener);
            } else {
                loadFeedAd(context, pageName, tabName, obj, listener);
            }
        } else {
            DebugLogUtil.debug("PointAdViewCache", "getAdView [从已展示缓存获取] channelId:" + pageName + ", adId:" + tabName
                    + ", adBaseView:" + entry);

            listener.onLoaded(entry);
        }
    }

    /**
     * Reports a change only when a key was stored and the current context is an Activity with a
     * different key. A non-Activity context, or an entry stored with a null key, counts as
     * unchanged.
     */
    private static boolean isActivityChanged(Context context, @Nullable String reqActivityName) {
        if (reqActivityName != null && context instanceof Activity) {
            String activityName = getActivityKey(context);
            if (!reqActivityName.equals(activityName)) {
                DebugLogUtil.debug("PointAdViewCache", "reqActivityName:" + reqActivityName + ", activityName:" + activityName);
                return true;
            }
        }
        return false;
    }

    /**
     * 移除指定频道和广告位的 view 缓存.
     */
    public void removeViews(String pageName, String tabName, Object obj) {
        // Unlike cacheView, removal covers shown entries too, destroying views that callers may
        // still be displaying. obj is used only in the log line.
        synchronized (lock) {
            DebugLogUtil.debug("PointAdViewCache", "removeViewCache channelId:" + pageName + ", key:" + obj);
            for (Iterator<CacheEntry> i = cachedViews.iterator(); i.hasNext(); ) {
                CacheEntry CacheEntry = i.next();
                if (CacheEntry.matches(pageName, tabName)) {
                    DebugLogUtil.debug("PointAdViewCache", "removeViewCache " + CacheEntry.adId);
                    if (CacheEntry.getAdView() != null) {
                        CacheEntry.getAdView().onDestroy();
                    }
                    i.remove();
                }
            }
            for (Iterator<CacheEntry> i = shownViews.iterator(); i.hasNext(); ) {
                CacheEntry CacheEntry = i.next();
                if (CacheEntry.matches(pageName, tabName)) {
                    DebugLogUtil.debug("PointAdViewCache", "removeViewCache " + CacheEntry.adId);
                    if (CacheEntry.getAdView() != null) {
                        CacheEntry.getAdView().onDestroy();
                    }
                    i.remove();
                }
            }
        }
    }



    /**
     * One ad view together with the page and tab it was loaded for, the Activity key it belongs
     * to, and the callback and request of its current user.
     */
    public static class CacheEntry implements Comparable<CacheEntry> {
        String channelId;
        String adId;
        /**
         * Fixed for the life of the entry; the cache, not the entry, calls onDestroy on it.
         */
        private @NonNull
        final AdBaseView adView;
        private AdInfo adRequest;
        private ViewCallback listener;
        /**
         * Zero until cacheView stamps it; used for both ordering and expiry.
         */
        private long lastUsedTime;
        /**
         * Key from getActivityKey at load time; null when the ad was loaded with a non-Activity
         * context.
         */
        private String activityName;
        private boolean viewRecycled = false;//是否说是可重复利用广告view

        public CacheEntry(String channelId, String adId, AdInfo adRequest, @NonNull AdBaseView adView, String activityName) {
            this.channelId = channelId;
            this.adId = adId;
            this.adRequest = adRequest;
            this.adView = adView;
            this.activityName = activityName;
        }

        /**
         * Orders by lastUsedTime ascending, so Collections.sort puts the longest-idle entries
         * first.
         */
        @Override
        public int compareTo(@NonNull CacheEntry other) {
            return Long.compare(this.lastUsedTime, other.lastUsedTime);
        }

        /**
         * Compares the stored channelId with the given page name and adId with the given tab name;
         * the stored ids must be non-null or equals throws.
         */
        public boolean matches(String channelId, String tabName) {
            return this.channelId.equals(channelId) && this.adId.equals(tabName);
        }

        public ViewCallback getListener() {
            return listener;
        }

        public @NonNull
        AdBaseView getAdView() {
            return adView;
        }

        public long getLastUsedTime() {
            return lastUsedTime;
        }

        public void setListener(ViewCallback listener) {
            this.listener = listener;
        }

        public void setLastUsedTime(long lastUsedTime) {
            this.lastUsedTime = lastUsedTime;
        }

        public void setAdRequest(AdInfo adRequest) {
            this.adRequest = adRequest;
        }

        public void setViewRecycled(boolean viewRecycled) {
            this.viewRecycled = viewRecycled;
        }

        @Override
        public String toString() {
            return "AdViewCacheEntry{" +
                    "channelId='" + channelId + '\'' +
                    ", adId='" + adId + '\'' +
                    ", obj=" + adRequest +
                    ", reqActivityName=" + activityName +
                    ", isViewRecycled=" + viewRecycled +
                    ", lastUsedTime=" + lastUsedTime +
                    '}';
        }
    }

    /**
     * onLoaded gets a cached or newly loaded entry, or null when loading failed or gave no usable
     * view; onRemoved fires when the SDK closes or removes a view for the same page and tab.
     */
    public interface ViewCallback {
        /**
         * 当有广告数据返回时被调用
         */
        void onLoaded(CacheEntry cacheEntry);

        /**
         * 当广告view被移除时调用
         */
        void onRemoved();
    }
}
