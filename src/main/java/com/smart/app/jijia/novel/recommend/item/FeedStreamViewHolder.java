/*
 * Feed row for a single book. It reports a novel_exposure event with the book's service category
 * each time it is attached to the window, and clears its cover image when recycled.
 */
package com.smart.app.jijia.novel.recommend.item;

import android.widget.ImageView;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;

import analytics.EventReporter;

public class FeedStreamViewHolder extends BaseViewHolder {

    private ImageView coverImage;
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only RecommendBookInfo items are reported, and every attach counts, so a book scrolled
        // back into view is reported again.
        if(item instanceof RecommendBookInfo){
            DebugLogUtil.debug("InfoStreamViewHolder", "onViewDetachedFromWindow..." + ((RecommendBookInfo)item).getBookName());
            RecommendBookInfo book = (RecommendBookInfo)item;
            DataMap dataMap = DataMap.create().add("category", book.getServiceCategory());
            EventReporter.onEvent(context, "novel_exposure", dataMap);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(item instanceof RecommendBookInfo){
            DebugLogUtil.debug("InfoStreamViewHolder", "onViewDetachedFromWindow..." + ((RecommendBookInfo)item).getBookName());
        }
    }


    @Override
    public void onRecycled() {
        super.onRecycled();
        if (coverImage != null) {
            coverImage.setImageDrawable(null);
        }
    }

    /**
     * Passes a null context and a null view to the base class.
     */
    protected FeedStreamViewHolder() {
        super(null, null);
    }
}
