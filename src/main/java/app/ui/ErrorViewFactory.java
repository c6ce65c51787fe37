package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.ad.GridAdViewCache;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.DisplayUtil;

/**
 * The ads of one list adapter, one per list item (the key). Views are kept in GridAdViewCache, so a
 * row that comes back into view shows the same ad again; the factory remembers which items it
 * asked for, so that it can let them go. It also builds the placeholder that debug builds show
 * where an ad failed.
 */
public class ErrorViewFactory {
    private static final String TAG = "ErrorViewFactory";
    /** adType of a banner slot, as PlateBean.getAdType gives it; every other type is a feed ad. */
    private static final int BANNER_AD = 1;

    /**
     * Told when the ad of an item is ready. It returns false when the row no longer shows that
     * item; the ad then stays in the cache for the item.
     */
    public interface AdViewCallback {
        boolean onViewReady(AdBaseView view);
    }

    /** What the factory asked for one item. */
    private static class Slot {
        final String channelId;
        final String adId;
        GridAdViewCache.WaitingAdRequest request;
        GridAdViewCache.AdViewCacheEntry entry;

        Slot(String channelId, String adId) {
            this.channelId = channelId;
            this.adId = adId;
        }
    }

    /** How many released items keep their ad; beyond that the oldest released ad is destroyed. */
    private final int maxReleased;
    private final HashMap<Object, Slot> slots = new HashMap<>();
    /** Released items, oldest first. */
    private final LinkedHashMap<Object, Slot> released = new LinkedHashMap<>();

    public ErrorViewFactory(int maxReleased) {
        this.maxReleased = maxReleased;
    }

    /**
     * A grey block with the message, in place of an ad that failed to load.
     *
     * @param width    px, or -1 for the full width
     * @param heightDp dp
     */
    public static AdBaseView createErrorView(Context context, String message, int width, int heightDp) {
        AdBaseView view = new AdBaseView(context, null, 0, 0);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(0xFFB0B0B0);
        view.addView(text, new FrameLayout.LayoutParams(width < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width,
                DisplayUtil.dp2px(context, heightDp)));
        return view;
    }

    /**
     * Gives the item its ad: the one it showed before if the cache still holds it, else a new one.
     * Feed ads come through GridAdViewCache's preload; banner ads are requested one at a time.
     *
     * @param width  px; the SDK gets it in dp
     * @param height px; 0 lets the SDK choose
     */
    public void loadAd(Context context, String posId, String channelId, String adId, int adType, String adScene,
                       Object key, int width, int height, @NonNull AdViewCallback callback) {
        DebugLogUtil.debugFormat(TAG, "loadAd pos[%s] scene[%s] adId[%s] adType[%d] key[%s]", posId, adScene, adId, adType, key);
        Slot slot = slots.get(key);
        if (slot != null) {
            GridAdViewCache.getInstance().removeWaitingAdRequest(slot.request);
        }
        if (slot == null || !slot.channelId.equals(channelId) || !slot.adId.equals(adId)) {
            if (slot != null) {
                slot.request = null;
                releaseViewCache(slot, key);
            }
            slot = new Slot(channelId, adId);
            slots.put(key, slot);
        }
        released.remove(key);

        final Slot target = slot;
        final boolean[] filled = {false};
        target.request = new GridAdViewCache.WaitingAdRequest(channelId, adId, key, GridAdViewCache.getActivityKey(context)) {
            @Override
            public boolean tryFill(GridAdViewCache.AdViewCacheEntry cacheEntry) {
                filled[0] = true;
                target.entry = cacheEntry;
                return callback.onViewReady(cacheEntry.getAdView());
            }
        };
        AdPosition position = new AdPosition.Builder()
                .setWidth(DisplayUtil.px2dp(context, width))
                .setHeight(DisplayUtil.px2dp(context, height))
                .build();

        boolean feed = adType != BANNER_AD;
        GridAdViewCache.getInstance().getAdView(context, channelId, adId, key, feed, target.request);
        if (feed) {
            GridAdViewCache.getInstance().preLoadAdToCache(context, channelId, adId, false, position);
        } else if (!filled[0]) {
            loadBannerAd(context, target, key, position);
        }
    }

    private void loadBannerAd(Context context, Slot slot, Object key, AdPosition position) {
        final GridAdViewCache.WaitingAdRequest request = slot.request;
        JJAdManager.getInstance().getBannerAdView(context, "YOUR_AD_APP_ID", slot.adId, new JJAdManager.AdEventListener() {
            @Override
            public void onAdLoaded(AdBaseView adBaseView) {
                // A later loadAd or a release of the item has replaced the request meanwhile.
                if (slot.request != request || adBaseView == null) {
                    if (adBaseView != null) {
                        adBaseView.onDestroy();
                    }
                    return;
                }
                GridAdViewCache.AdViewCacheEntry entry = new GridAdViewCache.AdViewCacheEntry(slot.channelId, slot.adId,
                        key, adBaseView, GridAdViewCache.getActivityKey(context));
                GridAdViewCache.getInstance().addViewCache(slot.channelId, slot.adId, key, entry, GridAdViewCache.getActivityKey(context));
                request.tryFill(entry);
            }

            @Override
            public void onError() {
                DebugLogUtil.debugFormat(TAG, "loadBannerAd onError adId[%s] key[%s]", slot.adId, key);
            }

            @Override
            public void onAdClose() {
                // The row takes the closed ad out through the view's FeedViewOperateListener.
                DebugLogUtil.debugFormat(TAG, "loadBannerAd onAdClose adId[%s] key[%s]", slot.adId, key);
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
        }, position);
    }

    /**
     * The item's row lets go of its ad. The ad stays cached for the item; only the oldest released
     * ads beyond the limit are destroyed.
     */
    public void releaseAd(Object key) {
        Slot slot = slots.get(key);
        if (slot == null) {
            return;
        }
        GridAdViewCache.getInstance().removeWaitingAdRequest(slot.request);
        slot.request = null;
        if (slot.entry != null) {
            slot.entry.setViewRecycled(true);
        }
        released.remove(key);
        released.put(key, slot);
        Iterator<Map.Entry<Object, Slot>> iterator = released.entrySet().iterator();
        while (released.size() > maxReleased && iterator.hasNext()) {
            Map.Entry<Object, Slot> oldest = iterator.next();
            iterator.remove();
            slots.remove(oldest.getKey());
            releaseViewCache(oldest.getValue(), oldest.getKey());
        }
    }

    /**
     * Destroys every ad this factory asked for.
     */
    public void clear() {
        for (Map.Entry<Object, Slot> item : new ArrayList<>(slots.entrySet())) {
            GridAdViewCache.getInstance().removeWaitingAdRequest(item.getValue().request);
            releaseViewCache(item.getValue(), item.getKey());
        }
        slots.clear();
        released.clear();
    }

    private static void releaseViewCache(Slot slot, Object key) {
        slot.entry = null;
        GridAdViewCache.getInstance().releaseViewCache(slot.channelId, slot.adId, key);
    }
}
