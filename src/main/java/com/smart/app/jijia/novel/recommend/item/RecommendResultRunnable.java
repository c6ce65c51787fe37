/*
 * Runs on the main thread after a grid holder's recommend request returns. It reports
 * resp_recommend with the request's map, then calls refreshCategoryBooks, which either shows the
 * books or requests again until it reaches its retry limit.
 */
package com.smart.app.jijia.novel.recommend.item;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;

import java.util.List;

import analytics.EventReporter;

class RecommendResultRunnable implements Runnable {
    final RecommendCallback callback;
    final List list;
    RecommendResultRunnable(RecommendCallback callback, List list){
        this.callback = callback;
        this.list = list;
    }
    @Override
    public void run() {
        DebugLogUtil.debug("CategoryGridViewHolder", "getCategoryRecommendDataFromNet..point." + list.size());
        EventReporter.onEvent(callback.holder.context, "resp_recommend", callback.map);
        if (list.size() > 0) {
            List<RecommendBookInfo> books = callback.holder.filterBooks(list);
            DebugLogUtil.debug("CategoryGridViewHolder", "getCategoryRecommendDataFromNet..filter." + books.size());
        }
        // Runs even for an empty list, so the holder still either shows its books or moves closer
        // to its retry limit.
        callback.holder.refreshCategoryBooks();
    }
}
