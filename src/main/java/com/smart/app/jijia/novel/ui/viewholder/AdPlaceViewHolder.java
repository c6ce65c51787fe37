/*
 * Shows one ad slot in a multi-item list. bind asks ErrorViewFactory to load an ad for the
 * AdPlace; when the view arrives, the holder attaches it only if it has not been recycled and
 * still holds that same item. onRecycled releases the ad, unhooks its listener and hides the row,
 * and when the ad asks for its view to be removed, the row's item is taken out of the adapter.
 */
package com.smart.app.jijia.novel.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.JJFreeNovel.databinding.RvItemAdPlaceBinding;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.system.advertisement.AdBaseView;

import app.novel.model2.AdPlace;
import app.ui.ErrorViewFactory;
import app.util.CommonUtils;
import app.util.DeviceInfo;

public class AdPlaceViewHolder extends BaseViewHolder<AdPlace> {
    private final RvItemAdPlaceBinding binding;

    /**
     * The smaller screen dimension, so the requested ad width is the same in portrait and
     * landscape.
     */
    private int adWidth;
    private final ErrorViewFactory adFactory;
    @Nullable
    private AdBaseView adView;

    /**
     * Removes whatever item this holder is bound to when the callback fires, not the item it was
     * bound to when the ad loaded.
     */
    private AdBaseView.FeedViewOperateListener feedListener = new AdBaseView.FeedViewOperateListener() {
        @Override
        public void onRemoveView() {
            DebugLogUtil.debug(tag, "FeedViewOperateListener.onRemoveView");
            getAdapter().removeItem(getData());
        }
    };

    public AdPlaceViewHolder(Context context, @NonNull View asView, int viewType, ErrorViewFactory adFactory, boolean hasWallpaper) {
        super(context, asView, viewType);

        binding = RvItemAdPlaceBinding.bind(asView);
        this.adFactory = adFactory;
        this.adWidth = DeviceInfo.getMinScreenSize(getContext());

        if (hasWallpaper) {
            binding.wallpaperView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttached() {
        super.onAttached();
        DebugLogUtil.debug(tag, "onViewAttachedToWindow position:" + position + ", item:" + getData());
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        adFactory.releaseAd(getData());
        if (adView != null) {
            adView.setFeedViewOperateListener(null);
            adView = null;
        }

        // The row stays GONE, taking no space, until a later bind places an ad in it.
        itemView.setVisibility(View.GONE);
        binding.adViewContainer.setVisibility(View.GONE);
        binding.adViewContainer.removeAllViews();
    }

    @Override
    public void bind(AdPlace data, int position) {
        super.bind(data, position);
        adFactory.loadAd(getContext(), "pos_id", "channel_id",
                data.getAdId(), data.getAdType(), data.getAdScene(), data, adWidth, 0,
                new ErrorViewFactory.AdViewCallback() {
            @Override
            public boolean onViewReady(AdBaseView view) {
                // The ad can arrive after this holder was recycled or rebound to another item; in
                // that case it is not attached and false is returned.
                if (!isRecycled() && data == getData()) {
                    DebugLogUtil.debugFormat(tag, "onBindViewHolder 展示广告 [%s]", getData());
                    CommonUtils.logViewTree("AdPlaceViewHolder", view, "0");
                    view.setFeedViewOperateListener(feedListener);

                    // A reused ad view may still sit in another container, and a view can have
                    // only one parent, so it is detached before being added here.
                    if (view.getParent() != binding.adViewContainer) {
                        CommonUtils.removeFromParent(view);
                        binding.adViewContainer.addView(view, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {
                        DebugLogUtil.debug(tag, "onBindViewHolder 广告父View就是 adViewCntr" + view);
                    }
                    binding.adViewContainer.setVisibility(View.VISIBLE);
                    itemView.setVisibility(View.VISIBLE);

                    adView = view;

                    return true;
                }
                return false;
            }
        });
    }
}
