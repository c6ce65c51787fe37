/*
 * Runnable that handles a recommendation response. It reports resp_recommend with the callback's
 * data map, sends a non-empty book list through the holder's filter, then calls
 * refreshCategoryBookData, which either shows books or requests again.
 */
package com.smart.app.jijia.novel.recommend.item;

import com.smart.app.jijia.novel.DebugLogUtil;

import java.util.List;

import analytics.EventReporter;

class RecommendResponseTask implements Runnable {
    final List books;
    final RecommendCallback callback;

    RecommendResponseTask(RecommendCallback callback, List books) {
        this.books = books;
        this.callback = callback;
    }

    @Override
    public void run() {
        DebugLogUtil.debug("CategoryListViewHolder", "getCategoryRecommendDataFromNet..point.");
        EventReporter.onEvent(callback.listHolder.context, "resp_recommend", callback.map);
        // An empty response skips filtering, but the holder's refresh still runs so the retry
        // count can advance.
        if(books.size() > 0){
            callback.listHolder.filterBooks(books);
        }
        callback.listHolder.refreshCategoryBookData();
    }
}
