/*
 * Shared adapter type over BaseViewHolder that the feed adapters extend. It adds getDataCount and
 * removeItem to the standard callbacks, and each method here is an empty default that those
 * adapters override.
 */
package com.smart.app.jijia.novel.recommend.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.recommend.item.BaseViewHolder;

public class BaseRecycleViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public int getDataCount() {
        return 0;
    }

    public void removeItem(Object item, int position) {

    }


}
