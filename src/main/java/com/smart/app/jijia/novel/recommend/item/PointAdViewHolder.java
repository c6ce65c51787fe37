/*
 * Row that shows one ad from PointAdViewCache. bind tags the container with the AdInfo, keeps the
 * row hidden and requests the ad view. onLoaded shows the row only if the container is still
 * tagged with the AdInfo captured for that request; a missing view calls the LoadFailListener
 * given through setAdCallback and keeps the row hidden. onRemoved hides the row and drops the
 * cached views, and onRecycled hands a shown ad back to the cache under its ad id.
 */
package com.smart.app.jijia.novel.recommend.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.ad.PointAdViewCache;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import app.novel.model.AdInfo;

public class PointAdViewHolder extends BaseViewHolder {

    private FrameLayout adContainer;
    /**
     * AdInfo from the last bind; it keys the cache in both onRemoved and onRecycled.
     */
    private AdInfo pointBean;

    /**
     * Entry whose view sits in adContainer; returned to the cache on recycle, cleared on removal.
     */
    private PointAdViewCache.CacheEntry adResult;

    private LoadFailListener failListener;


    public PointAdViewHolder(Context context, @NonNull View itemView, int type) {
        super(context, itemView);
        this.adContainer = (FrameLayout)itemView.findViewById(R.id.cards_item_adplace_container);
        this.type = type;
        // Hidden until an ad view actually loads, so a failed or slow ad takes up no space.
        itemView.setVisibility(View.GONE);

    }

    private void fillAdView(View itemView, final FrameLayout container, int position) {
        DebugLogUtil.debug("PointAdViewHolder", "fillADView " + position);
        // Captured at request time so a late callback is compared with the ad it was requested
        // for; if the holder was rebound to another AdInfo, the tag no longer matches and the
        // result is ignored.
        final AdInfo boundBean = pointBean;
        PointAdViewCache.getInstance().getAdView(this.context, "YOUR_AD_POSITION_ID",
                pointBean.getAdId(),pointBean,
                new PointAdViewCache.ViewCallback() {

                    @Override
                    public void onRemoved() {
                        DebugLogUtil.debug("PointAdViewHolder", "onAdClosed");
                        // A closed ad hides the whole row, not just the container, so nothing is
                        // left as a gap.
                        container.setVisibility(View.GONE);
                        itemView.setVisibility(View.GONE);
                        PointAdViewCache.getInstance().removeViews("YOUR_AD_POSITION_ID",

                               pointBean.getAdId(), pointBean);
                        adResult = null;
                    }

                    /**
                     * 需要注意的加载视图的时候 视图先被复用了
                     */

                    @Override
                    public void onLoaded(final PointAdViewCache.CacheEntry result) {
                        // Fails once the holder was recycled (tag cleared) or rebound to a
                        // different AdInfo instance.
                        boolean isBind = isViewBoundTo(container, boundBean);
                        DebugLogUtil.debug("PointAdViewHolder", "onLoadSuccess "
                                + "isBind:" + isBind + ", "
                                + "isEmpty: ");

                        if (isBind) {
                            if (result != null && result.getAdView() != null) {
                                DebugLogUtil.debug("PointAdViewHolder", "onLoadSuccess success");
                                adResult = result;
                                // Detaches the view from any container of another holder, because
                                // addView throws for a view that still has a parent.
                                removeFromParent(result.getAdView());
                                container.addView(result.getAdView(), new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT));
                                container.setVisibility(View.VISIBLE);
                                itemView.setVisibility(View.VISIBLE);
                            } else {
                                DebugLogUtil.debug("PointAdViewHolder", "onLoadSuccess loadfailed:");
                                // Reports the AdInfo bound at the time the callback fires, so the
                                // listener can react to that ad.
                                if(failListener != null){
                                    failListener.onLoadFailed(pointBean);
                                }
                                itemView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Identity comparison: only the exact AdInfo instance set as the tag matches, and a null ad
     * never does.
     */
    private boolean isViewBoundTo(View view, AdInfo ad) {
        Object tag = view.getTag();
        return ad != null && tag == ad;
    }

    private static void removeFromParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null && parent.indexOfChild(view) != -1) {
            parent.removeView(view);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(item instanceof AdInfo){
            DebugLogUtil.debug("PointAdViewHolder", "onViewAttachedToWindow..." + ((AdInfo)item).getAdId());

        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(item instanceof AdInfo){
            DebugLogUtil.debug("PointAdViewHolder", "onViewDetachedFromWindow..." + ((AdInfo)item).getAdId());
        }
    }

    /**
     * Hides the row and clears the tag before anything else, so a pending onLoaded is rejected; a
     * shown ad is then cached under pointBean's ad id and dropped here, so it is handed back only
     * once.
     */
    @Override
    public void onRecycled() {
        super.onRecycled();
        DebugLogUtil.debug("PointAdViewHolder", "onViewRecycled..." + ((AdInfo)item).getAdId());

        itemView.setVisibility(View.GONE);
        adContainer.setTag(null);
        adContainer.removeAllViews();
        if (adResult != null) {
            PointAdViewCache.getInstance().cacheView("YOUR_AD_POSITION_ID", pointBean.getAdId(), pointBean, adResult);
            adResult = null;
        }

    }

    @Override
    public void bind(Object bean, int position) {
        super.bind(bean, position);
        if (bean instanceof AdInfo) {
            pointBean = (AdInfo) bean;
            // Hidden on every bind; only a successful onLoaded makes the row visible again.
            itemView.setVisibility(View.GONE);
            this.adContainer.setTag(pointBean);
            this.adContainer.removeAllViews();
            fillAdView(itemView, this.adContainer, position);
        } else {
            itemView.setVisibility(View.GONE);
        }

    }

    @Override
    public void setAdCallback(LoadFailListener listener) {
        super.setAdCallback(listener);
        this.failListener = listener;
    }

    /**
     * Called with the AdInfo whose load produced no ad view.
     */
    public interface LoadFailListener{
        void onLoadFailed(AdInfo ad);
    }
}
