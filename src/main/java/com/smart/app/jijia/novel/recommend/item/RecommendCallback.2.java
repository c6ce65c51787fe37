package com.smart.app.jijia.novel.recommend.item;

import android.os.Handler;
import android.os.Looper;

import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;

import java.util.List;

import app.recommend.RecommendRequester;

/**
 * May be called off the main thread. The result is posted to the main looper so that all view
 * updates happen on the UI thread.
 */
class RecommendCallback implements RecommendRequester.RecommendListener {

    final CategoryListViewHolder holder;
    final DataMap map;

    RecommendCallback(CategoryListViewHolder holder, DataMap map){
        this.holder = holder;
        this.map = map;
    }

    @Override
    public void onRecommendLoaded(List<RecommendBookInfo> books) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new RecommendResponseTask(this, books));
    }
}
