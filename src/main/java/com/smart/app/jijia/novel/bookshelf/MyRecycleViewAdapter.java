/*
 * Shows a mixed list of ad entries (AdInfo) and recommended books (RecommendBookInfo) in a
 * RecyclerView, with an optional footer row. getItemViewType maps each position to an integer view
 * type, onCreateViewHolder picks a layout and holder class for that type, and onBindViewHolder
 * casts the holder by its own getType() and binds it with the item and its position. Every holder
 * gets setAdapter(this), so holders can call back into removeItem or into onLoadFailed for ads.
 * Both removal paths work through the recyclerView field: removeItem does nothing while it is
 * null, and onLoadFailed posts to it.
 */
package com.smart.app.jijia.novel.bookshelf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;
import com.smart.app.jijia.novel.recommend.adapter.BaseRecycleViewAdapter;
import com.smart.app.jijia.novel.recommend.item.AllListAdViewHolder;
import com.smart.app.jijia.novel.recommend.item.BaseViewHolder;
import com.smart.app.jijia.novel.recommend.item.FootViewHolder;
import com.smart.app.jijia.novel.recommend.item.HistoryHolder;
import com.smart.app.jijia.novel.recommend.item.PointAdViewHolder;
import com.smart.app.jijia.novel.recommend.item.PointRecomendViewHolder;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import app.novel.model.AdInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements PointAdViewHolder.LoadFailListener so ad holders can report an ad that failed to
 * load, which triggers onLoadFailed.
 */
public class MyRecycleViewAdapter extends BaseRecycleViewAdapter implements PointAdViewHolder.LoadFailListener {
    private static final String TAG = "MyRecycleViewAdapter";

    protected RecyclerView recyclerView;
    /**
     * Each entry must be an AdInfo or a RecommendBookInfo, because getItemViewType casts every
     * non-AdInfo entry to RecommendBookInfo.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Replacement entries for failed ads, taken from the front of this list by onLoadFailed.
     */
    private List<Object> spareItems = new ArrayList<>();
    /**
     * When true, one extra row with view type 7 sits at index items.size(), after all data rows.
     */
    private boolean showFooter;

    private LayoutInflater inflater;

    /**
     * Returns items.size() whether or not the footer is shown, so the footer row is never counted
     * here.
     */
    @Override
    public int getDataCount() {
        if (showFooter) {
            return items.size();
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int i) {
        DebugLogUtil.debug(TAG, "onBindViewHolder" + holder.getType() + "position=" + i);
        switch (holder.getType()) {
            case 10:
                ((HistoryHolder) holder).bind(items.get(i), i);
                break;
            case 9:
                ((BookShelfViewHolder) holder).bind(items.get(i), i);
                break;
            case 8:
                ((BookShelfAdViewHolder) holder).bind(items.get(i), i);
                break;
            case 4:
                ((PointRecomendViewHolder) holder).bind(items.get(i), i);
                break;
            case 6:
                ((PointRecomendViewHolder) holder).bind(items.get(i), i);
                break;
            case 5:
                ((AllListAdViewHolder) holder).bind(items.get(i), i);
                break;
            case 7:
                FootViewHolder footViewHolder = (FootViewHolder) holder;
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        DebugLogUtil.debug(TAG, "onCreateViewHolder" + i);
        // The inflater is refreshed from the parent's context on each call.
        inflater = LayoutInflater.from(viewGroup.getContext());
        if (i == 5) {
            View view = inflater.inflate(R.layout.pictional_ad_card_item_active, viewGroup, false);
            AllListAdViewHolder allListAdViewHolder = new AllListAdViewHolder(viewGroup.getContext(), view, i);
            allListAdViewHolder.setAdapter(this);
            return allListAdViewHolder;
        } else if (i == 8) {
            View view = inflater.inflate(R.layout.bookshelf_ad_card_item_active, viewGroup, false);
            BookShelfAdViewHolder baseViewHolder = new BookShelfAdViewHolder(viewGroup.getContext(), view, i);
            baseViewHolder.setAdapter(this);
            return baseViewHolder;
        } else if (i == 6) {
            View view = inflater.inflate(R.layout.point_recommend_item_active, viewGroup, false);
            PointRecomendViewHolder pointRecomendViewHolder = new PointRecomendViewHolder(viewGroup.getContext(), view, i, 1);
            pointRecomendViewHolder.setAdapter(this);
            return pointRecomendViewHolder;
        } else if (i == 7) {
            View view = inflater.inflate(R.layout.foot_layout, viewGroup, false);
            FootViewHolder footViewHolder = new FootViewHolder(viewGroup.getContext(), view);
            footViewHolder.setAdapter(this);
            return footViewHolder;
        } else if (i == 9) {
            View view = inflater.inflate(R.layout.book_shelf_item_active, viewGroup, false);
            BookShelfViewHolder bookShelfViewHolder = new BookShelfViewHolder(viewGroup.getContext(), view);
            bookShelfViewHolder.setAdapter(this);
            return bookShelfViewHolder;
        } else if (i == 10) {
            View view = inflater.inflate(R.layout.pictional_history_item, viewGroup, false);
            HistoryHolder historyHolder = new HistoryHolder(viewGroup.getContext(), view, i);
            historyHolder.setAdapter(this);
            return historyHolder;
        }

        View view = inflater.inflate(R.layout.pictional_infostream_item_active, viewGroup, false);
        // This is the fallback for every type not matched above, including 4. The holder is tagged
        // type 4, so onBindViewHolder treats it as a PointRecomendViewHolder.
        PointRecomendViewHolder pointRecomendViewHolder = new PointRecomendViewHolder(viewGroup.getContext(), view, 4, 2);
        pointRecomendViewHolder.setAdapter(this);
        return pointRecomendViewHolder;
    }

    @Override
    public void removeItem(Object item, int position) {
        if (recyclerView != null) {
            boolean isComputingLayout = recyclerView.isComputingLayout();
            DebugLogUtil.debug(TAG, String.format(Locale.US, "RemoveItem RecyclerView isComputingLayout[%s] removeItem[%d] Data.size=%d %s", isComputingLayout, position, items.size(), item));
            preRemoveItem(recyclerView, item, position);
        }
    }

    /**
     * Called with a position that is outside items, this does nothing. While RecyclerView is
     * computing a layout it reposts itself after 200 ms, repeating until the layout pass is over.
     */
    private void preRemoveItem(RecyclerView recyclerView, Object item, int position) {
        if (position >= 0 && position < items.size()) {
            if (recyclerView.isComputingLayout()) {
                DebugLogUtil.debug(TAG, "preRemoveItem recyclerView isComputingLayout");
                // Retry later; the list can't be changed during a layout pass
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DebugLogUtil.debug(TAG, "postDelayed preRemoveItem recyclerView isComputingLayout");
                        preRemoveItem(recyclerView, item, position);
                    }
                }, 200);
            } else {
                if (position >= 0 && position < items.size()) {
                    // Compared by reference, so a delayed retry removes nothing if the list has
                    // shifted and another entry now sits at that position.
                    if (items.get(position) == item) {
                        items.remove(position);
                        notifyItemRemoved(position);
                        // Rebinds the remaining rows, since bind receives the row position. For
                        // example, with 5 items left the range starts at 0 with a count of 5.
                        notifyItemRangeChanged(0, items.size());
                    } else {
                        DebugLogUtil.debug(TAG, "preRemoveItem get(position) is not newsCardItem to be deleted");
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // With 10 items and the footer on, this returns 11, and position 10 is the footer.
        return showFooter ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        DebugLogUtil.debug(TAG, "getItemViewType.." + position);
        if (showFooter && position == items.size()) {
            return 7;
        }
        if (items.get(position) instanceof AdInfo) {
            AdInfo adInfo = (AdInfo) items.get(position);
            DebugLogUtil.debug(TAG, "getItemAdViewType..type=" + adInfo.getShowType());
            if (adInfo.getShowType() == 2) {
                return 8;
            }

            return 5;
        }
        RecommendBookInfo recommendBookInfo = (RecommendBookInfo) items.get(position);
        DebugLogUtil.debug(TAG, "getItemViewType..type=" + recommendBookInfo.getViewType());
        if (recommendBookInfo.getRecommend_position() == 2) {
            return 10;
        }
        if (recommendBookInfo.getRecommend_position() == 1) {
            return 6;
        }
        if (recommendBookInfo.getRecommend_position() == 4) {
            return 9;
        }

        if (recommendBookInfo.getRecommend_position() == 6) {
            return 10;
        }

        return 4;


    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        // Each lifecycle callback runs the RecyclerView default first, then forwards to the
        // holder's own hook.
        super.onViewAttachedToWindow(holder);
        holder.onAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {

        super.onViewRecycled(holder);
        holder.onRecycled();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

    }

    @Override
    public void onLoadFailed(AdInfo adInfo) {
        DebugLogUtil.debug(TAG, "loadAdFailed.....");
        this.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (items.contains(adInfo)) {
                    int index = items.indexOf(adInfo);
                    DebugLogUtil.debug(TAG, "loadAdFailed....index=" + index);
                    items.remove(adInfo);
                    if (spareItems.size() > 0) {
                        items.add(index, spareItems.remove(0));
                    }
                }
                notifyDataSetChanged();
            }
        });
    }


}
