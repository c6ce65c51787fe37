/*
 * Base for the recommend list's row holders: it keeps the bound item and position, tracks attach
 * and recycle state, and holds the adapter that subclasses call back into, for example to remove
 * their own row.
 */
package com.smart.app.jijia.novel.recommend.item;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.recommend.adapter.BaseRecycleViewAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    protected Object item;
    protected int position;
    /**
     * True between onViewAttachedToWindow and onViewDetachedFromWindow.
     */
    protected boolean bound = false;
    /**
     * Set by onViewRecycled and cleared by the next bind.
     */
    protected boolean recycled = false;
    protected Context context;
    protected int type;

    protected BaseRecycleViewAdapter adapter;

    public BaseRecycleViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseRecycleViewAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        // Default row type; subclasses overwrite it after calling this constructor.
        this.type = 4;
    }

    public void setAdCallback(PointAdViewHolder.LoadFailListener callback) {

    }

    public void onViewAttachedToWindow() {
        bound = true;
    }

    public void onViewDetachedFromWindow() {
        bound = false;
    }

    public void onViewRecycled() {
        recycled = true;
    }

    public void bind(Object item, int position) {
        recycled = false;
        this.item = item;
        this.position = position;
    }

    public int getType() {
        return type;
    }
}
