/*
 * Finishes one preload request for ChapterFeedAdCache. It clears the requesting flag and caches
 * the first returned view when there is one. It then either destroys every cached view if the
 * activity is gone, or posts a RetryTask after 5 seconds if the cache is still empty and retries
 * remain.
 */
package app.braroza;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.ad.FeedAdWrapper;
import com.smart.system.advertisement.AdBaseView;

import java.util.List;

import app.util.CommonUtils;

class PreloadCallback extends FeedAdWrapper.FeedAdListener {

    final ChapterFeedAdCache helper;
    final int retryCount;

    PreloadCallback(ChapterFeedAdCache helper, int retryCount) {
        this.helper = helper;
        this.retryCount = retryCount;
    }

    @Override
    public void onLoadSuccess(List<AdBaseView> adBaseViews) {
        helper.requesting = false;
        boolean activityIsDestroyed = helper.activity == null || CommonUtils.isActivityGone(helper.activity);
        AdBaseView adBaseView = CommonUtils.getOrNull(adBaseViews, 0);
        if (adBaseView != null) {
            helper.adViews.add(adBaseView);
        }

        DebugLogUtil.debugFormat("ChapterFeedAdCache", "preload <end> adBaseView[%s] 缓存条数[%d], activityIsDestroyed[%s]",
                adBaseView, helper.adViews.size(), activityIsDestroyed);
        // Checked after adding, so the view that just arrived is destroyed as well.
        if (activityIsDestroyed) {
            helper.clearAds();
        } else if (helper.adViews.size() < 1 && this.retryCount > 0) {
            helper.handler.postDelayed(new RetryTask(this), 5000);
        }
    }
}
