package com.smart.app.jijia.novel.recommend.item;

import android.os.Handler;
import android.os.Looper;

import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;

import java.util.List;

import app.novel.base.RecommendRequester;

/**
 * Passes recommend results to the holder. They may arrive off the main thread and are posted to
 * the main looper, so all view work in the follow-up runs on the UI thread: a grid holder's in
 * RecommendResultRunnable, a list holder's in RecommendResponseTask.
 */
class RecommendCallback implements RecommendRequester.RecommendListener {
    final CategoryGridViewHolder holder;
    final CategoryListViewHolder listHolder;
    final DataMap map;
    RecommendCallback(CategoryGridViewHolder holder, DataMap map){
        this.holder = holder;
        this.listHolder = null;
        this.map = map;
    }

    RecommendCallback(CategoryListViewHolder holder, DataMap map){
        this.holder = null;
        this.listHolder = holder;
        this.map = map;
    }

    @Override
    public void onResult(List<RecommendBookInfo> list) {
        if (listHolder != null) {
            new Handler(Looper.getMainLooper()).post(new RecommendResponseTask(this, list));
            return;
        }
        new Handler(Looper.getMainLooper()).post(new RecommendResultRunnable(this, list));
    }
}
