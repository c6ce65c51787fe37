/*
 * Shows one feed ad in a list row. bind tags the container with the row's AdInfo and calls
 * fillAdView, which registers a waiting request with AdViewCache and then asks the cache to
 * preload the ad. When the cache hands an entry to that request, the ad view is moved into the
 * container and the row becomes visible. The container tag is the shared check: it is set in bind
 * and cleared in onViewRecycled, so a result that arrives after the row was recycled is refused.
 * onViewRecycled also detaches the loaded entry and withdraws the pending request.
 */
package com.smart.app.jijia.novel.recommend.item;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.novel.model.AdInfo;
import app.util.ScreenUtils;
import app.util.DisplayUtil;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.ad.AdViewCache;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

public class AllListAdViewHolder extends BaseViewHolder {
    private FrameLayout adContainer;
    /**
     * The request currently registered with AdViewCache; it is kept so the next bind or a recycle
     * can withdraw it before it fills a row that no longer shows this ad.
     */
    private AdViewCache.WaitingAdRequest adLoadListener;
    private AdViewCache.AdViewCacheEntry loadedAd;
    private AdInfo adItem;

    public AllListAdViewHolder(Context context, @NonNull View itemView, int type) {
        super(context, itemView);
        adContainer = itemView.findViewById(R.id.cards_item_adplace_container);
        this.type = type;
        // Stays hidden until an ad actually fills, so an empty row takes no space.
        itemView.setVisibility(View.GONE);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        if (item instanceof AdInfo) {
            DebugLogUtil.debug("AdViewHolder", "onViewAttachedToWindow..." + ((AdInfo) item).getAdId());
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        if (item instanceof AdInfo) {
            DebugLogUtil.debug("AdViewHolder", "onViewDetachedFromWindow..." + ((AdInfo) item).getAdId());
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        adContainer.setTag(null);
        adContainer.removeAllViews();
        if (loadedAd != null) {
            loadedAd.setOperateListener(null);
            // Marks the entry as recycled and drops its removal listener, so it can no longer hide
            // or remove this row.
            loadedAd.setViewRecycled(true);
            loadedAd = null;
        }
        AdViewCache.getInstance().removeWaitingAdView(adLoadListener);
    }

    @Override
    public void bind(Object item, int position) {
        super.bind(item, position);
        if (item instanceof AdInfo) {
            adItem = (AdInfo) item;
            // Hidden again on every bind, because the previous ad was just removed and the new one
            // has not filled yet.
            itemView.setVisibility(View.GONE);
            adContainer.setTag(adItem);
            adContainer.removeAllViews();
            loadedAd = null;
            fillAdView(itemView, adContainer, position);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Compares by identity, so an equal but different AdInfo instance counts as a different ad; a
     * null adItem always gives false.
     */
    private boolean isSameAd(View container, AdInfo adItem) {
        boolean isSame = false;
        Object tag = container.getTag();
        if (adItem != null) {
            isSame = tag == adItem;
        }
        return isSame;
    }

    private void fillAdView(final View itemView, final FrameLayout container, final int position) {
        DebugLogUtil.debug("AdViewHolder", "fillADView " + position);

        // Withdraws the previous request first, so at most one request from this holder waits in
        // the cache.
        AdViewCache.getInstance().removeWaitingAdView(adLoadListener);
        AdViewCache.getInstance().getAdView(context, adItem.getAdType(), adItem.getAdId(), adItem, false,
                adLoadListener = new AdViewCache.WaitingAdRequest(adItem.getAdType(),
                adItem.getAdId(), adItem, AdViewCache.getActivityName(context)) {
            @Override
            public boolean fillAdView(AdViewCache.AdViewCacheEntry ad) {
                boolean isBind = isSameAd(container, adItem);
                DebugLogUtil.debug("AdViewHolder", "onLoadSuccess isBind:" + isBind + ", " + ad + ", newsCardItemAd: " + adItem);
                if (isBind) {
                    loadedAd = ad;
                    // A view can have only one parent and addView throws if it is still attached
                    // elsewhere, for example to a row it filled earlier.
                    removeFromParent(ad.getAdView());
                    container.addView(ad.getAdView(), new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    itemView.setVisibility(View.VISIBLE);
                    ad.setOperateListener(new AdBaseView.FeedViewOperateListener() {
                        @Override
                        public void onRemoveView() {
                            Log.d("AdViewHolder", "removeView");
                            ad.setOperateListener(null);
                            itemView.setVisibility(View.GONE);
                            container.removeAllViews();
                            // Removes the row from the adapter using the position captured when
                            // fillAdView was called from bind.
                            getAdapter().removeItem(adItem, position);
                            AdViewCache.getInstance().releaseViewCache("infoStreamChannel.getId()", adItem.getAdId(), adItem);
                        }
                    });
                    return true;
                } else {
                    return false;
                }
            }
        });

        // The preload is sized to the full screen width, converted from pixels to dp.
        int width = ScreenUtils.getScreenWidth(context);
        AdViewCache.getInstance().preLoadAdToCache(context, adItem.getAdType(), adItem.getAdId(), false,
                new AdPosition.Builder().setWidth(DisplayUtil.px2dp(context, width)).setHeight(0).build());
    }

    private static void removeFromParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null && parent.indexOfChild(view) != -1) {
            parent.removeView(view);
        }
    }
}
