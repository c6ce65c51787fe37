/*
 * Base for list-row holders: it stores the bound item and position, tracks whether the holder is
 * recycled, and forwards clicks and exposures to a BookListData listener. Subclasses override
 * bind, onAttached and onRecycled and call super first, so data, position and the recycled flag
 * are current before their own work. The adapter and listener come in through setters; without a
 * listener, click and show events are dropped.
 */
package com.smart.app.jijia.novel.ui.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.ui.adapter.BaseMultiItemAdapter;

import listener.BookListData;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private int viewType;
    private BaseMultiItemAdapter adapter;
    /**
     * Class name plus the identity hash in hex, which tells instances of the same holder type
     * apart in logs.
     */
    protected final String tag = getClass().getSimpleName() + '-' + Integer.toHexString(hashCode());
    private Context context;
    private BookListData listener;

    protected T data;
    protected int position;
    /**
     * False after bind and true after onRecycled; asynchronous callbacks check it before touching
     * the row.
     */
    private boolean recycled;

    public BaseViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(itemView);

        this.context = context;
        this.viewType = viewType;
        // The whole row is clickable, and onClick reports such clicks as short clicks.
        itemView.setOnClickListener(this);
    }

    public BaseMultiItemAdapter getAdapter() {
        return adapter;
    }

    public final T getData() {
        return data;
    }

    public final boolean isRecycled() {
        return recycled;
    }

    protected final void notifyItemClick(boolean isLongClick) {
        // Read into a local variable so the null check and the call use the same listener.
        BookListData listener = this.listener;
        if (listener != null) {
            listener.onItemClick(isLongClick, getData(), position);
        }
    }

    protected final void notifyItemShow() {
        BookListData listener = this.listener;
        if (listener != null) {
            listener.onItemShow(getData(), position);
        }
    }

    /**
     * Clears the recycled flag, so a holder reused after recycling accepts asynchronous results
     * again.
     */
    public void bind(T data, int position) {
        this.data = data;
        this.position = position;
        this.recycled = false;

        DebugLogUtil.debug(tag, "onBindViewHolder " + data + ", position:" + position);
    }

    public void onAttached() {
        DebugLogUtil.debug(tag, "onViewAttachedToWindow position:" + position + ", itemViewType:" + viewType);
    }

    public final Context getContext() {
        return context;
    }

    public void onDetached() {
        DebugLogUtil.debug(tag, "onViewDetachedFromWindow position:" + position + ", itemViewType:" + viewType);
    }

    public void onRecycled() {
        DebugLogUtil.debug(tag, "onViewRecycled " + data + ", position:" + position + ", itemViewType:" + viewType);
        this.recycled = true;
    }

    public void setAdapter(BaseMultiItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void setListener(BookListData listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (itemView == v) {
            notifyItemClick(false);
        }
    }
}
