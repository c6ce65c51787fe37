/*
 * Keeps ad views for feed grid slots so they can be reused rather than rebuilt. A slot asks
 * through getAdView, which first looks in viewCache for a view shown before with the same channel,
 * ad id and key object in the same Activity. Failing that, it takes the oldest preloaded view for
 * that ad id, and otherwise queues the slot's WaitingAdRequest. preLoadAdToCache tops each ad id
 * up to two preloaded views, and each view that arrives is offered first to the head of that ad
 * id's waiting queue, being stored only if not taken. Views a requester accepts move into
 * viewCache, where addViewCache trims views that are off screen or recycled.
 */
package com.smart.app.jijia.novel.ad;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 已展示的广告View缓存
 */
public class GridAdViewCache {
    private static final String TAG = "GridAdViewCache";

    /**
     * 已展示的广告View缓存
     */
    public static class AdViewCacheEntry implements Comparable<AdViewCacheEntry> {
        /**
         * channelId, adId and key together identify the slot this entry serves; matches compares
         * the two strings with equals but key by reference, so an equal but distinct key object
         * finds no entry.
         */
        String channelId;            // 频道ID
        String adId;                 // 广告ID
        Object key;                  // 请求key
        @NonNull
        private final AdBaseView adView;      // 广告视图
        /**
         * Activity key from getActivityKey at request time, or null when the request came from a
         * non-Activity context; getAdView passes over this entry when the asking Activity differs.
         */
        private String reqActivityName;      // 请求时所在Activity key
        /**
         * In addViewCache a recycled entry counts as off screen even while still attached to the
         * window, which makes it eligible for destruction.
         */
        private boolean viewRecycled = false;     // AdBaseView的View是否已被回收
        /**
         * elapsedRealtime millis of the last successful fill, 0 until first set; compareTo orders
         * by it so addViewCache can sort least recently used first.
         */
        private long lastUsedTime;            // 最后使用时间

        public AdViewCacheEntry(String channelId, String adId, Object key, @NonNull AdBaseView adView,
                                String reqActivityName) {
            this.channelId = channelId;
            this.adId = adId;
            this.key = key;
            this.adView = adView;
            this.reqActivityName = reqActivityName;
        }

        /**
         * Ascending by lastUsedTime, so after Collections.sort the least recently used entry sits
         * at index 0 and the most recent at the end.
         */
        @Override
        public int compareTo(@NonNull AdViewCacheEntry another) {
            return Long.compare(lastUsedTime, another.lastUsedTime);
        }

        /**
         * 判断是否为同一对象
         */
        public boolean matches(String channelId, String adId, Object key) {
            // Strings are compared with equals called on this entry's fields, while key is
            // compared by identity, so a null key only matches a null key.
            return this.channelId.equals(channelId) && this.adId.equals(adId) && this.key == key;
        }

        @NonNull
        public AdBaseView getAdView() {
            return adView;
        }

        public void setOperateListener(AdBaseView.FeedViewOperateListener operateListener) {
            adView.setFeedViewOperateListener(operateListener);
        }

        public void setLastUsedTime(long lastUsedTime) {
            this.lastUsedTime = lastUsedTime;
        }

        //设置AdBaseView的视图是否已被回收
        public void setViewRecycled(boolean viewRecycled) {
            this.viewRecycled = viewRecycled;
        }

        @Override
        public String toString() {
            return "AdViewCacheEntry{" +
                    "channelId='" + channelId + '\'' +
                    ", adId='" + adId + '\'' +
                    ", obj=" + key +
                    ", reqActivityName=" + reqActivityName +
                    ", isViewRecycled=" + viewRecycled +
                    ", lastUsedTime=" + lastUsedTime +
                    '}';
        }
    }

    //待填充的广告请求
    public abstract static class WaitingAdRequest {
        /**
         * A slot waiting for a view. Subclasses implement tryFill to put the given view into their
         * slot and return true only if they took it. A false return leaves the request at the head
         * of its queue in fillWaitingAdView, and makes getAdView destroy a preloaded view.
         */
        private String channelId;
        private Object key;
        private String adId;
        /**
         * fillWaitingAdView compares this against the load's context; a mismatch leaves the
         * request queued and unfilled.
         */
        private String reqActivityName;      // 请求时所在Activity key
        /**
         * Taken at construction so fillWaitingAdView can log the wait as now minus this value.
         */
        private long startTime;              // 开始请求时间

        public WaitingAdRequest(String channelId, String adId, Object key, String reqActivityName) {
            this.channelId = channelId;
            this.key = key;
            this.adId = adId;
            this.reqActivityName = reqActivityName;
            this.startTime = SystemClock.elapsedRealtime();
        }

        public String getAdId() {
            return adId;
        }

        public String getChannelId() {
            return channelId;
        }

        public Object getKey() {
            return key;
        }

        public long getStartTime() {
            return startTime;
        }

        //尝试填充广告到请求者的View里
        public abstract boolean tryFill(AdViewCacheEntry cacheEntry);
    }

    //预加载后展示的广告View实体
    private static class AdViewEntry {
        /**
         * A preloaded view not yet handed to any slot; cacheTime is the elapsedRealtime when it
         * was stored and feeds isFresh.
         */
        AdBaseView adView;    //广告View
        long cacheTime;    //获取时间
        String reqActivityName;    //请求时所在Activity key

        public AdViewEntry(AdBaseView adView, long cacheTime, String reqActivityName) {
            this.adView = adView;
            this.cacheTime = cacheTime;
            this.reqActivityName = reqActivityName;
        }

        //缓存时间有效判断，超过2小时返回false
        public boolean isFresh() {
            // 2 * 60 * 60 * 1000L is 7,200,000 ms. elapsedRealtime keeps counting during deep
            // sleep, so a view stored 7,200,001 ms ago is stale even if the device slept through
            // most of it.
            return (SystemClock.elapsedRealtime() - cacheTime) < 2 * 60 * 60 * 1000L;
        }

        @Override
        public String toString() {
            return "AdViewEntry{" +
                    "AdBaseView=" + adView +
                    ", timeMills=" + cacheTime +
                    ", reqActivityName=" + reqActivityName +
                    '}';
        }
    }

    //预加载用的广告View缓存
    private static class PreLoadAd {
        //正在加载中
        private boolean isLoading = false;
        //广告View列表
        private ArrayList<AdViewEntry> adViews = new ArrayList<>();
        /**
         * Reused by buildDebugInfo, which clears and refills it, so a list returned earlier
         * changes on the next call.
         */
        private List<String> debugInfo = new ArrayList<>();

        public void addPreLoadedView(AdViewEntry adViewEntry) {
            if (adViewEntry == null) return;
            adViews.add(adViewEntry);

            DebugLogUtil.debug(TAG, "预加载缓存实时size：" + getPreLoadedCount());
        }

        /**
         * Calls onDestroy on every stored view before clearing, so no view removed here may be
         * shown again.
         */
        public void releasePreLoadedViews() {
            for (int i = 0; i < adViews.size(); i++) {
                AdViewEntry entry = adViews.get(i);
                entry.adView.onDestroy();
            }
            adViews.clear();

            DebugLogUtil.debug(TAG, "预加载缓存实时size：" + getPreLoadedCount());
            logLists(buildDebugInfo(), null);
        }

        public int getPreLoadedCount() {
            return adViews.size();
        }

        /**
         * One status line from isLoading, then one line per stored view with its class name,
         * identity hash in hex and child count.
         */
        public List<String> buildDebugInfo() {
            debugInfo.clear();

            debugInfo.add("预加载缓存  -> " + (isLoading() ? "正请求广告..." : "广告请求完成"));
            for (int i = 0; i < adViews.size(); i++) {
                AdViewEntry adViewEntry = adViews.get(i);
                FrameLayout adView = adViewEntry.adView;
                debugInfo.add(adView.getClass().getSimpleName()
                        + " {" + Integer.toHexString(System.identityHashCode(adView))
                        + ",子:" + adView.getChildCount() + "}");
            }

            return debugInfo;
        }

        public boolean isLoading() {
            return isLoading;
        }

        /**
         * 拿一个已预加载的广告View
         */
        @Nullable
        public AdViewEntry takePreLoadedView(int index) {
            // Removes and returns the entry at index, or null when the list is empty; on a
            // non-empty list an out-of-range index throws IndexOutOfBoundsException. getAdView
            // passes 0, the earliest stored view.
            AdViewEntry entry = null;
            if (!adViews.isEmpty()) {
                entry = adViews.remove(index);

                logLists(buildDebugInfo(), null);
                DebugLogUtil.debug(TAG, "预加载缓存实时size：" + getPreLoadedCount());
            }

            return entry;
        }

        /**
         * Set true by preLoadAdToCache before a request and false when results arrive; it is read
         * only for debug text and toString.
         */
        public void setLoading(boolean loading) {
            isLoading = loading;
        }

        @Override
        public String toString() {
            return "PreLoadAd{" +
                    "isLoading=" + isLoading +
                    ", adViews=" + adViews +
                    '}';
        }
    }

    /**
     * Receives the list loadListAd gets from the SDK; preLoadAdToCache's implementation hands the
     * views to waiters or the preload cache.
     */
    private interface AdLoadCallback {
        void loadAdSuccess(List<AdBaseView> viewList);
    }

    private static GridAdViewCache instance = null;
    private boolean enabled = true;
    private long lastTime = 0L;
    //已展示广告View的引用缓存，用于减少广告View的销毁与重建
    private ArrayList<AdViewCacheEntry> viewCache = new ArrayList<>();
    //每个广告id的预加载缓存
    private Hashtable<String, PreLoadAd> preLoadCache = new Hashtable<>();
    /**
     * Static monitor held by addViewCache, removeViewCache and releaseAllAdView while they change
     * viewCache; releaseAllAdView also clears preLoadCache under it.
     */
    private static final Object LOCK = new Object();
    //等待填充的广告视图队列
    private Hashtable<String, List<WaitingAdRequest>> waitingQueues = new Hashtable<>();
    //正在加载广告的数量
    private int loadingAdCount = 0;

    private static List<String> unusedListA = new ArrayList<>();
    private static List<String> unusedListB = new ArrayList<>();
    private static List<String> unusedListC = new ArrayList<>();
    private List<String> debugLines = new ArrayList<>();

    /**
     * get activity key for different activity objects
     */
    public static String getActivityKey(Context context) {
        // Class name followed by the hex identity hash, so two instances of the same Activity
        // class give different keys: an identity hash of 0x3f2a1 gives the class name plus
        // "3f2a1". Any non-Activity context yields null.
        String key = null;
        if (context instanceof Activity) {
            key = (context.getClass().getName() + Integer.toHexString(System.identityHashCode(context)));
        }

        return key;
    }

    public static GridAdViewCache getInstance() {
        // instance is checked once without the lock and again inside the class lock, so only calls
        // made before it exists take the lock.
        if (instance == null) {
            synchronized (GridAdViewCache.class) {
                if (instance == null) {
                    instance = new GridAdViewCache();
                }
            }
        }

        return instance;
    }

    private List<String> resetDebugLines() {
        // Clears the shared debugLines list and hands it back for reuse.
        debugLines.clear();
        return debugLines;
    }

    private static void logLists(List<String> lineA, List<String> lineB) {
    }

    /**
     * 是不是不同的Activity
     */
    private static boolean isDiffActivity(@NonNull Context context, @Nullable String reqActivityName) {
        // A difference is reported only when a key was recorded and the current context is an
        // Activity. A null reqActivityName or a non-Activity context counts as the same Activity,
        // so such entries can be reused from anywhere.
        if (reqActivityName != null && context instanceof Activity) {
            String activityName = getActivityKey(context);
            if (!reqActivityName.equals(activityName)) {
                DebugLogUtil.debug(TAG, "reqActivityName:" + reqActivityName + ", activityName:" + activityName);
                return true;
            }
        }

        return false;
    }

    /**
     * 获取一个广告View
     *
     * @param preload 缓存中没有可用的广告View时，是否等待广告请求结果
     */
    public void getAdView(Context context, String channelId, String adId, Object key,
                          boolean preload, WaitingAdRequest waitingRequest) {
        //从已展示缓存中查找
        AdViewCacheEntry foundCacheEntry = null;
        // Scans newest-appended first and stops at the first entry for this slot in the same
        // Activity; an entry for the slot from another Activity is passed over, not removed.
        for (int i = viewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry entry = viewCache.get(i);
            if (entry.matches(channelId, adId, key) && !isDiffActivity(context, entry.reqActivityName)) {
                if (entry.adView != null) {
                    foundCacheEntry = entry;
                    DebugLogUtil.debug(TAG, "getAdView AdViewCacheEntry:");
                }
                break;
            }
        }

        if (foundCacheEntry == null) {//没有从已展示缓存中找到
            DebugLogUtil.debug(TAG, "getAdView mPreLoadAdViews:" + preLoadCache);

            //从预加载缓存中查找
            PreLoadAd preLoadAd = preLoadCache.get(adId);
            if (preLoadAd != null) {
                // The oldest preloaded view is taken out before it is validated, so a view that
                // fails the checks is already gone from the list. An empty list returns null and
                // the request falls through to the queue.
                AdViewEntry adViewEntry = preLoadAd.takePreLoadedView(0);
                // Usable only if it was requested from the same Activity (or no key was recorded),
                // is under two hours old and still has at least one child view.
                if (adViewEntry != null
                        && !isDiffActivity(context, adViewEntry.reqActivityName)
                        && adViewEntry.isFresh()
                        && adViewEntry.adView.getChildCount() != 0) {
                    AdViewCacheEntry cacheEntry = new AdViewCacheEntry(channelId, adId, key, adViewEntry.adView, adViewEntry.reqActivityName);

                    DebugLogUtil.debug(TAG, "getAdView [从预加载缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + key
                            + ", adBaseView:" + cacheEntry);

                    // The entry goes into the view cache only if tryFill accepts it; otherwise the
                    // view is destroyed.
                    if (waitingRequest.tryFill(cacheEntry)) {
                        // addViewCache runs before the time is set, so the entry is appended with
                        // lastUsedTime 0 and gets its real time only afterwards, which the next
                        // sort then sees.
                        addViewCache(channelId, adId, key, cacheEntry, adViewEntry.reqActivityName);
                        cacheEntry.setLastUsedTime(SystemClock.elapsedRealtime());
                        cacheEntry.setViewRecycled(false);
                    } else {
                        adViewEntry.adView.onDestroy();
                    }

                    return;
                } else if (adViewEntry != null) {
                    // A preloaded view that fails the checks is destroyed and the call ends. The
                    // requester gets no view and is queued only when preload is true.
                    DebugLogUtil.debug(TAG, "getAdView [AdBaseView不合法] channelId:" + channelId + ", adId:" + adId + ", key:" + key
                            + ", adBaseView:" + adViewEntry.adView);

                    //不合法的AdBaseView，销毁无用
                    adViewEntry.adView.onDestroy();
                    if (preload) {
                        addWaitingAdRequest(adId, waitingRequest);
                    }
                    return;
                }
            }

            // Reached when no PreLoadAd exists for adId or its list was empty; with preload false
            // the slot is left with no view and no queued request.
            if (preload) {
                DebugLogUtil.debug(TAG, "getAdView [等待广告请求结果] channelId:" + channelId + ", adId:" + adId + ", key:" + key);
                addWaitingAdRequest(adId, waitingRequest);
            }
        } else {
            DebugLogUtil.debug(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + key
                    + ", adBaseView:" + foundCacheEntry);

            // A failed fill leaves the cached entry in viewCache with its old time and recycled
            // flag.
            if (waitingRequest.tryFill(foundCacheEntry)) {
                foundCacheEntry.setViewRecycled(false);
                foundCacheEntry.setLastUsedTime(SystemClock.elapsedRealtime());
            }
        }
    }

    /**
     * Appends to the per-adId first-in-first-out list, creating it on first use; there is no
     * duplicate check, so the same request can be queued more than once.
     */
    private void addWaitingAdRequest(String adId, WaitingAdRequest request) {
        List<WaitingAdRequest> waitingQueue = waitingQueues.get(adId);
        if (waitingQueue == null) {
            waitingQueue = new ArrayList<>();
            waitingQueues.put(adId, waitingQueue);
        }

        waitingQueue.add(request);
        DebugLogUtil.debug(TAG, "add WaitingAdViewQueue 实时size：" + waitingQueue.size());
    }

    /**
     * 为等待者填充一个广告View
     *
     * @return 一个请求是否填充成功
     */
    private boolean fillWaitingAdView(Context context, String adId, AdBaseView adView) {
        // Only the head of the queue is tried. If the head was queued from a different Activity
        // than the load's context, or its tryFill returns false, it stays at the head and false is
        // returned. The caller then stores the view in the preload cache instead.
        List<WaitingAdRequest> waitingQueue = waitingQueues.get(adId);
        if (waitingQueue != null && !waitingQueue.isEmpty()) {
            final WaitingAdRequest waitingRequest = waitingQueue.get(0);
            boolean isDiffActivity = isDiffActivity(context, waitingRequest.reqActivityName);
            DebugLogUtil.debug(TAG, "fillWaitingAdView isDiffActivity：" + isDiffActivity);

            AdViewCacheEntry cacheEntry = new AdViewCacheEntry(waitingRequest.getChannelId(), waitingRequest.getAdId(),
                    waitingRequest.getKey(), adView, waitingRequest.reqActivityName);
            if (isDiffActivity) return false;

            if (waitingRequest.tryFill(cacheEntry)) {
                cacheEntry.setLastUsedTime(SystemClock.elapsedRealtime());
                cacheEntry.setViewRecycled(false);
                addViewCache(waitingRequest.getChannelId(), waitingRequest.getAdId(), waitingRequest.getKey(),
                        cacheEntry, waitingRequest.reqActivityName);

                DebugLogUtil.debug(TAG, "fillWaitingAdView [终于等到广告了]  adId:" + adId + ", key:" + waitingRequest.getKey()
                        + ", adBaseView:" + adView
                        + ", 等待时长：" + (SystemClock.elapsedRealtime() - waitingRequest.getStartTime()));

                // The head is removed only after a successful fill, so on failure the next loaded
                // view is offered to the same request again.
                waitingQueue.remove(0);
                DebugLogUtil.debug(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size：" + waitingQueue.size());
                return true;
            }
        }

        return false;
    }

    /**
     * 获取不定数量的广告列表
     */
    private void loadListAd(Context context, int reqAdNum, String channelId, @Nullable String adId,
                            boolean preload, AdPosition adPosition, final AdLoadCallback adLoadCallback) {
        // Forwards to the SDK's getFeedAdView asking for reqAdNum views and passes the loaded list
        // straight to adLoadCallback.
        DebugLogUtil.debug(TAG, "loadListAd start reqAdNum:" + reqAdNum);
        JJAdManager.getInstance().getFeedAdView(context,
                "YOUR_AD_APP_ID", adId, reqAdNum, preload, new JJAdManager.ADUnifiedListener() {
                    @Override
                    public void loadAdSuccess(List<AdBaseView> list) {
                        DebugLogUtil.debug(TAG, "loadListAd end reqAdNum:");
                        adLoadCallback.loadAdSuccess(list);
                    }

                    @Override
                    public void removeView(AdBaseView adView) {

                    }
                }, adPosition);
    }

    /**
     * 类似日历控件列表的复用，缓存已展示过的广告引用，以减少广告的重建与销毁
     */
    public void addViewCache(String channelId, String adId, Object obj, AdViewCacheEntry adViewCacheEntry, String reqActivityName) {
        // Sorts least recently used first, then walks from newest to oldest, counting entries that
        // are detached from the window or marked recycled. From the fifth such entry on, each is
        // destroyed and removed: seven off-screen entries get counts 1 to 7, the three oldest
        // (counts 5, 6, 7) go and four stay. Entries on screen and not recycled are never evicted,
        // so the list has no fixed size limit.
        synchronized (LOCK) {
            Collections.sort(viewCache);
            int reservedSize = 5;//预留个数
            int notInWindowSize = 0;//不在屏幕内的view数量
            for (int i = viewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry entry = viewCache.get(i);
                boolean attachedToWindow = entry.adView.isAttachedToWindow();

                DebugLogUtil.debug(TAG, "addViewCache i:" + i + ", " + entry);

                if ((!attachedToWindow || entry.viewRecycled)) {
                    notInWindowSize++;
                    if (notInWindowSize >= reservedSize) {
                        //保留5个预算量
                        entry.adView.onDestroy();
                        // Removing at i is safe while the loop counts down, because only indices
                        // already visited shift.
                        viewCache.remove(i);
                        DebugLogUtil.debug(TAG, "addViewCache 移除缓存里成view:" + entry);
                    }
                }
            }

            // The new entry is appended after trimming, so it is never evicted by the same call.
            viewCache.add(adViewCacheEntry);
            DebugLogUtil.debug(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId
                    + ", key:" + obj + " cache size:" + viewCache.size());
        }
    }

    /**
     * 释放所有广告View
     */

    public void releaseAllAdView() {
        // Destroys every shown and preloaded view and empties both caches. waitingQueues and
        // loadingAdCount are left as they are, so queued requests can still be filled by later
        // loads.
        DebugLogUtil.debug(TAG, "releaseAllAdView");
        synchronized (LOCK) {
            for (int i = viewCache.size() - 1; i >= 0; i--) {
                AdViewCacheEntry entry = viewCache.get(i);
                entry.adView.onDestroy();
                DebugLogUtil.debug(TAG, "releaseAllAdView adView:" + entry);
            }
            viewCache.clear();

            Iterator<Map.Entry<String, PreLoadAd>> iterator = preLoadCache.entrySet().iterator();
            while (iterator.hasNext()) {
                PreLoadAd preLoadAd = iterator.next().getValue();
                preLoadAd.releasePreLoadedViews();
            }
            preLoadCache.clear();
        }
    }

    /**
     * Removes and destroys the matching cached views and discards the returned entry.
     */
    public void releaseViewCache(String channelId, String adId, Object obj) {
        removeViewCache(channelId, adId, obj);
        DebugLogUtil.debug(TAG, "releaseViewCache channelId: " + channelId + ", key:" + obj);
    }

    /**
     * Removes and destroys every matching entry, not just the first. The return value is the last
     * one removed, which with the backward scan is the one at the lowest index, or null if none
     * matched, and its view has already had onDestroy called.
     */
    public AdViewCacheEntry removeViewCache(String channelId, String adId, Object obj) {
        synchronized (LOCK) {
            AdViewCacheEntry deletedAdViewCacheEntry = null;
            for (int i = viewCache.size() - 1; i >= 0; i--) {
                if (viewCache.get(i).matches(channelId, adId, obj)) {
                    deletedAdViewCacheEntry = viewCache.remove(i);
                    deletedAdViewCacheEntry.adView.onDestroy();
                }
            }
            DebugLogUtil.debug(TAG, "removeViewCache channelId:" + channelId + ", key:" + obj);

            logLists(null, resetDebugLines());

            return deletedAdViewCacheEntry;
        }
    }

    /**
     * 删除等待中的广告请求
     */
    public void removeWaitingAdRequest(WaitingAdRequest waitingRequest) {
        // Removes the first element equal to waitingRequest from its adId queue; a null request or
        // one never queued changes nothing.
        if (waitingRequest == null) return;

        String adId = waitingRequest.getAdId();
        List<WaitingAdRequest> waitingQueue = waitingQueues.get(adId);
        if (waitingQueue != null) {
            waitingQueue.remove(waitingRequest);
            DebugLogUtil.debug(TAG, "remove WaitingAdViewQueue 实时size：" + waitingQueue.size());
        }
    }

    /**
     * 为同一类广告预加载广告View，补足到2个缓存
     */
    public void preLoadAdToCache(Context context, String channelId, @Nullable String adId, boolean preload, AdPosition adPosition) {
        //携带adId的为预加载缓存
        PreLoadAd preLoadAd = preLoadCache.get(adId);
        // The PreLoadAd for adId is created on first use and kept across calls, so a later
        // getAdView for the same adId finds the views this load stores.
        if (preLoadAd == null) {
            preLoadAd = new PreLoadAd();
            preLoadCache.put(adId, preLoadAd);
        }

        int preLoadCount = preLoadAd.getPreLoadedCount();
        DebugLogUtil.debug(TAG, "preLoadAdToCache positionId:" + channelId + ", adId:" + adId + ", 预加载缓存size: " + preLoadCount
                + ", loadingAdCount:" + loadingAdCount);

        final PreLoadAd targetPreLoadAd = preLoadAd;

        int cacheSize = 2;
        // Requests only the shortfall below two: with one view stored, reqAdNum is 1, and with two
        // or more nothing is requested. The check reads the stored count, not isLoading, so a call
        // made while a request is in flight asks again for the same shortfall.
        if (preLoadCount < cacheSize) {
            targetPreLoadAd.setLoading(true);
            final int reqAdNum = cacheSize - preLoadCount;

            DebugLogUtil.debug(TAG, "preLoadAdToCache positionId:" + channelId + ", adId:" + adId + ", reqAdNum:" + reqAdNum
                    + ", 开始请求广告");
            loadingAdCount++;

            // Captured at request time, so every view from this load is tagged with the Activity
            // that was current when it was asked for.
            String reqActivityName = getActivityKey(context);
            loadListAd(context, reqAdNum, channelId, adId, preload, adPosition, new AdLoadCallback() {
                @Override
                public void loadAdSuccess(List<AdBaseView> viewList) {
                    DebugLogUtil.debug(TAG, "preLoadAdToCache positionId:" + channelId + ", adId:" + adId + ", reqAdNum:" + reqAdNum
                            + ", list:" + viewList);

                    if (viewList != null) {
                        // Each view is first offered to the head of the waiting queue; a view
                        // taken there goes to viewCache through fillWaitingAdView, and any other
                        // is stored with its arrival time as cacheTime.
                        for (int i = 0; i < viewList.size(); i++) {
                            //先填充等待者，未使用的加入预加载缓存
                            AdBaseView adView = viewList.get(i);
                            boolean filledWaitingAd = fillWaitingAdView(context, adId, adView);
                            if (!filledWaitingAd) {
                                DebugLogUtil.debug(TAG, "preLoadAdToCache positionId:" + channelId + ", adId:" + adId
                                        + ", view:" + adView + " 未使用，加入缓存里");
                                targetPreLoadAd.addPreLoadedView(new AdViewEntry(adView, SystemClock.elapsedRealtime(), reqActivityName));
                            }
                        }
                    }

                    // Runs even when viewList is null, so the loading flag and counter are reset
                    // on an empty result too.
                    targetPreLoadAd.setLoading(false);
                    loadingAdCount--;
                    DebugLogUtil.debug(TAG, "preLoadAdToCache positionId:" + channelId + ", adId:" + adId + ", num:" + reqAdNum
                            + ", 广告请求完成");
                }
            });
        }
    }
}
