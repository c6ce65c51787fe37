/*
 * Shows a category list of feed rows with ads mixed in and an optional footer, keeping its own
 * copy of the rows given at construction or to setItems. View types are fixed by the kind of
 * object in each row. onCreateViewHolder picks an ad row, footer or feed row layout from that
 * type, and onBindViewHolder casts by the holder's own type before binding the object at the same
 * index. A failed ad is swapped for the next pending item by onLoadFailed, and row removal waits
 * out layout passes; both need setRecyclerView to have been called.
 */
package com.smart.app.jijia.novel.recommend.adapter;

import android.content.Context;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.recommend.item.BaseViewHolder;
import com.smart.app.jijia.novel.recommend.item.FootViewHolder;
import com.smart.app.jijia.novel.recommend.item.PointAdViewHolder;
import com.smart.app.jijia.novel.recommend.item.PointRecomendViewHolder;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import app.novel.model.AdInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListRecycleViewAdapter extends BaseRecycleViewAdapter implements PointAdViewHolder.LoadFailListener {
    private static final String TAG = ListRecycleViewAdapter.class.getSimpleName();
    private LayoutInflater layoutInflater;
    /**
     * Set only through setRecyclerView; it is used to post removal retries and ad swaps.
     */
    protected RecyclerView recyclerView;
    /**
     * Rows in display order; each row's adapter position equals its index, the footer excepted.
     */
    private List<Object> items = new ArrayList<>();  ;
    /**
     * Spares consumed from the front, one for each failed ad.
     */
    private List<Object> pendingItems = new ArrayList<>();  ;
    private Size cardSize;
    /**
     * When true, a footer row of type 8 follows the data at position items.size().
     */
    private boolean hasFooter = false;

    public ListRecycleViewAdapter(Context context, List<Object> items, Size cardSize, boolean hasFooter){
        // Inflating from the application context keeps the given context out of the adapter.
        this.layoutInflater = LayoutInflater.from(context.getApplicationContext());
        if (items != null) {
            // Rows are copied, so the caller's list can change without affecting the adapter; null
            // starts the adapter empty.
            this.items.addAll(items);
        }
        this.cardSize = cardSize;
        this.hasFooter = hasFooter;
        DebugLogUtil.debug(TAG,"MyRecycleViewAdapter :");
    }

    /**
     * 安全地方式删除指定项
     *
     * @param recyclerView 卡片RecycleView对象
     * @param item         待删除的数据项
     * @param position     待删除项所在的游标
     */
    private void removeItemSafely(final RecyclerView recyclerView, final Object item, final int position) {
        // 参数校验，防止出现越界现象
        if (position < 0 || position >= items.size()) {
            return;
        }

        // 执行更新操作
        if (recyclerView.isComputingLayout())
        {
            // 正在计算布局时延迟重试
            DebugLogUtil.debug(TAG,"preRemoveItem recyclerView isComputingLayout");

            // Notifying the adapter during a layout pass is refused by RecyclerView, so the same
            // item and position are tried again every 200 ms until the pass is over.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DebugLogUtil.debug(TAG,"postDelayed preRemoveItem recyclerView isComputingLayout");
                    removeItemSafely(recyclerView,item, position);
                }
            }, 200);
        } else
        {
            // The list may have shrunk while the retry waited, so bounds are tested again.
            if (position < 0 || position >= items.size())
            {
                return;
            }

            // Only the exact object at that index is removed; if earlier removals shifted it, say
            // from 5 to 4, the object now at 5 differs and the call just logs.
            if (items.get(position) == item) {

                items.remove(position);
                notifyItemRemoved(position);
                // All remaining rows are rebound because bind is given the position, and each row
                // after the gap moves down by one.
                notifyItemRangeChanged(0, items.size());

            }else
            {
                DebugLogUtil.debug(TAG,"preRemoveItem get(position) is not newsCardItem to be deleted");
            }
        }
    }

    @Override
    public void onLoadFailed(AdInfo adInfo) {
        DebugLogUtil.debug(TAG,"loadAdFailed.....");
        // The change runs later on the UI thread through the view's queue, together with its
        // notify.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Looked up with equals; when the ad is missing, nothing is removed but the
                // refresh below still runs.
                if (items.contains(adInfo)) {
                    int index = items.indexOf(adInfo);
                    DebugLogUtil.debug(TAG,"loadAdFailed....index="+index);
                    items.remove(adInfo);
                    if (pendingItems.size() > 0) {
                        // The first pending item takes over the ad's index; for an ad at index 2
                        // with two spares queued, the first spare lands at 2 and one spare
                        // remains.
                        items.add(index, pendingItems.remove(0));
                    }
                }
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Data rows only; the footer row is not counted.
     */
    @Override
    public int getDataCount(){
        if (hasFooter) {
            return items.size();
        } else {
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        DebugLogUtil.debug(TAG,"onBindViewHolder" + holder.getType() + "position=" + position);

        // The switch reads the type the holder reports: case 4 binds it as a feed holder and case
        // 2 as an ad holder.
        switch (holder.getType()) {
            case 4:
                ((PointRecomendViewHolder)holder).bind(items.get(position), position);
                break;
            case 2:
                PointAdViewHolder adHolder = ((PointAdViewHolder)holder);
                // Lets a failed ad load call back into onLoadFailed on this adapter.
                adHolder.setAdCallback(this);
                adHolder.bind(items.get(position), position);
                break;

        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        DebugLogUtil.debug(TAG,"onCreateViewHolder" + viewType);
        // Type 2 gets the ad layout and 8 the footer. Everything else gets the feed row layout.
        if (viewType == 2)
        {
            View view = layoutInflater.inflate(R.layout.category_list_ad_card_item_active, parent, false);
            holder = new PointAdViewHolder(parent.getContext(), view, viewType);
        }else if (viewType == 8)
        {
            View view = layoutInflater.inflate(R.layout.foot_layout, parent, false);
            holder = new FootViewHolder(parent.getContext(), view);
        }else
        {
            View view = layoutInflater.inflate(R.layout.category_feed_item_active, parent, false);
            holder = new PointRecomendViewHolder(parent.getContext(), view, 4, 2);
        }

        // Each branch above has set holder before it is handed this adapter.
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void removeItem(Object item, int position) {

        // With no RecyclerView set, nothing is logged or removed.
        if (recyclerView != null) {
            boolean computingLayout = recyclerView.isComputingLayout();
            DebugLogUtil.debug(TAG, String.format(Locale.US, "RemoveItem RecyclerView isComputingLayout[%s] removeItem[%d] Data.size=%d %s",
                    computingLayout, position, items.size(), item));
            removeItemSafely(recyclerView, item, position );
        }
    }


    @Override
    public int getItemCount() {

        // The footer adds one row, so 6 items give 7 rows.
        if (hasFooter) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        DebugLogUtil.debug(TAG,"getItemViewType.." + position);
        // View types are fixed here: 8 for the footer one past the last data item, 2 for any
        // AdInfo and 4 for everything else, whatever the ad's own fields say.
        if (hasFooter && position == items.size()) {
            return 8;
        }
        if (items.get(position) instanceof AdInfo) {

            type = 2;
            AdInfo bean = (AdInfo)items.get(position);
            // getShowType is only logged and plays no part in the type.
            DebugLogUtil.debug(TAG,"getItemViewType..type=" + bean.getShowType());
            return type;
        } else {
            type = 4;
            return type;
        }


    }

    /**
     * The holder hears about attach, detach and recycling after the framework has handled each.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull final BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull final BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);

        holder.onRecycled();
    }

    public void setItems(List<Object> items){
        DebugLogUtil.info(TAG,"replaceAll");
        this.items.clear();
        // Contents are copied; null or empty leaves no data rows, and only the footer shows when
        // hasFooter is set.
        if (items != null && items.size() > 0) {
            DebugLogUtil.info(TAG,"replaceAll" + items.size());
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
    public void setPendingItems(List<Object> items){
        // Refills the spare queue without notifying, since spares stay hidden until a swap;
        // passing null throws from addAll.
        this.pendingItems.clear();
        this.pendingItems.addAll(items);
    }


    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }






}
