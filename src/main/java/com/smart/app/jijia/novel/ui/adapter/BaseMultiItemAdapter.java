/*
 * Holds a mixed list of objects for a RecyclerView and hands each row to a BaseViewHolder, which
 * gets this adapter, the shared BookListData listener, the item and its position on every bind.
 * Subclasses pick a view type for each item and build the matching holder, and any type they do
 * not handle falls back to an empty View here. addData appends items and reports the inserted
 * range, while setData replaces the whole list and refreshes everything. removeItem needs
 * setRecyclerView to have been called first, because without a RecyclerView it does nothing.
 */
package com.smart.app.jijia.novel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.ui.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import listener.BookListData;

import app.util.CommonUtils;

public class BaseMultiItemAdapter extends RecyclerView.Adapter<BaseViewHolder<Object>> {
    /**
     * Row data in display order. The positions passed to the holders and to the notify calls index
     * into this list.
     */
    protected List<Object> items = new ArrayList<>();
    protected Context context;
    protected LayoutInflater inflater;
    protected RecyclerView recyclerView;
    private BookListData listener;

    public BaseMultiItemAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void addData(@Nullable List<?> addItems) {
        DebugLogUtil.debug("BaseMultiItemAdapter", "addData  :" + CommonUtils.sizeOf(addItems));

        if (! CommonUtils.isCollectionEmpty(addItems)) {
            items.addAll(addItems);
            // The new items start where the old list ended. With 10 items and 5 added, the size
            // becomes 15, so the range starts at 15 - 5 = 10 with a count of 5. A null or empty
            // list skips both the append and the notify.
            notifyItemRangeInserted(items.size() - addItems.size(), addItems.size());
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A type no subclass maps gets an empty row
        return new BaseViewHolder<>(context, new View(context), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position) {
        // The adapter and listener are set before bind, so they are already in place when bind
        // runs.
        holder.setAdapter(this);
        holder.setListener(listener);
        holder.bind(items.get(position), position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder<Object> holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAttached();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder<Object> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetached();
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder<Object> holder) {
        super.onViewRecycled(holder);
        holder.onRecycled();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 移除指定条目；RecyclerView 正在计算布局时，延迟 200ms 后再重试
     */
    public final void removeItem(@Nullable Object item) {
        DebugLogUtil.debug("BaseMultiItemAdapter","removeItem item:"+item);
        if (item != null && recyclerView != null ) {
            // An item that is no longer in the list gives -1, and nothing is removed.
            int index = items.indexOf(item);
            DebugLogUtil.debug("BaseMultiItemAdapter","removeItem index:"+index);
            if (-1 != index) {
                // RecyclerView does not allow the list to change while it is computing layout, so
                // the removal is retried 200 ms later. The retry looks the index up again, because
                // the list may have changed in the meantime.
                if(recyclerView.isComputingLayout()){
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            removeItem(item);
                        }
                    },200);
                }else {
                    items.remove(item);
                    notifyItemRemoved(index);
                }
            }
        }
    }

    public void setData(@Nullable List<?> data) {
        DebugLogUtil.debug("BaseMultiItemAdapter", "setData  :" + CommonUtils.sizeOf(data));

        items.clear();
        CommonUtils.addAllSafe(items, data);
        notifyDataSetChanged();
    }

    public void setListener(BookListData listener) {
        this.listener = listener;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
