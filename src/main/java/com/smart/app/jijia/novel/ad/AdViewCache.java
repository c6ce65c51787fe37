/*
 * Caches feed ad views so they can be reused, keyed by slot (channelId, adId, key) and by Activity
 * instance. It keeps three stores: per-adId preload caches of fetched views not yet shown, a list
 * of views already handed to requesters, and per-adId queues of requests still waiting for a view.
 * getAdView looks first for a matching shown entry, then takes the oldest preloaded view, and
 * otherwise can queue the request. preLoadAdToCache tops a preload cache up to two views and
 * offers each arriving view to the head of that adId's waiting queue before caching it. Shown
 * entries are ordered by last use time and trimmed in addViewCache.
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
import java.util.List;

public class AdViewCache {
    private static final String TAG = "AdViewCache";
    /**
     * Held by addViewCache and removeViewCache while they change viewCaches.
     */
    private static final Object LOCK = new Object();

    /**
     * Preloaded views for one adId; the loading flag stops preLoadAdToCache from starting a second
     * request while one is in flight.
     */
    private static class PreLoadCache {
        private boolean loading = false;
        private ArrayList<AdViewEntry> adViews = new ArrayList<>();
        /**
         * One list reused by every getDebugInfo call, so a list returned earlier changes when the
         * method runs again.
         */
        private List<String> keys = new ArrayList<>();

        public void addAdView(AdViewEntry adViewEntry) {
            if (adViewEntry != null) {
                adViews.add(adViewEntry);
                DebugLogUtil.debug(TAG, "预加载缓存实时size：" + getSize());
            }
        }

        public int getSize() {
            return adViews.size();
        }

        /**
         * Builds one status line for the loading flag, then one line per view with its class name,
         * hex identity hash and child count.
         */
        public List<String> getDebugInfo() {
            keys.clear();
            keys.add("预加载缓存  -> " + (isLoading() ? "正请求广告..." : "广告请求完成"));
            for (int i = 0; i < adViews.size(); i++) {
                FrameLayout view = adViews.get(i).adView;
                keys.add(view.getClass().getSimpleName() + " {" + Integer.toHexString(System.identityHashCode(view)) + ",子:" + view.getChildCount() + "}");
            }
            return keys;
        }

        public boolean isLoading() {
            return loading;
        }

        @Nullable
        public AdViewEntry pollAdView(int index) {
            if (!adViews.isEmpty()) {
                AdViewEntry adViewEntry = adViews.remove(index);
                syncKeyLists(getDebugInfo(), null);
                DebugLogUtil.debug(TAG, "预加载缓存实时size：" + getSize());
                return adViewEntry;
            }
            return null;
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        @Override
        public String toString() {
            return "PreLoadAd{" +
                    "isLoading=" + loading +
                    ", adViews=" + adViews +
                    '}';
        }
    }

    /**
     * A preloaded view with its elapsedRealtime fetch time and the name of the Activity that asked
     * for it, or null if the context was not an Activity.
     */
    private static class AdViewEntry {
        AdBaseView adView;
        long timeMillis;
        String reqActivityName;

        public AdViewEntry(AdBaseView adView, long timeMillis, String reqActivityName) {
            this.adView = adView;
            this.timeMillis = timeMillis;
            this.reqActivityName = reqActivityName;
        }

        public boolean isValid() {
            long currTimeMillis = SystemClock.elapsedRealtime();
            // 2*60*60*1000 = 7,200,000 ms, i.e. two hours. Example: stored at 1,000,000 and
            // checked at 8,200,000 gives a gap of exactly 7,200,000, which is not below the limit,
            // so the view is stale. elapsedRealtime is the same clock preLoadAdToCache records
            // with.
            return currTimeMillis - timeMillis < 2 * 60 * 60 * 1000;
        }

        @Override
        public String toString() {
            return "AdViewEntry{" +
                    "AdBaseView=" + adView +
                    ", timeMills=" + timeMillis +
                    ", reqActivityName=" + reqActivityName +
                    '}';
        }
    }

    /**
     * A view assigned to one (channelId, adId, key) slot. compareTo orders by lastUsedTime
     * ascending, so Collections.sort puts the least recently used entry first.
     */
    public static class AdViewCacheEntry implements Comparable<AdViewCacheEntry> {
        String channelId;
        String adId;
        Object key;
        @NonNull
        private final AdBaseView adView;
        private String reqActivityName;
        private boolean isViewRecycled = false;
        private long lastUsedTime;

        public AdViewCacheEntry(String channelId, String adId, Object key, @NonNull AdBaseView adView, String reqActivityName) {
            this.channelId = channelId;
            this.adId = adId;
            this.key = key;
            this.adView = adView;
            this.reqActivityName = reqActivityName;
        }

        @Override
        public int compareTo(@NonNull AdViewCacheEntry that) {
            return Long.compare(this.lastUsedTime, that.lastUsedTime);
        }

        public boolean matches(String channelId, String adId, Object key) {
            // channelId and adId compare with equals, so this entry's values must be non-null; key
            // compares by reference, so an equal but distinct key object does not match.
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

        public void setViewRecycled(boolean viewRecycled) {
            isViewRecycled = viewRecycled;
        }

        @Override
        public String toString() {
            return "AdViewCacheEntry{" +
                    "channelId='" + channelId + '\'' +
                    ", adId='" + adId + '\'' +
                    ", obj=" + key +
                    ", reqActivityName=" + reqActivityName +
                    ", isViewRecycled=" + isViewRecycled +
                    ", lastUsedTime=" + lastUsedTime +
                    '}';
        }
    }

    /**
     * Callers subclass this to receive a view; startTime is taken at construction and used only to
     * log how long the request waited.
     */
    public abstract static class WaitingAdRequest { //封装一顿Ad参数

        private String channelId;
        private String adId;
        private Object key;
        private String reqActivityName;
        private long startTime;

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

        /**
         * Returning true means the view was taken. On false, getAdView puts a preloaded view back
         * in its cache, and fillWaitingAdView leaves the request at the head of its queue.
         */
        public abstract boolean fillAdView(AdViewCacheEntry adBaseViewInfo);
    }

    private interface AdLoadListener {
        void loadAdSuccess(List<AdBaseView> adBaseViews);
    }

    private static AdViewCache instance;
    /**
     * Keyed by adId; entries are created in preLoadAdToCache and never removed.
     */
    private Hashtable<String, PreLoadCache> preLoadCaches = new Hashtable<>();
    /**
     * Views already handed out, kept so the same slot in the same Activity gets its view back.
     */
    private ArrayList<AdViewCacheEntry> viewCaches = new ArrayList<>();
    /**
     * Per-adId FIFO of requests that found no view; filled only from preload callbacks.
     */
    private Hashtable<String, List<WaitingAdRequest>> waitingQueues = new Hashtable<>();
    private List<String> keyList = new ArrayList<>();
    private static List<String> tempKeysA = new ArrayList<>();
    private static List<String> tempKeysB = new ArrayList<>();
    private static List<String> tempKeysC = new ArrayList<>();
    private boolean enabled = true;
    private long lastLoadTime = 0;
    /**
     * Raised when a preload request starts and lowered in its success callback.
     */
    private int loadingAdCount = 0;


    /**
     * Class name plus hex identity hash, so two instances of the same Activity class get different
     * names. Any non-Activity context gives null, which isDiffActivity treats as a match.
     */
    public static String getActivityName(Context context) {
        if (context instanceof Activity) {
            return context.getClass().getName() + Integer.toHexString(System.identityHashCode(context));
        }
        return null;
    }

    public static AdViewCache getInstance() {
        if (instance == null) {
            synchronized (AdViewCache.class) {
                if (instance == null) {
                    instance = new AdViewCache();
                }
            }
        }
        return instance;
    }

    private List<String> resetKeyList() {
        keyList.clear();
        return keyList;
    }

    /**
     * True only when a name was recorded and the context is an Activity whose name differs; a null
     * name or a non-Activity context counts as the same Activity.
     */
    private static boolean isDiffActivity(Context context, @Nullable String reqActivityName) {
        if (reqActivityName == null || !(context instanceof Activity)) {
            return false;
        }
        String currActivityName = getActivityName(context);
        if (!reqActivityName.equals(currActivityName)) {
            DebugLogUtil.debug(TAG, "reqActivityName:" + reqActivityName + ", activityName:" + currActivityName);
            return true;
        }
        return false;
    }

    private void loadListAd(Context context, int reqAdNum, String positionId, @Nullable String adId, boolean autoShowFlag, AdPosition adPosition, final AdLoadListener listener) {
        DebugLogUtil.debug(TAG, "loadListAd start reqAdNum:" + reqAdNum);
        // Asks the SDK for reqAdNum views and forwards the list unchanged; the removeView callback
        // does nothing here.
        JJAdManager.getInstance().getFeedAdView(context, "YOUR_AD_APP_ID", adId, reqAdNum, autoShowFlag, new JJAdManager.ADUnifiedListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> list) {
                DebugLogUtil.debug(TAG, "loadListAd end reqAdNum:");
                listener.loadAdSuccess(list);
            }

            @Override
            public void removeView(AdBaseView view) {
            }
        }, adPosition);
    }

    /**
     * Sorts by lastUsedTime and walks from the most recently used end, counting entries that are
     * detached from a window or marked recycled. The first two such entries are kept; the third
     * and later are destroyed and removed. Example: five entries with those at indices 4, 2, 1 and
     * 0 detached: 4 and 2 stay, 1 and 0 go. Walking backwards keeps the indices valid across
     * removals. The new entry is appended unsorted; the next call sorts again. channelId, adId and
     * key are used only for logging.
     */
    public void addViewCache(String channelId, String adId, Object key, AdViewCacheEntry adViewCacheEntry, String reqActivityName) {
        synchronized (LOCK) {
            // 查找最少使用的view
            Collections.sort(viewCaches);
            int count = 0;
            for (int i = viewCaches.size() - 1; i >= 0; i--) {
                AdViewCacheEntry cache = viewCaches.get(i);
                boolean attachedToWindow = cache.adView.isAttachedToWindow();
                DebugLogUtil.debug(TAG, "addViewCache i:" + i + ", " + cache);
                if (!attachedToWindow || cache.isViewRecycled) {
                    if (++count >= 3) {
                        cache.adView.onDestroy();
                        viewCaches.remove(i);
                        DebugLogUtil.debug(TAG, "addViewCache 移除缓存里成view:" + cache);
                    }
                }
            }
            viewCaches.add(adViewCacheEntry);
            DebugLogUtil.debug(TAG, "addViewCache [添加到以展示缓存] channelId:" + channelId + ", adId:" + adId + ", key:" + key + " cache size:" + viewCaches.size());
        }
    }

    /**
     * Sources are tried in a fixed order: shown cache, then preload cache, then the waiting queue
     * (only when isPreload). A request queued here is filled later by fillWaitingAdView when a
     * preload callback delivers a view for adId.
     */
    public void getAdView(Context context, String channelId, String adId, Object key, boolean isPreload, WaitingAdRequest waitingAdRequest) {
        // 从viewCaches获取view
        AdViewCacheEntry adViewCacheEntry = null;
        // Searching from the end gives the newest matching entry first; a match made in another
        // Activity is skipped and the search goes on.
        for (int i = viewCaches.size() - 1; i >= 0; i--) {
            AdViewCacheEntry cache = viewCaches.get(i);
            if (cache.matches(channelId, adId, key) && !isDiffActivity(context, cache.reqActivityName)) {
                if (cache.adView != null) {
                    DebugLogUtil.debug(TAG, "getAdView AdViewCacheEntry:");
                    adViewCacheEntry = cache;
                }
                break;
            }
        }

        if (adViewCacheEntry == null) {
            DebugLogUtil.debug(TAG, "getAdView mPreLoadAdViews:" + preLoadCaches);
            PreLoadCache preLoadCache = preLoadCaches.get(adId);
            if (preLoadCache != null) {
                // Takes the oldest preloaded view; from here on it is out of the preload cache
                // unless it is put back below.
                AdViewEntry preAdViewEntry = preLoadCache.pollAdView(0);
                if (preAdViewEntry != null) {
                    // Reused only if made for this Activity, younger than two hours and holding at
                    // least one child view.
                    if (!isDiffActivity(context, preAdViewEntry.reqActivityName) && preAdViewEntry.isValid() && preAdViewEntry.adView.getChildCount() != 0) {
                        adViewCacheEntry = new AdViewCacheEntry(channelId, adId, key, preAdViewEntry.adView, preAdViewEntry.reqActivityName);
                        DebugLogUtil.debug(TAG, "getAdView [从预加载缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adBaseView:" + adViewCacheEntry);
                        // The view joins viewCaches only after the request takes it; a refusal
                        // returns it to the end of the preload list.
                        if (waitingAdRequest.fillAdView(adViewCacheEntry)) {
                            addViewCache(channelId, adId, key, adViewCacheEntry, preAdViewEntry.reqActivityName);
                            adViewCacheEntry.setLastUsedTime(SystemClock.elapsedRealtime());
                            adViewCacheEntry.setViewRecycled(false);
                        } else {
                            preLoadCache.addAdView(preAdViewEntry);
                        }
                        return;
                    } else {
                        DebugLogUtil.debug(TAG, "getAdView [AdBaseView不合法] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adBaseView:" + preAdViewEntry.adView);
                        // The view is destroyed and not returned to the cache, and this call does
                        // not start a new preload.
                        preAdViewEntry.adView.onDestroy();
                        // An invalid preloaded view ends the call here; the request is queued
                        // only when isPreload is true.
                        if (isPreload) {
                            addWaitingAdView(adId, waitingAdRequest);
                        }
                        return;
                    }
                }
            }
            // With isPreload false and nothing found, the call returns without filling or
            // queueing, so fillAdView is never called.
            if (isPreload) {
                // 没有可用缓存，加入等待队列
                DebugLogUtil.debug(TAG, "getAdView [等待广告请求结果] channelId:" + channelId + ", adId:" + adId + ", key:" + key);
                addWaitingAdView(adId, waitingAdRequest);
            }
        } else {
            DebugLogUtil.debug(TAG, "getAdView [从已展示缓存获取] channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adBaseView:" + adViewCacheEntry);
            // If the request refuses the shown view, its recycled flag and last-used time stay as
            // they were.
            if (waitingAdRequest.fillAdView(adViewCacheEntry)) {
                adViewCacheEntry.setViewRecycled(false);
                adViewCacheEntry.setLastUsedTime(SystemClock.elapsedRealtime());
            }
        }
    }

    /**
     * Creates the per-adId cache on first use, then asks for 2 - size views when fewer than two
     * are held and no request is in flight. Example: size 1 gives reqAdNum 1, size 0 gives 2, size
     * 2 requests nothing. The loading flag is cleared only inside the success callback.
     */
    public void preLoadAdToCache(Context context, String positionId, @Nullable String adId, boolean autoShowFlag, AdPosition adPosition) {
        PreLoadCache preLoadCache = preLoadCaches.get(adId);
        if (preLoadCache == null) {
            preLoadCache = new PreLoadCache();
            preLoadCaches.put(adId, preLoadCache);
        }

        int num = preLoadCache.getSize();
        DebugLogUtil.debug(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", 预加载缓存size: " + num + ", loadingAdCount:" + loadingAdCount);
        if (num < 2 && !preLoadCache.loading) {
            preLoadCache.setLoading(true);
            final int reqAdNum = 2 - num;
            DebugLogUtil.debug(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", 开始请求广告");
            loadingAdCount += 1;
            // Captured now, so each cached view carries the Activity that made the request, not
            // the one current when it arrives.
            String activityName = getActivityName(context);
            final PreLoadCache cache = preLoadCache;
            loadListAd(context, reqAdNum, positionId, adId, autoShowFlag, adPosition, new AdLoadListener() {
                @Override
                public void loadAdSuccess(List<AdBaseView> adBaseViewInfos) {
                    DebugLogUtil.debug(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", reqAdNum:" + reqAdNum + ", list:" + adBaseViewInfos);
                    if (adBaseViewInfos != null) {
                        // Each arriving view goes first to the head waiting request for adId; only
                        // views it refuses are cached, so the cache can hold fewer than two
                        // afterwards. A null list skips straight to clearing the loading flag.
                        for (int i = 0; i < adBaseViewInfos.size(); i++) {
                            AdBaseView adViewInfo = adBaseViewInfos.get(i);
                            boolean used = fillWaitingAdView(context, adId, adViewInfo);
                            if (!used) {
                                DebugLogUtil.debug(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", view:" + adViewInfo + " 未使用，加入缓存里");
                                cache.addAdView(new AdViewEntry(adViewInfo, SystemClock.elapsedRealtime(), activityName));
                            }
                        }
                    }
                    cache.setLoading(false);
                    loadingAdCount -= 1;
                    DebugLogUtil.debug(TAG, "preLoadAdToCache positionId:" + positionId + ", adId:" + adId + ", num:" + reqAdNum + ", 广告请求完成");
                }
            });
        }
    }


    /**
     * Destroys and drops every shown entry for this slot; the result of removeViewCache is
     * discarded.
     */
    public void releaseViewCache(String channelId, String adId, Object key) {
        removeViewCache(channelId, adId, key);
        DebugLogUtil.debug(TAG, "releaseViewCache channelId: " + channelId + ", key:" + key);
    }

    /**
     * Every matching entry is removed and destroyed; the one returned is the last removed, i.e.
     * the match with the lowest index, already destroyed, or null if none matched.
     */
    public AdViewCacheEntry removeViewCache(String channelId, String adId, Object key) {
        synchronized (LOCK) {
            AdViewCacheEntry result = null;
            for (int i = viewCaches.size() - 1; i >= 0; i--) {
                AdViewCacheEntry cache = viewCaches.get(i);
                if (cache.matches(channelId, adId, key)) {
                    result = viewCaches.remove(i);
                    result.adView.onDestroy();
                }
            }
            DebugLogUtil.debug(TAG, "removeViewCache channelId:" + channelId + ", key:" + key);
            List<String> keys = resetKeyList();
            syncKeyLists(null, keys);
            return result;
        }
    }

    /**
     * Removes the request from its adId queue using equals; a null request or an adId with no
     * queue is ignored.
     */
    public void removeWaitingAdView(WaitingAdRequest waitingAdRequest) {
        if (waitingAdRequest != null) {
            List<WaitingAdRequest> waitingAdViewQueue = waitingQueues.get(waitingAdRequest.getAdId());
            if (waitingAdViewQueue != null) {
                waitingAdViewQueue.remove(waitingAdRequest);
                DebugLogUtil.debug(TAG, "remove WaitingAdViewQueue 实时size：" + waitingAdViewQueue.size());
            }
        }
    }

    /**
     * Appends to the adId queue, creating it on first use; the same request added twice is queued
     * twice.
     */
    private void addWaitingAdView(String adId, WaitingAdRequest waitingAdRequest) {
        List<WaitingAdRequest> waitingAdViewQueue = waitingQueues.get(adId);
        if (waitingAdViewQueue == null) {
            waitingAdViewQueue = new ArrayList<>();
            waitingQueues.put(adId, waitingAdViewQueue);
        }
        waitingAdViewQueue.add(waitingAdRequest);
        DebugLogUtil.debug(TAG, "add WaitingAdViewQueue 实时size：" + waitingAdViewQueue.size());
    }

    /**
     * Only the head of the queue is tried. If it belongs to another Activity or refuses the view,
     * false is returned, the view goes to the preload cache, and the head stays in place, so
     * requests behind it keep waiting.
     */
    private boolean fillWaitingAdView(Context context, String adId, AdBaseView adBaseView) {
        List<WaitingAdRequest> waitingAdViewQueue = waitingQueues.get(adId);
        if (waitingAdViewQueue != null && !waitingAdViewQueue.isEmpty()) {
            WaitingAdRequest waitingAdRequest = waitingAdViewQueue.get(0);
            boolean diffActivity = isDiffActivity(context, waitingAdRequest.reqActivityName);
            DebugLogUtil.debug(TAG, "fillWaitingAdView isDiffActivity：" + diffActivity);

            AdViewCacheEntry adViewCacheEntry = new AdViewCacheEntry(waitingAdRequest.getChannelId(), waitingAdRequest.getAdId(), waitingAdRequest.getKey(), adBaseView, waitingAdRequest.reqActivityName);
            // The Activity check comes first, so fillAdView is never called for a request from
            // another Activity.
            if (!diffActivity && waitingAdRequest.fillAdView(adViewCacheEntry)) {
                adViewCacheEntry.setLastUsedTime(SystemClock.elapsedRealtime());
                adViewCacheEntry.setViewRecycled(false);
                addViewCache(waitingAdRequest.getChannelId(), waitingAdRequest.getAdId(), waitingAdRequest.getKey(), adViewCacheEntry, waitingAdRequest.reqActivityName);
                DebugLogUtil.debug(TAG, "fillWaitingAdView [终于等到广告了]  adId:" + adId + ", key:" + waitingAdRequest.getKey() + ", adBaseView:" + adBaseView + ", 等待时长：" + (SystemClock.elapsedRealtime() - waitingAdRequest.getStartTime()));
                // The head is dequeued only after it accepted the view and the view was added to
                // viewCaches.
                waitingAdViewQueue.remove(0);
                DebugLogUtil.debug(TAG, "fillWaitingAdView WaitingAdViewQueue 实时size：" + waitingAdViewQueue.size());
                return true;
            }
        }
        return false;
    }

    private static void syncKeyLists(List<String> tmp1, List<String> tmp2) {
    }

}
