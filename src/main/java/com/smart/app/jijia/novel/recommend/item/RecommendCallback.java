package com.smart.app.jijia.novel.recommend.item;

import android.os.Handler;
import android.os.Looper;

import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;

import java.util.List;

import recommender.RecommendService;

/**
 * Passes recommend results to the holder. They are posted to the main looper, so all view work in
 * the follow-up runs on the UI thread.
 */
class RecommendCallback implements RecommendService.RecommendListener {
    final CategoryGridViewHolder holder;
    final DataMap map;
    RecommendCallback(CategoryGridViewHolder holder, DataMap map){
        this.holder = holder;
        this.map = map;
    }

    @Override
    public void onDataLoaded(List<RecommendBookInfo> list) {
        new Handler(Looper.getMainLooper()).post(new RecommendResultRunnable(this, list));
    }
}
