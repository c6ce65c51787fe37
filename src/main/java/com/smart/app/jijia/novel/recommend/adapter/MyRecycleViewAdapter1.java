/*
 * Builds a mixed recommend page in which each row's object picks its own layout. Ads use getLines,
 * title and book entries use their own getViewType, and book lists use block type to choose a grid
 * or list block; any other object gets the info-stream card. onCreateViewHolder maps those view
 * types to holders, and onBindViewHolder casts by the holder's own type and binds the row at the
 * same index. Removal uses the layout-aware retry path and acts only once the recyclerView field
 * is set.
 */
package com.smart.app.jijia.novel.recommend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;
import com.smart.app.jijia.novel.recommend.item.AllListAdViewHolder;
import com.smart.app.jijia.novel.recommend.item.BaseViewHolder;
import com.smart.app.jijia.novel.recommend.item.CategoryGridViewHolder;
import com.smart.app.jijia.novel.recommend.item.CategoryListViewHolder;
import com.smart.app.jijia.novel.recommend.item.FootViewHolder;
import com.smart.app.jijia.novel.recommend.item.PointAdViewHolder;
import com.smart.app.jijia.novel.recommend.item.PointRecomendViewHolder;
import com.smart.app.jijia.novel.recommend.item.TitleViewHolder;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import app.novel.model.AdInfo;
import app.novel.model.RecommendBookList;
import app.novel.model.RecommendTitleBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyRecycleViewAdapter1 extends BaseRecycleViewAdapter implements PointAdViewHolder.LoadFailListener {
    private static final String TAG = MyRecycleViewAdapter1.class.getSimpleName();
    private LayoutInflater layoutInflater;
    /**
     * Rows in display order; positions match indexes except for a footer row.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Needed for removals, which are dropped while it is null.
     */
    protected RecyclerView recyclerView;


    /**
     * When true, a footer row of type 8 follows the last data row.
     */
    private boolean hasFooter = false;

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

            // RecyclerView rejects notifications mid-layout, so the removal is posted again after
            // 200 ms until the layout pass ends.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DebugLogUtil.debug(TAG,"postDelayed preRemoveItem recyclerView isComputingLayout");
                    removeItemSafely(recyclerView,item, position);
                }
            }, 200);
        } else
        {
            // Bounds are tested again because the list may have changed during the wait.
            if (position < 0 || position >= items.size())
            {
                return;
            }

            // Reference comparison: if the row at this index is now a different object, the call
            // only logs and removes nothing.
            if (items.get(position) == item) {

                items.remove(position);
                notifyItemRemoved(position);
                // Every remaining row is rebound, since bind takes the position and rows after the
                // removed one move up.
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

    }

    /**
     * Counts data rows without the footer.
     */
    @Override
    public int getDataCount(){
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        DebugLogUtil.debug(TAG,"onBindViewHolder" + holder.getType() + "position=" + position);

        // Dispatch uses the type the holder reports, which decides both the cast and whether
        // anything is bound.
        switch (holder.getType()) {
            case 4:
                ((PointRecomendViewHolder)holder).bind(items.get(position), position);
                break;
            case 5:
                ((AllListAdViewHolder)holder).bind(items.get(position), position);
                break;

            case 10:
                ((CategoryGridViewHolder)holder).bind(items.get(position), position);
                break;
            case 11:
                ((CategoryListViewHolder)holder).bind(items.get(position), position);
                break;
            // The footer has no data object at its position, so nothing is bound to it.
            case 8:
                FootViewHolder footHolder = ((FootViewHolder)holder);

                break;
            case 7:
                TitleViewHolder titleHolder = ((TitleViewHolder)holder);
                titleHolder.bind(items.get(position), position);
                break;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        DebugLogUtil.debug(TAG,"onCreateViewHolder" + viewType);
        // Created on first use from the parent's context and reused for later holders.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        if (viewType == 5)
        {
            View view = layoutInflater.inflate(R.layout.pictional_ad_card_item_active, parent, false);
            holder = new AllListAdViewHolder(parent.getContext(), view, viewType);
        }
        else if (viewType == 10)
        {
            View view = layoutInflater.inflate(R.layout.recommend_point_grid, parent, false);
            holder = new CategoryGridViewHolder(parent.getContext(), view, 10);
        }
        else if (viewType == 11)
        {
            View view = layoutInflater.inflate(R.layout.recommend_category_list, parent, false);
            holder = new CategoryListViewHolder(parent.getContext(), view, 11);
        } else if (viewType == 8) {
            View view = layoutInflater.inflate(R.layout.foot_layout, parent, false);
            holder = new FootViewHolder(parent.getContext(), view);
        }
        else if (viewType == 7) {
            View view = layoutInflater.inflate(R.layout.recommend_titletext_layout, parent, false);
            holder = new TitleViewHolder(parent.getContext(), view);
        }
        else if (viewType == 51) {
            View view = layoutInflater.inflate(R.layout.recommend_titletext_layout, parent, false);
            holder = new TitleViewHolder(parent.getContext(), view);
        }

        else
        {
            View view = layoutInflater.inflate(R.layout.pictional_infostream_item_active, parent, false);
            holder = new PointRecomendViewHolder(parent.getContext(), view, 4, 2);
        }

        // Every branch has assigned holder by this point.
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void removeItem(Object item, int position) {

        // Without a RecyclerView the request is dropped before logging.
        if (recyclerView != null) {
            boolean computingLayout = recyclerView.isComputingLayout();
            DebugLogUtil.debug(TAG, String.format(Locale.US, "RemoveItem RecyclerView isComputingLayout[%s] removeItem[%d] Data.size=%d %s",
                    computingLayout, position, items.size(), item));
            removeItemSafely(recyclerView, item, position );
        }
    }


    @Override
    public int getItemCount() {

        // One extra row for the footer when it is enabled: 8 items give 9 rows.
        if (hasFooter) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Starts at 0, but every branch below overwrites it.
        int type = 0;
        if (hasFooter && position == items.size()) {
            type = 8;
        } else {
            if (items.get(position) instanceof AdInfo) {
                AdInfo bean = (AdInfo)items.get(position);
                // An ad's getLines doubles as its view type, so 5 gives the ad card and unmatched
                // values fall through to the info-stream card.
                type = bean.getLines();
            } else if (items.get(position) instanceof RecommendTitleBean) {
                RecommendTitleBean bean = (RecommendTitleBean)items.get(position);
                type = bean.getViewType();
            } else if (items.get(position) instanceof RecommendBookInfo) {
                RecommendBookInfo bean = (RecommendBookInfo)items.get(position);
                type = bean.getViewType();
            }  else if (items.get(position) instanceof RecommendBookList){
                RecommendBookList bean = (RecommendBookList)items.get(position);
                // Block type 1 gives the grid block 10; any other value, such as 0 or 2, gives the
                // list block 11.
                if (bean.getBlockType() == 1) {
                    type = 10;
                } else {
                    type = 11;
                }

            } else {
                // Objects of any other class get type 4, the info-stream card.
                type = 4;
            }
        }
        DebugLogUtil.debug(TAG,"getItemViewType.." + "type=" + type + "position=" +position);
        return type;
    }

    /**
     * Attach, detach and recycle events reach the holder after the framework's own handling.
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


    /**
     * Only the default handling runs; the recyclerView field keeps its value.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
