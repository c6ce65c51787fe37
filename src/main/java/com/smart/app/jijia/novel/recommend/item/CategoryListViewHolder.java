/*
 * Shows one recommended-book category block in a list: a title image or subtitle, an optional ad
 * slot, a nested vertical list of books and a refresh button. bind stores the RecommendBookList,
 * tags the ad container with it, asks PointAdViewCache for the ad view and gives the nested
 * adapter the list's first and second book sets; onRecycled hands a shown ad back to the cache and
 * drops that state. A refresh click sets loading, swaps the button for a progress bar and calls
 * refreshCategoryBookData. That method either refills the adapter from the list's books or
 * requests more recommendations, and RecommendResponseTask calls it again when a response arrives.
 * loading stays true for the whole round, so clicks cannot start a second one.
 */
package com.smart.app.jijia.novel.recommend.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.ad.PointAdViewCache;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;
import com.smart.app.jijia.novel.recommend.adapter.ListRecycleViewAdapter;
import com.smart.app.jijia.novel.widget.SimpleItemDecoration;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import app.novel.api.ConfigHelper;
import app.novel.model.RecommendBookList;
import app.novel.recommend.RecommendManager;

import java.util.ArrayList;
import java.util.List;

import analytics.EventReporter;

import app.util.DisplayUtil;
import app.util.NetworkUtil;

public class CategoryListViewHolder extends BaseViewHolder {
    /**
     * The list bound by the last bind, or null after onRecycled; it is also the tag set on
     * adContainer, which ad callbacks check before attaching a view.
     */
    private RecommendBookList contentBean;
    /**
     * Nested adapter showing contentBean's first books, with its second books handed over as
     * pending items before each setItems call.
     */
    private ListRecycleViewAdapter adapter2;
    private RecyclerView recyclerView;

    private FrameLayout adContainer;
    /**
     * Cache entry whose ad view sits in adContainer; onRecycled returns it to PointAdViewCache,
     * and onRemoved clears it so a closed ad is not cached again.
     */
    private PointAdViewCache.CacheEntry adResult;

    private ImageView titleImage;
    private TextView titleText;
    private TextView refreshButton;
    private ProgressBar progressBar;
    private boolean firstBind = true;
    /**
     * Recommendation requests sent since the last refresh click; refreshCategoryBookData stops
     * requesting once it reaches five.
     */
    int retryCount = 0;
    /**
     * True from a refresh click until the round ends in requestRecommendData or
     * refreshCategoryBookData, which are the only places that reset it.
     */
    boolean loading = false;

    /**
     * Builds the nested list once per holder (vertical layout, a light grey divider drawable, the
     * default animator) and hides every optional part until bind decides what to show.
     */
    public CategoryListViewHolder(Context context, @NonNull View itemView, int type) {
        super(context, itemView);
        DebugLogUtil.debug("CategoryListViewHolder", "RecommendPointViewHolder...");
        recyclerView = (RecyclerView) itemView.findViewById(R.id.point_recyclerView);
        SimpleItemDecoration itemDecoration = new SimpleItemDecoration(context, 1, 1,
                DisplayUtil.dp2px(context, 12));
        itemDecoration.setDrawable(new ColorDrawable(Color.parseColor("#d9d9d9")));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts with an empty list and a zero Size; books arrive only through bind or
        // refreshCategoryBookData.
        adapter2 = new ListRecycleViewAdapter(context, new ArrayList<RecommendBookInfo>(), new Size(0, 0)
                , false);
        adapter2.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter2);
        this.type = type;
        // The row stays hidden until bind receives a RecommendBookList, so any other bean leaves
        // no empty block on screen.
        itemView.setVisibility(View.GONE);
        adContainer = (FrameLayout) itemView.findViewById(R.id.block_ad);
        adContainer.setVisibility(View.GONE);
        titleImage = (ImageView) itemView.findViewById(R.id.category_title_img);
        titleText = (TextView) itemView.findViewById(R.id.category_title_txt);
        titleImage.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        // FILL_AND_STROKE with a 0.7 px stroke makes the title text look slightly bold without
        // changing its typeface.
        TextPaint paintTitle = titleText.getPaint();
        paintTitle.setStyle(Paint.Style.FILL_AND_STROKE);
        paintTitle.setStrokeWidth(0.7f);
        progressBar = (ProgressBar) itemView.findViewById(R.id.pb2);
        progressBar.setVisibility(View.GONE);
        refreshButton = (TextView) itemView.findViewById(R.id.category_refresh);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A round is already running; ignoring the click keeps a second request chain and
                // a second retry count from running alongside it.
                if (CategoryListViewHolder.this.loading) {
                    return;
                }
                DataMap dataMap = DataMap.create().add("category", contentBean.getTitle());
                EventReporter.onEvent(CategoryListViewHolder.this.context, "click_changebutton", dataMap);
                // Each click starts a fresh budget of five requests.
                retryCount = 0;
                CategoryListViewHolder.this.loading = true;
                CategoryListViewHolder.this.progressBar.setVisibility(View.VISIBLE);
                CategoryListViewHolder.this.refreshButton.setVisibility(View.GONE);
                refreshCategoryBookData();

            }
        });

    }

    /**
     * Requests the ad view for contentBean's AdInfo from PointAdViewCache; position is used only
     * in the log. The callback can run after the holder has been rebound or recycled, so it reads
     * contentBean when it fires rather than at request time.
     */
    private void fillAdView(View itemParent, final FrameLayout container, int position) {
        DebugLogUtil.debug("CategoryListViewHolder", "fillADView " + position + contentBean.getAdInfo().getAdId());
        PointAdViewCache.getInstance().getAdView(this.context, "YOUR_AD_POSITION_ID",
                contentBean.getAdInfo().getAdId(), contentBean.getAdInfo(),
                new PointAdViewCache.ViewCallback() {

                    @Override
                    public void onRemoved() {
                        // The ad was removed: hide the slot, drop the cache's views for this ad
                        // id, and clear adResult so onRecycled does not return the closed ad to
                        // the cache.
                        DebugLogUtil.debug("CategoryListViewHolder", "onAdClosed");
                        adContainer.setVisibility(View.GONE);
                        PointAdViewCache.getInstance().removeViews("YOUR_AD_POSITION_ID",

                                contentBean.getAdInfo().getAdId(), contentBean.getAdInfo());
                        adResult = null;
                    }

                    /**
                     * 需要注意的加载视图的时候 视图先被复用了
                     */

                    @Override
                    public void onLoaded(final PointAdViewCache.CacheEntry result) {
                        // Recycled before the result arrived, so there is no list to attach it to.
                        if(contentBean == null){
                            return;
                        }
                        // Compares the container's tag with the list bound now; once onRecycled
                        // has cleared the tag, the check fails and the result is dropped.
                        boolean isBind = isViewBoundTo(container, contentBean);
                        DebugLogUtil.debug("CategoryListViewHolder", "onLoadSuccess "
                                + "isBind:" + isBind + ", "
                                + "isEmpty: ");

                        if (isBind) {
                            if (result != null && result.getAdView() != null) {
                                DebugLogUtil.debug("CategoryListViewHolder", "onLoadSuccess success");
                                adResult = result;
                                // A cached ad view may still be attached to a container of another
                                // holder, and ViewGroup.addView throws IllegalStateException for a
                                // child that already has a parent.
                                removeFromParent(result.getAdView());
                                adContainer.addView(result.getAdView(), new FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT));
                                adContainer.setVisibility(View.VISIBLE);
                            } else {
                                DebugLogUtil.debug("CategoryListViewHolder", "onLoadSuccess loadfailed:");
                            }
                        }
                    }
                }
        );
    }

    /**
     * Detaches the view from its current parent, if it has one, so it can be added elsewhere; the
     * parent is assumed to be a ViewGroup.
     */
    private static void removeFromParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null && parent.indexOfChild(view) != -1) {
            parent.removeView(view);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Clears the tag first, so an ad result still arriving no longer matches this holder. A shown
     * ad goes back to the cache only when contentBean and its AdInfo are present, because the
     * cache key is the ad id.
     */
    @Override
    public void onRecycled() {
        super.onRecycled();
        DebugLogUtil.debug("CategoryListViewHolder", "onViewRecycled...");

        adContainer.setTag(null);
        adContainer.removeAllViews();
        if (adResult != null && contentBean != null && contentBean.getAdInfo() != null) {
            PointAdViewCache.getInstance().cacheView("YOUR_AD_POSITION_ID",
                    contentBean.getAdInfo().getAdId(), contentBean.getAdInfo(), adResult);
        }
        adResult = null;
        // Empties the nested list so a reused holder does not show the previous category's books.
        adapter2.setItems(new ArrayList<RecommendBookInfo>());
        contentBean = null;
    }


    /**
     * Tags the container and empties it before fillAdView, so the ad callback can match this bind
     * and no ad from the previous bind stays visible.
     */
    @Override
    public void bind(Object bean, int position) {
        super.bind(bean, position);
        DebugLogUtil.debug("CategoryListViewHolder", "setBean...");
        if (bean instanceof RecommendBookList) {
            contentBean = (RecommendBookList) bean;
            adContainer.setTag(contentBean);
            adContainer.removeAllViews();
            if (contentBean.getAdInfo() != null) {
                fillAdView(itemView, adContainer, position);
            }
            DebugLogUtil.debug("CategoryListViewHolder", "setBean... newsBean instanceof PointContentBean"
                    + contentBean.getFirstBooks().size());
            bindTitle(contentBean);
            // Pending second books are set before the first books are shown, the same order
            // refreshCategoryBookData uses.
            adapter2.setPendingItems(contentBean.getSecondBooks());
            adapter2.setItems(contentBean.getFirstBooks());
            contentBean.setShowAds(false);
            itemView.setVisibility(View.VISIBLE);
        } else {
            // Any bean that is not a RecommendBookList hides the whole row.
            itemView.setVisibility((View.GONE));
        }
        firstBind = false;
    }

    /**
     * Uses identity (==), not equals, so only the same list instance counts; a null list never
     * matches, even when the tag is also null.
     */
    private boolean isViewBoundTo(View view, RecommendBookList news) {
        Object tag = view.getTag();
        return news != null && tag == news;
    }

    /**
     * Removes unwanted books from the list; currently no book is filtered out.
     */
    final List<RecommendBookInfo> filterBooks(List<RecommendBookInfo> books){

        List<RecommendBookInfo> needRemove = new ArrayList<>();

        for (RecommendBookInfo bookInfo : books) {
        }
        // Removes matches in place and returns the same list, so the caller's list is the one that
        // changes.
        books.removeAll(needRemove);
        return books;
    }

    /**
     * Requests recommendations only when the config holds more than one item; otherwise it ends
     * the round at once by clearing loading and bringing back the refresh button.
     */
    private void requestRecommendData(){
        if(ConfigHelper.getConfig().getItems().size() > 1){
            DataMap dataMap = DataMap.create().add("position", "key_point");
            EventReporter.onEvent(context, "request_recommend", dataMap);
            // The callback gets this holder and the same data map, so the response event is
            // reported with the same position value as the request event.
            RecommendManager.getInstance().loadRecommendNovels(MyApplication.getInstance().getApplicationContext(), 1, 15
                    , new RecommendCallback(this, dataMap));
        } else {
            loading = false;
            progressBar.setVisibility(View.GONE);
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares the list's books with what the adapter shows now. Fewer books triggers a request,
     * or ends the round after five. Example: the adapter holds 6 items and the list has 4; calls
     * with retryCount 0 through 4 each send a request, and the sixth call, at 5, shows a toast and
     * restores the button.
     */
    final void refreshCategoryBookData() {
        DebugLogUtil.debug("CategoryListViewHolder", "refreshCategoryBookData ");
        // Copies the books so insertAds works on a separate list rather than on the one
        // getAllBooks returned.
        List freshList = new ArrayList<>();
        freshList.addAll(contentBean.getAllBooks());
        int count = adapter2.getItemCount();
        DebugLogUtil.debug("CategoryListViewHolder",  "getCategoryRecommendDataFromNet" + contentBean);
        if (freshList.size() < count) {
            if (retryCount < 5) {
                requestRecommendData();
                // Counted after the call, so a request skipped because of a small config still
                // uses up one of the five tries.
                retryCount++;
            } else {
                // Picks the message by connectivity: poor network with a hint to retry later when
                // a network is available, and not connected with a hint to check settings when
                // none is.
                if(NetworkUtil.isNetworkAvailable(MyApplication.getInstance().getApplicationContext())){
                    Toast.makeText(context, "网络不给力,请稍后重试", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, "网络未连接,请检查网络设置", Toast.LENGTH_SHORT).show();
                }
                loading = false;
                progressBar.setVisibility(View.GONE);
                refreshButton.setVisibility(View.VISIBLE);
            }
        } else {
            DebugLogUtil.debug("CategoryListViewHolder", "getCategoryRecommendDataFromNet.."
                    + contentBean.getTitle() + "size=" + freshList.size());
            // Enough books: after insertAds, the adapter is refilled from contentBean's second and
            // first book sets in the same order as bind, and the round ends.
            contentBean.insertAds(freshList);
            adapter2.setPendingItems(contentBean.getSecondBooks());
            adapter2.setItems(contentBean.getFirstBooks());
            loading = false;
            progressBar.setVisibility(View.GONE);
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Six exact titles each pick a fixed title image; the one with two leading spaces only matches
     * with those spaces. Any other title shows the subtitle as text if it is non-empty, and if it
     * is empty the image stays visible with the drawable it already had.
     */
    private void bindTitle(RecommendBookList item) {
        titleImage.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);

        if (item.getTitle().equals("现代言情")) {
            titleImage.setImageResource(R.drawable.title_xiandaiyanqing);

        } else if (item.getTitle().equals("古代言情")) {
            titleImage.setImageResource(R.drawable.title_gudaiyanqing);

        } else if (item.getTitle().equals("都市")) {
            titleImage.setImageResource(R.drawable.title_dushi);

        } else if (item.getTitle().equals("玄幻")) {
            titleImage.setImageResource(R.drawable.title_xuanhuan);

        } else if (item.getTitle().equals("重磅推荐")) {
            titleImage.setImageResource(R.drawable.title_rec);

        } else if (item.getTitle().equals("  精品小说")) {
            titleImage.setImageResource(R.drawable.title_chengrenzhuanqu);

        } else if(!TextUtils.isEmpty(item.getSubtitle())){
            titleImage.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(item.getSubtitle());
        }
    }

}
