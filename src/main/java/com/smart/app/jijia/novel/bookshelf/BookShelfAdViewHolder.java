/*
 * Shows an ad in a list row and keeps the row hidden until an ad view is actually delivered. bind
 * tags the container with the AdInfo, empties it, and registers a waiting request with the shared
 * GridAdViewCache. The request's tryFill accepts an ad view only while the container's tag is
 * still that same item, so a late delivery is refused after the holder has been rebound. After
 * registering, fillAdView also calls preLoadAdToCache at screen width. onRecycled clears the tag
 * and the container, detaches the cached entry and withdraws the pending request.
 */
package com.smart.app.jijia.novel.bookshelf;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.ad.GridAdViewCache;
import com.smart.app.jijia.novel.recommend.item.BaseViewHolder;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import app.novel.model.AdInfo;

import app.util.ScreenUtils;
import app.util.DisplayUtil;

public class BookShelfAdViewHolder extends BaseViewHolder {
    /**
     * adItem is the item last bound, cachedAdView the entry now in the container, and adCallback
     * the request currently registered with the cache.
     */
    private AdInfo adItem;
    private GridAdViewCache.AdViewCacheEntry cachedAdView;
    private GridAdViewCache.WaitingAdRequest adCallback;

    /**
     * The container's tag marks which AdInfo this holder is currently bound to; isSameAd reads it.
     */
    private FrameLayout adContainer;//广告容器
    public BookShelfAdViewHolder(Context context, @NonNull View itemView, int type) {
        super(context, itemView);
        adContainer = itemView.findViewById(R.id.cards_item_adplace_container);
        this.type=type;
        // GONE takes up no layout space, so an empty ad slot does not leave a gap.
        itemView.setVisibility(View.GONE);

    }

    private void fillAdView(View itemView, FrameLayout container, int position) {
        DebugLogUtil.debug(TAG, "fillADView " + position + this.adItem.getAdId());
        // The previous request is withdrawn before a new one is made, so one holder does not leave
        // two requests competing for ads.
        GridAdViewCache.getInstance().removeWaitingAdRequest(adCallback);
        adCallback = new GridAdViewCache.WaitingAdRequest(adItem.getAdType(), adItem.getAdId(), adItem, GridAdViewCache.getActivityKey(context)) {
                @Override
                public boolean tryFill(GridAdViewCache.AdViewCacheEntry adViewCacheEntry) {
                    // Compared by identity, so only the exact AdInfo instance bound last is
                    // accepted.
                    boolean isBind = isSameAd(container, BookShelfAdViewHolder.this.adItem);

                    DebugLogUtil.debug(TAG,"onLoadSuccess isBind:" + isBind + ", " + adViewCacheEntry + ", newsCardItemAd: " + BookShelfAdViewHolder.this.adItem);
                    if (isBind) {
                        cachedAdView = adViewCacheEntry;
                        // 防止出现一个新的view还添加到了其他的父布局上的
                        removeFromParent(adViewCacheEntry.getAdView());
                        container.addView(adViewCacheEntry.getAdView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        itemView.setVisibility(View.VISIBLE);
                        // When the ad asks to be removed, the row is hidden and emptied, the item
                        // is dropped from the adapter at the position captured at bind time, and
                        // the cache entry is released.
                        adViewCacheEntry.setOperateListener(new AdBaseView.FeedViewOperateListener() {
                            @Override
                            public void onRemoveView() {
                                Log.d(TAG, "removeView");
                                adViewCacheEntry.setOperateListener(null);
                                itemView.setVisibility(View.GONE);
                                container.removeAllViews();
                                getAdapter().removeItem(BookShelfAdViewHolder.this.adItem,position);
                                GridAdViewCache.getInstance().releaseViewCache("infoStreamChannel.getId()", BookShelfAdViewHolder.this.adItem.getAdId(), BookShelfAdViewHolder.this.adItem);
                            }
                        });
                        return true;
                    }
                    // Returning false when the tag no longer matches declines an ad meant for an
                    // earlier binding.
                    return false;
                }
        };
        // The request is stored in adCallback before being handed over, so onRecycled and the next
        // bind can withdraw it.
        GridAdViewCache.getInstance().getAdView(context, adItem.getAdType(), adItem.getAdId(), adItem, true, adCallback);

        int screenWidth = ScreenUtils.getScreenWidth(context);
        // The screen width is converted from px to dp, for example 1080 px at density 3.0 becomes
        // 360 dp; the height is passed as 0.
        GridAdViewCache.getInstance().preLoadAdToCache(context, adItem.getAdType(), adItem.getAdId(), false, new AdPosition.Builder().setWidth(DisplayUtil.px2dp(context, screenWidth)).setHeight(0).build());
    }
    private static final String TAG = "BookShelfAdViewHolder";

    /**
     * ViewGroup.addView throws IllegalStateException for a child that already has a parent, so the
     * view is detached first; a view with no parent is left as it is.
     */
    private static void removeFromParent(View view) {
        ViewGroup adParent = (ViewGroup) view.getParent();
        if (adParent != null && adParent.indexOfChild(view) != -1) {
            adParent.removeView(view);
        }
    }

    /**
     * Callers pass the ad container, not the row; a null adItem never matches.
     */
    private boolean isSameAd( View itemView, AdInfo adItem) {
        Object o = itemView.getTag();
        return adItem != null && o == adItem;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (item instanceof AdInfo) {
            AdInfo adItem = (AdInfo) this.item;
            DebugLogUtil.debug(TAG, "onViewAttachedToWindow..." + adItem.getAdId());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (item instanceof AdInfo) {
            AdInfo adItem = (AdInfo) this.item;
            DebugLogUtil.debug(TAG, "onViewDetachedFromWindow..." + adItem.getAdId());
        }
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        DebugLogUtil.debug(TAG, "onViewRecycled " + adItem.getAdType() + adItem.getAdId());
        adContainer.setTag(null);
        adContainer.removeAllViews();
        if (cachedAdView != null) {
            cachedAdView.setOperateListener(null);
            // Marks the entry as recycled for the cache after its listener is cleared, so a later
            // removal callback no longer reaches this holder.
            cachedAdView.setViewRecycled(true);
            cachedAdView = null;
        }
        GridAdViewCache.getInstance().removeWaitingAdRequest(adCallback);
    }

    @Override
    public void bind(Object item, int position) {
        super.bind(item, position);
        if (item instanceof AdInfo) {
            adItem = (AdInfo)item;
            // The row is hidden again on every bind until tryFill accepts an ad; items that are
            // not AdInfo stay hidden.
            itemView.setVisibility(View.GONE);
            adContainer.setTag(adItem);
            adContainer.removeAllViews();
            cachedAdView = null;
            fillAdView(itemView, adContainer, position);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

}
