/*
 * Shows one recommended-book category as a three-column grid with a title image or text, an
 * optional point ad, a refresh button and, for the 精品小说 category, a lock overlay lifted by a
 * rewarded video. bind takes a RecommendBookList, tags the ad container with it, starts the ad
 * load and fills the grid adapter; onViewRecycled hands a shown ad back to PointAdViewCache and
 * drops the category. A refresh click runs a loop: refreshCategoryBooks either shows the
 * category's books or requests more, and the main-thread follow-up of that request calls
 * refreshCategoryBooks again.
 */
package com.smart.app.jijia.novel.recommend.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.ad.PointAdViewCache;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;
import com.smart.app.jijia.novel.recommend.adapter.GridRecycleViewAdapter;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import analytics.EventReporter;

import ads.RewardAd;

import app.novel.api.ConfigHelper;
import app.novel.model.RecommendBookList;
import app.novel.model2.BookActionReport;
import app.util.CommonUtils;
import app.util.NetworkUtil;

import app.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import app.novel.recommend.RecommendManager;
import app.novel.base.RecommendRequester.RecommendListener;

/**
 * 分类书籍网格 view holder
 */
public class CategoryGridViewHolder extends BaseViewHolder {
    /**
     * The ad entry shown in adContainer; it is set only when a load matches the bound category and
     * is cleared when the ad is removed or the holder is recycled.
     */
    private PointAdViewCache.CacheEntry pointAd;
    private FrameLayout adContainer;
    private RecyclerView recyclerView;
    private LinearLayout lockLayout;
    private GridRecycleViewAdapter bookAdapter;
    private RecommendBookList category;
    private boolean firstBind = true;
    private ImageView titleImage;
    private TextView titleText;
    private TextView unlockTv;
    private TextView refreshTv;
    private ProgressBar pb2;
    private List<Object> items = new ArrayList<>();
    /**
     * Set by the reward callback and read when the video closes, to choose between the success and
     * failure toasts.
     */
    private boolean unlocked = false;
    private Gson gson = new Gson();
    private List<BookActionReport> bookList = new ArrayList<>();
    /**
     * Counts the recommend requests made during the current refresh; each refresh click resets it,
     * and refreshCategoryBooks caps it at six.
     */
    int refreshCount = 0;
    /**
     * True from a refresh click until refreshCategoryBooks or requestRecommendData ends the
     * refresh; clicks in between are ignored.
     */
    boolean refreshingflag = false;

    public CategoryGridViewHolder(Context context, @NonNull View itemView, int type) {
        super(context, itemView);
        DebugLogUtil.debug("CategoryGridViewHolder", "RecommendPointViewHolder...");
        recyclerView = itemView.findViewById(R.id.point_recyclerView);
        lockLayout = itemView.findViewById(R.id.lock);
        // Swallowing every touch keeps the grid underneath from being clicked while the lock
        // overlay is shown.
        lockLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 禁用触摸事件
                return true;
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        bookAdapter = new GridRecycleViewAdapter(context, new ArrayList<>(), new Size(0, 0), false);
        bookAdapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(bookAdapter);
        this.type = type;
        // Stays hidden until bind receives a RecommendBookList.
        itemView.setVisibility(View.GONE);

        adContainer = itemView.findViewById(R.id.block_ad);
        adContainer.setVisibility(View.GONE);

        titleImage = itemView.findViewById(R.id.category_title_img);
        titleText = itemView.findViewById(R.id.category_title_txt);
        titleImage.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        // 获取TextPaint对象
        TextPaint paint = titleText.getPaint();
        // 设置填充加描边效果
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Filling and also stroking the glyphs makes the title text look heavier than the fill
        // alone would.
        paint.setStrokeWidth(0.7f); // 设置描边宽度
        pb2 = itemView.findViewById(R.id.pb2);
        pb2.setVisibility(View.GONE);

        refreshTv = itemView.findViewById(R.id.category_refresh);
        unlockTv = itemView.findViewById(R.id.lock_button);
        // The reward ad id is read once here, so the click handler uses the value configured when
        // the holder was built.
        String adid = ConfigHelper.getConfig().getRewardAdId();
        unlockTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataMap adData = DataMap.create().put("reward_ad_id", adid).put("ad_use", "show").put("enter", "category_special");
                // The click casts context to Activity, so this holder must be built with an
                // Activity context.
                EventReporter.onEvent((Activity) context, "load_reward", adData);

                EventReporter.onEvent(context, "click_jingpin_unlock");
                RewardAd.showRewardAd2((Activity) context, adid, new RewardAd.RewardCallback() {
                    @Override
                    public void onRewarded() {
                        // The unlock time stored here is what updateCategoryTitle checks, so the
                        // lock stays off for the rest of that day; INVISIBLE keeps the overlay's
                        // space in the layout.
                        unlocked = true;
                        Toast.makeText(context, "激励视频奖励成功", Toast.LENGTH_SHORT).show();
                        PrefsHelper.putLong("last_unlock_novel", System.currentTimeMillis());
                        lockLayout.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onClosed3() {
                        if (unlocked) {
                            Toast.makeText(context, "专区解锁成功", Toast.LENGTH_SHORT).show();
                            EventReporter.onEvent(context, "novel_block_unlock_success");
                        } else {
                            Toast.makeText(context, "专区解锁失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        refreshTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshingflag) {
                    return;
                }
                // Assumes a bound category, whose title is reported with the click.
                DataMap eventData1 = DataMap.create().put("category", category.getTitle());

                EventReporter.onEvent(context, "click_changebutton", eventData1);
                refreshCount = 0;
                refreshingflag = true; // 设置为正在刷新状态
                pb2.setVisibility(View.VISIBLE); // 显示进度条
                // The progress bar takes the button's place until one of the branches that end the
                // refresh restores it.
                refreshTv.setVisibility(View.GONE);
                refreshCategoryBooks();
                DebugLogUtil.debug("CategoryGridViewHolder", "RecommendPointViewHolder..." + category.getSubtitle());
            }
        });
    }

    /**
     * Shared by every instance; each refresh replaces it with the list stored under
     * "unlock_books7".
     */
    public static List<RecommendBookInfo> recommendBooks = new ArrayList<>();

    final List<RecommendBookInfo> filterBooks(List<RecommendBookInfo> items) {
        List<RecommendBookInfo> removeItems = new ArrayList<>();
        for (RecommendBookInfo info : items) {
        }
        items.removeAll(removeItems);
        return items;
    }

    private void requestRecommendData() {
        // Requests only when more than one category is configured; otherwise the refresh ends at
        // once, with the button restored and no toast.
        if (ConfigHelper.getConfig().getCategories().size() > 1) {
            DataMap mapExternal = DataMap.create().put("position","key_point");
            // The same map is passed to the callback, which reports resp_recommend with it, so
            // request and response events carry the same data.
            EventReporter.onEvent(context, "request_recommend", mapExternal);
            RecommendListener recommendCallback = new RecommendCallback(this, mapExternal);
            // The result reaches refreshCategoryBooks again through RecommendCallback, which posts
            // RecommendResultRunnable to the main looper.
            RecommendManager.getInstance().loadRecommendNovels(MyApplication.getInstance().getApplicationContext(), 1, 15, recommendCallback);
        } else {
            refreshingflag = false;
            pb2.setVisibility(View.GONE); // 隐藏进度条
            refreshTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A view can have only one parent, and addView throws if it is still attached, so the ad view
     * is detached first.
     */
    private static void removeFromParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null && parent.indexOfChild(view) != -1) {
            parent.removeView(view);
        }
    }

    /**
     * Callers must make sure category has an AdInfo; bind checks this before calling.
     */
    private void fillAdView(final View itemView, final FrameLayout adContainer, final int position) {
        DebugLogUtil.debug("CategoryGridViewHolder", "fillADView " + position + category.getAdInfo().getAdId());

        PointAdViewCache.ViewCallback pointAdListener = new PointAdViewCache.ViewCallback() {
            @Override
            public void onLoaded(PointAdViewCache.CacheEntry ad) {
                // A null category means the holder was recycled before the ad arrived.
                if (category == null) {
                    return;
                }
                // Tag identity fails if the holder has since been bound to another category, so a
                // late ad never lands in the wrong row.
                boolean isBind = isSameCategory(adContainer, category);
                DebugLogUtil.debug("CategoryGridViewHolder", "onLoadSuccess isBind:" + isBind + ", isEmpty: ");
                if (isBind) {
                    // A null entry or a null view counts as a failed load, and the container stays
                    // hidden.
                    if (ad == null || ad.getAdView() == null) {
                        DebugLogUtil.debug("CategoryGridViewHolder", "onLoadSuccess loadfailed:");
                    } else {
                        DebugLogUtil.debug("CategoryGridViewHolder", "onLoadSuccess success");
                        pointAd = ad;
                        removeFromParent(ad.getAdView());
                        adContainer.addView(ad.getAdView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        adContainer.setVisibility(View.VISIBLE);
                    }
                } // if isBind
            }

            @Override
            public void onRemoved() {
                DebugLogUtil.debug("CategoryGridViewHolder", "onAdClosed");
                // Hides the slot and asks the cache to drop the views it holds for this ad.
                adContainer.setVisibility(View.GONE);
                PointAdViewCache.getInstance().removeViews("796b6ac26ea451e9dc96919a68844bcf", category.getAdInfo().getAdId(), category.getAdInfo());
                pointAd = null;
            }
        };
        PointAdViewCache.getInstance().getAdView(context, "796b6ac26ea451e9dc96919a68844bcf", category.getAdInfo().getAdId(), category.getAdInfo(), pointAdListener);
    }

    /**
     * Compares by identity; a null category always gives false.
     */
    private boolean isSameCategory(View container, RecommendBookList ad) {
        boolean isSame = false;
        Object tag = container.getTag();
        if (ad != null) {
            isSame = tag == ad;
        }
        return isSame;
    }

    /**
     * Shows the category's books if it holds at least as many as the grid currently has, otherwise
     * fetches more. For example, with 6 grid items and 3 books it requests again and increments
     * refreshCount; after six such requests, the seventh call gives up with a toast chosen by
     * network state. With 9 books it inserts ads, refills the second and first lists and ends the
     * refresh.
     */
    final void refreshCategoryBooks() {
        DebugLogUtil.debug("CategoryGridViewHolder", "refreshCategoryBookData ");
        List<RecommendBookInfo> categoryBookDatas = new ArrayList<>();
        categoryBookDatas.addAll(category.getAllBooks());
        // Loads the stored book list into the shared static field on every refresh.
        String jsonString = PrefsHelper.getString("unlock_books7", "");
        recommendBooks = gson.fromJson(jsonString, new TypeToken<List<RecommendBookInfo>>() {
        }.getType());
        int size = bookAdapter.getItemCount(); // 获取适配器中的项数
        if (categoryBookDatas.size() < size) {
            DebugLogUtil.debug("CategoryGridViewHolder", "getCategoryRecommendDataFromNet..categoryBookDatas.size()" + categoryBookDatas.size());
            if (refreshCount < 6) {
                requestRecommendData();
                // Incremented after the request is made; the follow-up is posted to the main
                // looper, so it always runs after this increment and sees the new count.
                refreshCount++;
            } else {
                if (NetworkUtil.isNetworkAvailable(MyApplication.getInstance().getApplicationContext())) {
                    Toast.makeText(context, "网络不给力,请稍后重试", Toast.LENGTH_SHORT).show(); // 提示网络不给力
                } else {
                    Toast.makeText(context, "网络未连接,请检查网络设置", Toast.LENGTH_SHORT).show(); // 提示网络未连接
                }
                refreshingflag = false;
                pb2.setVisibility(View.GONE); // 隐藏进度条
                refreshTv.setVisibility(View.VISIBLE);
            }
        } else {
            category.insertAds(categoryBookDatas);
            // Pending second books are set before the visible first books, the same order bind
            // uses.
            bookAdapter.setPendingItems(category.getSecondBooks());
            bookAdapter.setItems(category.getFirstBooks());

            refreshingflag = false;
            pb2.setVisibility(View.GONE); // 隐藏进度条
            refreshTv.setVisibility(View.VISIBLE);
            String tipWord = category.getSubtitle();
            Toast.makeText(context, tipWord, Toast.LENGTH_SHORT).show();
            // Only the 精品小说 subtitle saves its books and refresh time, and the next refresh reads
            // those books back from "unlock_books7".
            if (category.getSubtitle().equals("精品小说")) {
                //精品小说推荐存一下数据
                Gson gson = new Gson();
                PrefsHelper.putLong("best_novel_refresh_time", System.currentTimeMillis());
                String storedBooks = gson.toJson(categoryBookDatas);
                // 存储 JSON 字符串到 PrefsHelper
                PrefsHelper.putString("unlock_books7", storedBooks);
            }
        }

    }

    /**
     * Maps five known titles to title images; any other title shows its subtitle as text if the
     * subtitle is non-empty. The lock overlay is hidden first, and only the 精品小说 title can show it
     * again, which also hides its refresh controls.
     */
    private void updateCategoryTitle(RecommendBookList recBook) {
        titleImage.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.INVISIBLE);
        lockLayout.setVisibility(View.GONE);
        if (recBook.getTitle().equals("现代言情")) {
            titleImage.setImageResource(R.drawable.title_xiandaiyanqing);
        } else if (recBook.getTitle().equals("古代言情")) {
            titleImage.setImageResource(R.drawable.title_gudaiyanqing);
        } else if (recBook.getTitle().equals("都市")) {
            titleImage.setImageResource(R.drawable.title_dushi);
        } else if (recBook.getTitle().equals("玄幻")) {
            titleImage.setImageResource(R.drawable.title_xuanhuan);
        } else if (recBook.getTitle().equals("重磅推荐")) {
            titleImage.setImageResource(R.drawable.title_rec);
        } else if (recBook.getTitle().equals("精品小说")) {
            titleImage.setImageResource(R.drawable.title_chengrenzhuanqu);
            refreshTv.setVisibility(View.GONE);
            pb2.setVisibility(View.GONE);
            long last_unlock = PrefsHelper.getLong("last_unlock_novel", 0L);
            // Zero means no unlock was ever stored; isToday checks the device's local day, so an
            // unlock from yesterday shows the lock again.
            if (last_unlock == 0 || !DateUtils.isToday(last_unlock)) {
                lockLayout.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.isEmpty(recBook.getSubtitle())) {
            titleImage.setVisibility(View.INVISIBLE);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(recBook.getSubtitle());
        }


    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        DebugLogUtil.debug("CategoryGridViewHolder", "onViewAttachedToWindow..." + (category != null ? category.getTitle() : null));
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        DebugLogUtil.debug("CategoryGridViewHolder", "onViewDetachedFromWindow..." + (category != null ? category.getTitle() : null));
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.debug("CategoryGridViewHolder", "onViewRecycled..." + (category != null ? category.getTitle() : null));

        // Clearing the tag makes any ad that loads after recycling fail isSameCategory.
        adContainer.setTag(null);
        adContainer.removeAllViews();
        if (pointAd != null) {
            if (category.getAdInfo() != null) {
                // Returns the shown ad entry to PointAdViewCache under this category's ad id
                // instead of discarding it.
                PointAdViewCache.getInstance().cacheView(
                        "796b6ac26ea451e9dc96919a68844bcf",
                        category.getAdInfo().getAdId(),
                        category.getAdInfo(),
                        pointAd);
            }
            pointAd = null;
        }
        bookAdapter.setItems(new ArrayList<>());
        // Clearing category makes pending ad callbacks return early.
        category = null;
    }

    @Override
    public void bind(Object item, int position) {
        super.bind(item, position);
        if (item instanceof RecommendBookList) {
            category = (RecommendBookList) item;
            DebugLogUtil.debug("CategoryGridViewHolder", "setBean..." + category.getTitle());

            // The tag is set before fillAdView, so an ad delivered during that call already passes
            // isSameCategory.
            adContainer.setTag(category);
            adContainer.removeAllViews();
            for (RecommendBookInfo bookInfo : category.getAllBooks()) {
                DebugLogUtil.debug("CategoryGridViewHolder", "==========setBean", CommonUtils.toJsonSafe(bookInfo));
            }

            if (category.getAdInfo() != null) {
                fillAdView(itemView, adContainer, position);
            }
            updateCategoryTitle(category);
            // Pending second books go in before the first books are shown.
            bookAdapter.setPendingItems(category.getSecondBooks());
            bookAdapter.setItems(category.getFirstBooks());
            category.setShowAds(false);
            // The 重磅推荐 category has no refresh button.
            if (category.getTitle().equals("重磅推荐")) {
                refreshTv.setVisibility(View.GONE);
            }
            itemView.setVisibility(View.VISIBLE);

        } else {
            itemView.setVisibility(View.GONE);
        }
        firstBind = false;
    }

}
