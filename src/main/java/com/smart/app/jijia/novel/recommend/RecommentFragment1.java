/*
 * Builds the recommend tab: a list of category blocks followed by an appendable stream of books,
 * plus a recent-read card and a sliding bottom banner. After the views are set up, initData waits
 * until BookDataManager reports ready, retrying every 60 s on first load, and then starts
 * startRecommendLoad. The category path loads cached books on a background thread, tops them up
 * from the network into the static recommendBooks list, and splits them into blocks with
 * showCategoryRecommend. It then always starts the stream fetch, whose pages showStreamRecommend
 * appends on the main thread. The two flags categoryDataLoaded and streamDataLoaded are shared by
 * both paths, and updateLoadState uses them to pick between the list and the error page.
 */
package com.smart.app.jijia.novel.recommend;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.a.f_2;
import com.scwang.smart.refresh.layout.b.e_2;
import com.smart.app.jijia.novel.BaseFragment;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.activity.MainActivity;
import com.smart.app.jijia.novel.ad.AdViewCache;
import com.smart.app.jijia.novel.ad.AdViewModel;
import com.smart.app.jijia.novel.ad.PointAdViewCache;
import com.smart.app.jijia.novel.analysis.Analytics;
import com.smart.app.jijia.novel.analysis.DataMap;
import app.prefs.PrefsHelper;
import com.smart.app.jijia.novel.data.RecommendCache;
import com.smart.app.jijia.novel.entity.AdBookInfo;
import com.smart.app.jijia.novel.entity.JJFreeNovelConfigData;
import com.smart.app.jijia.novel.entity.RecommendBlock;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;
import com.smart.app.jijia.novel.entity.RecommendTitleItem;
import com.smart.app.jijia.novel.TabState;
import com.smart.app.jijia.novel.bookdata.BookDataLoader;
import com.smart.app.jijia.novel.bookdata.BookDataManager;
import com.smart.app.jijia.novel.service.FreeNovelServiceListener;
import com.smart.app.jijia.novel.service.ListenerRegistry;
import com.smart.app.jijia.novel.net.network.InternetManager;
import com.smart.app.jijia.novel.net.network.NetException;
import com.smart.app.jijia.novel.net.network.NetworkConfig;
import app.util.DisplayUtil;
import task.AsyncExecutor;
import task.BackgroundTask;
import app.util.CommonUtils;
import app.util.NetworkUtil;
import app.util.ScreenUtils;
import com.smart.app.jijia.novel.recommend.adapter.MyRecycleViewAdapter1;
import com.smart.app.jijia.novel.recommend.ui.RecentReadView;
import com.smart.app.jijia.novel.recommend.ui.RecommendParentView;
import com.smart.app.jijia.novel.widget.PageErrorView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that also receives service data-change and network-state callbacks; it registers for
 * them in onCreate and onCreateView and unregisters in onDestroy.
 */
public class RecommentFragment1 extends BaseFragment implements FreeNovelServiceListener,
        InternetManager.NetworkListener {
    static final String TAG = RecommentFragment1.class.getSimpleName();

    /**
     * Ad position preloaded in onCreate and handed to JJAdManager.onDestroy when the fragment is
     * destroyed.
     */
    public static String adPositionId = "C840";
    /**
     * Static, so it outlives any single fragment instance: books gathered by earlier loads stay
     * here, and later network pages are filtered against them by name.
     */
    public static List<RecommendBookInfo> recommendBooks = new ArrayList<>();

    private RecyclerView recyclerView;
    private MyRecycleViewAdapter1 adapter;
    private FrameLayout bottomBannerContainer;
    private f_2 refreshLayout;
    private PageErrorView errorView;
    private RecentReadView recentReadView;

    private boolean isLoading = false;
    private boolean categoryDataLoaded = false;
    private boolean refreshing = false;
    private boolean streamDataLoaded = false;
    int requestAttempts = 0;//分类数据请求次数，超过上限后不再请求，避免死循环
    private boolean focused = true;//是否切到了前台
    private boolean stopped = false;//activity是否处于非显示状态
    private boolean hasPendingState = false;
    private int pendingCount = 0;

    private static  int retryCount= 0;

    /**
     * Runs the delayed initData retry on the main thread; onDestroy clears all its callbacks so no
     * retry fires after teardown.
     */
    private final Handler initRetryHandler = new Handler(Looper.getMainLooper());


    /**
     * Removes from books, in place, every book whose name equals the name of any book in
     * existingBooks, and returns the same list object. Example: books [A, B, C] with existing [B]
     * leaves [A, C]. A book matching several existing entries is added to excludedBooks more than
     * once, which removeAll tolerates.
     */
    public static List<RecommendBookInfo> excludeExistingBooks(List<RecommendBookInfo> books, List<RecommendBookInfo> existingBooks) {
        List<RecommendBookInfo> excludedBooks = new ArrayList<>();
        for (RecommendBookInfo book : books) {
            for (RecommendBookInfo existingBook : existingBooks) {
                if (existingBook.getBookName().equals(book.getBookName())) {
                    excludedBooks.add(book);
                }
            }
        }
        books.removeAll(excludedBooks);
        return books;
    }

    /**
     * Keeps the first book for each name and drops later ones, mutating and returning the given
     * list. After a removal, j is stepped back so the element that shifted into slot j is checked
     * too. Example: [A, B, A, A] loses index 2, then the next A that shifted there, leaving [A,
     * B].
     */
    private static List<RecommendBookInfo> removeDuplicateBooks(List<RecommendBookInfo> books) {
        List<RecommendBookInfo> distinctBooks = new ArrayList<>();
        for (int i = 0; i < books.size(); i++) {
            for (int j = i + 1; j < books.size(); j++) {
                if (books.get(i).getBookName().equals(books.get(j).getBookName())) {
                    books.remove(j);
                    j--;
                }
            }
        }
        return books;
    }


    /**
     * Fresh network books are collected here so that only they, and not cached ones, are written
     * back to RecommendCache.
     */
    private void loadCategoryRecommendData() {
        List<RecommendBookInfo> uselessBooks = new ArrayList<>();
        // Category loading only starts when more than one recommend block is configured;
        // otherwise only the stream is loaded.
        if (NetworkConfig.getInstance().getRecommendBlocks().size() > 1) {
            AsyncExecutor.getInstance().execute(new BackgroundTask() {
                @Override
                protected void doInBackground() {
                    List<RecommendBookInfo> dbData = removeDuplicateBooks(RecommendCache.loadBooks(RecommentFragment1.this.getContext()));
                    DebugLogUtil.log(TAG, "getCategoryRecommendData..dbDataSIze" + dbData.size());
                    // Goes to the network when the cache holds fewer than 30 books or the last
                    // fetch is over 7200000 ms (2 hours) old. The default passed to getLong is the
                    // current time, so a missing timestamp counts as fresh and only the book count
                    // decides.
                    if (dbData.size() < 30 || System.currentTimeMillis() - PrefsHelper.getLong("last_get_jjnovel_data_time", System.currentTimeMillis()) > 7200000L) {
                        // A stale fetch passes true as the save flag, so the cache is saved with
                        // that flag once enough books arrive; a low-count fetch passes false.
                        if (System.currentTimeMillis() - PrefsHelper.getLong("last_get_jjnovel_data_time", System.currentTimeMillis()) > 7200000L) {
                            fetchCategoryRecommendFromNet(dbData, true, uselessBooks);
                        } else {
                            fetchCategoryRecommendFromNet(dbData, false, uselessBooks);
                        }
                        // The timestamp is written as soon as the fetch starts, before any
                        // response, so the 2-hour window runs from the request.
                        PrefsHelper.putLong("last_get_jjnovel_data_time", System.currentTimeMillis());
                    } else {
                        // List and adapter changes must run on the main thread, so the cached
                        // books are posted there instead of being shown from this background
                        // thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                recommendBooks.addAll(dbData);
                                showCategoryRecommend(recommendBooks);
                            }
                        });
                        // Runs right after posting, so the stream request starts alongside the
                        // queued cache display and not after it.
                        fetchCommonRecommendStream(false);
                    }
                }
            });
        } else {
            // With one block or none there is nothing to split, so the category side is marked
            // done at once; otherwise updateLoadState would never see both flags set.
            categoryDataLoaded = true;
            fetchCommonRecommendStream(false);
        }

    }


    //返回数据不够时分批多次请求，累计后存入缓存
    final void fetchCategoryRecommendFromNet(List<RecommendBookInfo> dbData, boolean isRefeshDB, List<RecommendBookInfo> uselessBooks) {
        // Requests a page of ten books, passing 1 as the first argument where the stream uses 2.
        // Each reply is handled on the main thread and new books are merged by name into
        // recommendBooks. The method calls itself until the list reaches 60 books or
        // requestAttempts passes 8, so one cycle makes at most 9 requests. Example: each reply
        // adds 10 new books, so the cycle stops after 6 replies with 60 books.
        DataMap dataMap = DataMap.obtain().add("position", "key_point");
        Analytics.onEvent(getContext(), "request_recommend", dataMap);
        DebugLogUtil.log(TAG, "getCategoryRecommendDataFromNet..." + "isRefeshDB=" + isRefeshDB);
        BookDataManager.getInstance().requestRecommendBooks(MyApplication.getInstance().getApplicationContext(), 1, 10, new BookDataLoader.BookDataCallback() {
            @Override
            public void onResult(List<RecommendBookInfo> data) {
                new Handler(Looper.getMainLooper()).post(
                        new Runnable() {
                            @Override
                            public void run() {
                                DebugLogUtil.log(TAG, "getCategoryRecommendDataFromNet..point." + requestAttempts);
                                Analytics.onEvent(getContext(), "resp_recommend", dataMap);
                                if (data.size() > 0) {
                                    List<RecommendBookInfo> finalFilteredBooks = excludeExistingBooks(data, recommendBooks);
                                    recommendBooks.addAll(finalFilteredBooks);
                                    uselessBooks.addAll(finalFilteredBooks);
                                }
                                // Counted for every reply, empty or not, so a server that keeps
                                // returning nothing still ends the loop after the ninth reply.
                                requestAttempts++;
                                if (recommendBooks.size() < 60 && requestAttempts <= 8) {
                                    fetchCategoryRecommendFromNet(dbData, isRefeshDB, uselessBooks);
                                } else {
                                    // Reset so that the next load cycle starts counting from zero
                                    // again.
                                    requestAttempts = 0;
                                    // Example: nine empty replies leave 0 books, which is under
                                    // 20, so the cached books are appended and the new ones are
                                    // saved with false as the flag, whatever staleness was
                                    // detected.
                                    if (recommendBooks.size() < 20) {//接口返回数据太少的话 把之前的数据也返回
                                        recommendBooks.addAll(dbData);
                                        RecommendCache.saveBooks(getContext(), uselessBooks, false);
                                    } else {
                                        RecommendCache.saveBooks(getContext(), uselessBooks, isRefeshDB);
                                    }

                                    // Blocks are built only after the whole loop has ended, and
                                    // the stream fetch follows, so the category blocks come before
                                    // the stream items in the adapter.
                                    showCategoryRecommend(recommendBooks);
                                    fetchCommonRecommendStream(false);
                                }
                            }
                        });

            }
        });
    }

    /**
     * 拉取为你优选的数据
     */
    final void fetchCommonRecommendStream(boolean isRefresh) {
        // Requests a page with 2 as the first argument; it is used both for the first load and for
        // load-more. If the first load gets an empty reply, the cached stream books are shown
        // instead. On a load-more the empty result is passed on, so the flags and the footer call
        // still run.
        DataMap dataMap = DataMap.obtain().add("position", "youxuan");
        Analytics.onEvent(getContext(), "request_recommend", dataMap);
        BookDataManager.getInstance().requestRecommendBooks(MyApplication.getInstance().getApplicationContext(), 2, 10, new BookDataLoader.BookDataCallback() {
            @Override
            public void onResult(List<RecommendBookInfo> datas) {
                DebugLogUtil.log(TAG, "getCommenRecommendStreamData");
                Analytics.onEvent(getContext(), "resp_recommend", dataMap);
                List<RecommendBookInfo> finalDatas = datas;
                if (CommonUtils.isCollectionEmpty(datas) && !isRefresh) {
                    finalDatas = BookDataManager.getInstance().getCachedRecommendBooks(getContext(), 2);
                    showStreamRecommend(finalDatas, isRefresh);
                } else {
                    showStreamRecommend(finalDatas, isRefresh);
                }
            }
        });

    }

    /**
     * 加载最近阅读的书籍
     */
    private void loadHistoryBook() {
        // Reads the history book off the main thread and then binds or hides the recent-read card
        // on the main thread. When there is no history, the card is set to GONE and not left
        // empty.
        AsyncExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doInBackground() {
                RecommendBookInfo recommendBookInfo = BookDataManager.getInstance().getHistoryBook(MyApplication.getInstance().getApplicationContext());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        DebugLogUtil.log(TAG, "getHistoryBookFromNet...");
                        if (recommendBookInfo != null) {
                            DebugLogUtil.log(TAG, "getHistoryBookFromNet..." + "=" + recommendBookInfo);
                            recentReadView.bindBookInfo(recommendBookInfo);
                        } else {
                            recentReadView.setVisibility(View.GONE);
                        }
                    }
                });

            }
        });


    }

    /**
     * The adapter starts with an empty list; blocks and stream items are added later by
     * setBlockData and insertData.
     */
    private void setupListViews() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL,
                false);

        adapter = new MyRecycleViewAdapter1(getContext(), new ArrayList<>(), new Size(0, 0), false);
        adapter.attachRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // 设置列表刷新
        refreshLayout.a(new ClassicsFooter(getContext()));
        // This listener only calls d(2000) on the layout and reloads nothing.
        refreshLayout.f(new com.scwang.smart.refresh.layout.b.g_2() {
            @Override
            public void a(@NonNull f_2 refreshLayout) {
                refreshLayout.d(2000);
            }
        });
        // Load-more fetches the next stream page with isRefresh true, which skips the cache
        // fallback and appends to the end of the adapter.
        refreshLayout.i(new e_2() {

            @Override
            public void c(@NonNull f_2 refreshLayout) {
                fetchCommonRecommendStream(true);
            }
        });

    }


    /**
     * When the book backend is not ready, both flags are set to true so updateLoadState can swap
     * the loading view for an error page with a retry button, instead of waiting for loads that
     * will never start.
     */
    private void startRecommendLoad() {
        if (!BookDataManager.getInstance().ready) {
            streamDataLoaded = true;
            categoryDataLoaded = true;
            updateLoadState();
            return;
        }
        // attach must come before both loads; category and history loading both go through
        // BookDataManager.
        BookDataManager.getInstance().attach(this, null, R.id.container, getActivity());
        loadCategoryRecommendData();
        loadHistoryBook();


    }

    /**
     * Returns at once when the adapter already holds items, so data-change callbacks and retries
     * never reload a list that is filled.
     */
    private void initData(boolean isFirstLoad) {
        DebugLogUtil.log(TAG, "initData.....");

        if (adapter != null && adapter.getDataCount() > 0) {
            return;
        }
        showLoadingIfIdle();
        BookDataManager.getInstance().init(MyApplication.getInstance().getApplicationContext());
        // The delayed retry is used only on the first load with network access. A retry click, a
        // data change or the offline case goes straight to startRecommendLoad, which shows the
        // error page when the backend is not ready. Each retry calls initData(true) again, so it
        // repeats every 60000 ms (60 s) until the backend is ready or onDestroy clears the
        // handler.
        if (!BookDataManager.getInstance().ready && isFirstLoad && NetworkUtil.isNetworkAvailable(MyApplication.getInstance().getApplicationContext())) {
            DebugLogUtil.log(TAG, "re initData.....");
            initRetryHandler.postDelayed(new Runnable() {
                      @Override
                      public void run() {
                          initData(isFirstLoad);
                      }
                  },
                    60000);
        } else {
            startRecommendLoad();
        }
    }


    /**
     * Stores the given string in the fragment arguments under arg_position_id.
     */
    public static RecommentFragment1 newInstance(String positions) {
        RecommentFragment1 fragment = new RecommentFragment1();
        Bundle bundle = new Bundle();
        bundle.putString("arg_position_id", positions);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 处理加载失败后的点击重试
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshing = false;
            categoryDataLoaded = false;
            streamDataLoaded = false;
            initData(false);
        }
    };


    /**
     * The callback may come from any thread, so it is posted to the main thread. It has an effect
     * only while the adapter is still empty, because of the guard in initData.
     */
    @Override
    public void onFreeNovelServiceDataChanged() {
        new Handler(Looper.getMainLooper()).post(
                new Runnable() {
                    @Override
                    public void run() {
                        DebugLogUtil.log(TAG, "onFreeNovelServiceDataChangeds");
                        initData(false);
                    }
                });

    }

    /**
     * Builds one RecommendBlock per configured block, in config order, from the given list. Books
     * taken by a block are removed from that list, and here that list is the static
     * recommendBooks, so a later block or call does not get them again. categoryDataLoaded is set
     * first, so the category side counts as done even when no block gets any books.
     */
    final void showCategoryRecommend(List<RecommendBookInfo> data) {
        categoryDataLoaded = true;
        DebugLogUtil.log(TAG, "getCategoryRecommendDataFromNet end...." + "datas=" + data.size());
        //把列表分块
        List<Object> recommendBookInfoList = new ArrayList<>();
        for (JJFreeNovelConfigData.RecommendBlockData recommendBlockData : NetworkConfig.getInstance().getRecommendBlocks()) {
            List<RecommendBookInfo> datas2 = new ArrayList<>();
            // Three-column blocks (data source 1) take three times the show count. Example:
            // showCount 4 means 12 books are collected, then cut to a multiple of 3 below.
            int needNum = recommendBlockData.getDataSource() == 1 ? 3 * recommendBlockData.getShowCount() : recommendBlockData.getShowCount();
            DebugLogUtil.log(TAG, "getCategoryRecommendDataFromNet" + recommendBlockData);
            for (RecommendBookInfo recommendBookInfo : data) {
                // Once the block is full, the rest of the loop skips every remaining book instead
                // of breaking out.
                if (datas2.size() >= needNum) {
                    continue;
                }

                if (recommendBookInfo.getCategoryName().equals(recommendBlockData.getCategory())) {
                    recommendBookInfo.setServiceCategory(recommendBlockData.getCategory());
                    datas2.add(recommendBookInfo);
                } else if (recommendBlockData.getCategory().equals("重磅推荐")) {
                    recommendBookInfo.setServiceCategory(recommendBlockData.getCategory());
                    datas2.add(recommendBookInfo);
                } else if (recommendBlockData.getCategory().equals("精品小说")) {
                    datas2.add(recommendBookInfo);
                    DebugLogUtil.log(TAG, "JJFreeNovelConfigData.RecommendBlockData.BEST_CATEGORY::" + "精品小说");
                    DebugLogUtil.log(TAG, "recommendBlockData.getCategory()::" + recommendBlockData.getCategory());
                    recommendBookInfo.setServiceCategory(recommendBlockData.getCategory());
                }
            }
            //精品小说当天内使用缓存的书籍
            if (recommendBlockData.getCategory().equals("精品小说")) {
                // The "精品小说" block keeps the same books for a calendar day. The first call of the
                // day saves its picks as JSON together with the time. Later calls that day replace
                // the fresh picks with the saved list. If the JSON fails to parse or is empty, the
                // fresh picks are kept.
                long lastTime = PrefsHelper.getLong("best_novel_refresh_time", 0L);
                DebugLogUtil.log(TAG, "refreshTime ::" + lastTime);
                Gson gson = new Gson();
                if (lastTime == 0 || !DateUtils.isToday(lastTime)) {
                    PrefsHelper.putLong("best_novel_refresh_time", System.currentTimeMillis());//记录刷新时间
                    String data7ToShare = gson.toJson(datas2);
                    DebugLogUtil.log(TAG, "存书ToShare..." + data7ToShare);
                    PrefsHelper.putString("unlock_books7", data7ToShare);
                } else {
                    String newdata7JsonInfo = PrefsHelper.getString("unlock_books7", "");
                    try {
                        if (!TextUtils.isEmpty(newdata7JsonInfo)) {
                            datas2 = gson.fromJson(newdata7JsonInfo, new TypeToken<List<RecommendBookInfo>>() {
                            }.getType());
                        }
                    } catch (Exception from) {
                    }
                    DebugLogUtil.log(TAG, "取书recommendBookInfoList..." + datas2);
                }
            }
            if (recommendBlockData.getDataSource() == 1) {
                DebugLogUtil.log(TAG, "getCategoryRecommendDataFromNet..getSize" + datas2.size());
                DebugLogUtil.log(TAG, "getCategoryRecommendDataFromNet。。endNeedCount=+" + (datas2.size() / 3));
                // Rounds the count down to a multiple of 3 for the three-column layout. Example:
                // 11 books give 11 / 3 * 3 = 9. subList returns a view backed by datas2.
                datas2 = datas2.subList(0, datas2.size() / 3 * 3);
            }
            data.removeAll(datas2);
            DebugLogUtil.log(TAG, "getCategoryRecommendDataFromNet.." + recommendBlockData.getCategory() + "size=" + datas2.size());
            // Blocks with no books are left out, so the adapter never gets an empty block.
            if (datas2.size() <= 0) {
                continue;
            }

            RecommendBlock blockData = new RecommendBlock();
            blockData.setCategory(recommendBlockData.getCategory());
            blockData.setDataSource(recommendBlockData.getDataSource());
            blockData.setAdIndexes(recommendBlockData.getAdIndexes());
            blockData.setAdPositionId(recommendBlockData.getAdPositionId());
            if (!TextUtils.isEmpty(recommendBlockData.getHeaderAdPositionId())) {
                AdBookInfo adBookInfo = new AdBookInfo();
                adBookInfo.setAdType(recommendBlockData.getHeaderAdType());
                adBookInfo.setAdPositionId(recommendBlockData.getHeaderAdPositionId());
                blockData.setHeaderAd(adBookInfo);
            }
            blockData.setShowCount(recommendBlockData.getShowCount());
            blockData.setSubTitle(recommendBlockData.getSubTitle());
            blockData.setTitle(recommendBlockData.getTitle());
            blockData.setBooks(datas2);
          // The view type follows the data source: 10 for source 1 and 11 for the others, so the
          // adapter can pick a layout for each block.
          if (recommendBlockData.getDataSource() == 1){
              blockData.setViewType(10);
          }else {
              blockData.setViewType(11);
          }
            recommendBookInfoList.add(blockData);
        }

        // With no blocks, the adapter keeps whatever it had before.
        if (recommendBookInfoList.size() > 0) {
            adapter.setBlockData(recommendBookInfoList);
        }

        // This check also runs when no blocks were built, so an empty category result can still
        // lead to the error page once the stream has finished.
        updateLoadState();

    }

    /**
     * 更新加载转态
     */
    private void updateLoadState() {
        // 在推荐数据和分类数据都加载完毕时，检测是否有数据，如果没有再显示失败布局；
        if (streamDataLoaded && categoryDataLoaded) {
            // The error page is shown only after both loads have finished and the adapter is still
            // empty. Which page is chosen depends on whether the network is up at that moment, and
            // both pages offer the same retry handler.
            if (adapter != null && adapter.getDataCount() > 0) {
                errorView.dismiss();
                errorView.setVisibility(View.GONE);
                if (recyclerView.getVisibility() == View.GONE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                if (NetworkUtil.isNetworkAvailable(getContext())) {
                    errorView.showLoadError(retryClickListener);
                } else {
                    errorView.showNoNetwork(retryClickListener);
                }
            }
        }
    }

    private void showLoadingIfIdle() {
        // The spinner is shown only before any load has reported back; once either flag is set, a
        // later initData does not bring it back.
        if (refreshing == false && streamDataLoaded == false && categoryDataLoaded == false) {
            errorView.showLoading();
        }
    }

    private void showStreamRecommend(List<RecommendBookInfo> datas, boolean isRefresh) {
        // Runs on the main thread whatever thread the callback used. It sets streamDataLoaded even
        // for an empty or null list, so a failed page still lets updateLoadState decide.
        new Handler(Looper.getMainLooper()).post(
                new Runnable() {
                    @Override
                    public void run() {
                        DebugLogUtil.log(TAG, "getCommenRecommendStreamData1111" + adapter.getDataCount());
                        isLoading = false;
                        streamDataLoaded = true;
                        if (!CommonUtils.isCollectionEmpty(datas)) {
                            DebugLogUtil.log(TAG, "getCommenRecommendStreamData2222" + datas.size());
                            List<Object> recommendBookList = new ArrayList<>();
                            JJFreeNovelConfigData.RecommendBlockData addBlockData = null;
                            RecommendTitleItem recommendTitleItem = new RecommendTitleItem();
                            recommendTitleItem.setViewType(7);
                            recommendTitleItem.setTitle("为你优选");
                            // The first config block with category "ALL" supplies the section
                            // title and the ad settings for stream pages. Without one, the default
                            // title is kept and no ads are inserted.
                            for (JJFreeNovelConfigData.RecommendBlockData recommendBlockData : NetworkConfig.getInstance().getRecommendBlocks()) {
                                if (recommendBlockData.getCategory().equals("ALL")) {
                                    addBlockData = recommendBlockData;
                                    if (!TextUtils.isEmpty(recommendBlockData.getTitle())) {
                                        recommendTitleItem.setTitle(recommendBlockData.getTitle());
                                    }
                                    break;
                                }
                            }
                            for (RecommendBookInfo recommendBookInfo : datas) {
                                DebugLogUtil.log(TAG, "getRecommendDataFromDB..." + recommendBookInfo.getBookName());
                                recommendBookInfo.setViewType(4);
                                recommendBookInfo.setServiceCategory("ALL");
                                recommendBookList.add(recommendBookInfo);
                            }

                            //检测是否添加广告
                            insertAdPlaceholders(recommendBookList, addBlockData);
                            DebugLogUtil.log(TAG, "getCommenRecommendStreamDatas end...." + "datas=" + recommendBookList.size());
                            if (recommendBookList.size() > 0) {
                                // The title row is added only to the first page with items;
                                // load-more pages then append below it without a second title.
                                if (!adapter.hasStreamHeader()) {
                                    recommendBookList.add(0, recommendTitleItem);
                                }
                                DebugLogUtil.log(TAG, "recommendBookInfoList=" + recommendBookList);
                                // Inserted at the current item count, so each page goes after
                                // everything already shown, category blocks included.
                                adapter.insertData(adapter.getItemCount(), recommendBookList, false);
                            }
                        }
                        updateLoadState();

                        // Only a load-more reaches this call; the first load passes false.
                        if (isRefresh) {
                            refreshLayout.g(500);
                        }
                    }
                });

    }

    /**
     * 在恰当位置插入广告
     *
     * @param list
     * @param addBlockData
     */
    private void insertAdPlaceholders(List<Object> list, JJFreeNovelConfigData.RecommendBlockData addBlockData) {
        // Needs the ad position and the index list; a missing block or empty position id means no
        // ads.
        if (addBlockData == null || TextUtils.isEmpty(addBlockData.getAdPositionId()) || addBlockData.getAdIndexes() == null) {
            return;
        }
        // Each configured index is moved forward by j to make room for the ads placed before it,
        // so with ascending indexes each one counts books from the start. Example: 10 books and
        // indexes [3, 6] put an ad after b2 (slot 3), then one after b5 (slot 6 + 1 = 7). Indexes
        // of 0 or less, or past the end, are skipped, but they still count in j for later indexes.
        for (int j = 0; j < addBlockData.getAdIndexes().size(); j++) {
            int addAt = addBlockData.getAdIndexes().get(j);
            if (addAt > 0 && list.size() >= addAt + j) {
                AdBookInfo adBookInfo = new AdBookInfo();
                adBookInfo.setAdPositionId(addBlockData.getAdPositionId());
                adBookInfo.setClickAdId("796b6ac26ea451e9dc96919a68844bcf");
                adBookInfo.setViewType(5);
                list.add(addAt + j, adBookInfo);
            }
        }

    }

    private void loadBottomBannerAd() {
        // Called 20000 ms after the view is created, when the fragment may already be detached; it
        // does nothing without an activity.
        if (getActivity() == null) {
            return;
        }
        AdViewModel.showFullWidthBannerAd(bottomBannerContainer,getActivity(), "F839", NetworkConfig.getInstance().getBannerConfig());

    }

    /**
     * 底部banner隐藏动画
     */
    private void hideBottomBanner() {
        // Starts only when the banner holds an ad and sits at rest at translation 0, so repeated
        // touch moves or a call during an animation do not stack. It slides the banner down by its
        // own height over 200 ms.
        if (bottomBannerContainer.getChildCount() > 0 && bottomBannerContainer.getTranslationY() == 0) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bottomBannerContainer, "translationY", new float[]{bottomBannerContainer.getTranslationY(),
                    bottomBannerContainer.getTranslationY() + bottomBannerContainer.getHeight()});
            objectAnimator.setDuration(200);
            objectAnimator.start();
        }

    }

    /**
     * 底部banner显示动画
     */
    private void showBottomBanner() {
        // The reverse of hideBottomBanner: it runs only when the banner is fully hidden, with its
        // translation equal to its height, and slides it back up to 0.
        if (bottomBannerContainer.getChildCount() > 0 && bottomBannerContainer.getTranslationY() == bottomBannerContainer.getHeight()) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bottomBannerContainer, "translationY", new float[]{bottomBannerContainer.getTranslationY(),
                    bottomBannerContainer.getTranslationY() - bottomBannerContainer.getHeight()});
            objectAnimator.setDuration(200);
            objectAnimator.start();
        }

    }

    /**
     * Records an exposure event when the fragment becomes visible, but only in recommend mode 2
     * and while the first tab is the current tab.
     */
    @Override
    public void onHiddenStateChanged(boolean hidden) {
        super.onHiddenStateChanged(hidden);
        if (MainActivity.recommendMode == 2) {
            if (!hidden) {
                if (TabState.currentTab.equals(MainActivity.tabNames[0])) {
                    DataMap dataMap = DataMap.obtain().add("user_ope", "onResume");
                    Analytics.onEvent(getContext(), "recommend_expo", dataMap);

                }
            }
        }
    }

    /**
     * Keeps the focus state. Gaining focus makes this the current tab and records a tab-click
     * exposure.
     */
    @Override
    protected void onFocusChangedInViewPager(boolean focused) {
        super.onFocusChangedInViewPager(focused);
        DebugLogUtil.log(TAG, "onFocusChangedInViewPager" + focused);
        this.focused = focused;
        if (focused) {
            TabState.currentTab = MainActivity.tabNames[0];
            DataMap dataMap = DataMap.obtain().add("user_ope", "click_tab");
            Analytics.onEvent(getContext(), "recommend_expo", dataMap);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DebugLogUtil.log(TAG, "onAttach");
    }

    /**
     * Registers for network changes, which onDestroy undoes. It preloads the ad at the full screen
     * width converted from pixels to dp, with a height of 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InternetManager.getInstance(getContext()).addListener(this);
        int width = ScreenUtils.getScreenWidth(getContext());
        AdViewCache.getInstance().preload(getContext(), "adsdf", adPositionId, false, new AdPosition.Builder().setWidth(DisplayUtil.px2dp(getContext(), width)).setHeight(0).build());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DebugLogUtil.log(TAG, "onCreateView");
        View view = inflater.inflate(com.smart.app.jiudianjiu.xin.overMillionNovel.R.layout.fragment_recommoned1, container,
                false);

        // All views must be found before setupListViews and initData run, because both use
        // recyclerView, refreshLayout and errorView.
        refreshLayout = (f_2) view.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.content_smart_refresh);
        refreshLayout.e(false);
        refreshLayout.h(0.0f);
        refreshLayout.c(30);
        refreshLayout.b(0);

        bottomBannerContainer = view.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.bottom_banner);
        errorView = view.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.load_error_page);
        recyclerView = view.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.recyclerView);
        recentReadView = view.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.recent_read_view);
        RecommendParentView recommendParentView = view.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.recommend_parent);
        // Mode 1 hides the banner and mode 2 shows it; both are ignored while the banner is not
        // VISIBLE.
        recommendParentView.setTouchMoveListener(new RecommendParentView.OnTouchMoveListener() {
            @Override
            public void onTouchMove(int mode) {
                if (bottomBannerContainer.getVisibility() == View.VISIBLE) {
                    DebugLogUtil.log(TAG, "mBootomBanner.getTranslationY()=" + bottomBannerContainer.getTranslationY() + "height=" + bottomBannerContainer.getHeight());
                    if (mode == 1) {
                        hideBottomBanner();
                    } else if (mode == 2) {
                        showBottomBanner();
                    }
                }

            }
        });
        setupListViews();
        initData(true);
        // Registered after initData starts, so data-change callbacks may reach a load that is
        // already running; initData ignores them once the adapter has items.
        ListenerRegistry.getInstance().register(this);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBottomBannerAd();
            }
        }, 20000);
        return view;
    }




    /**
     * Releases the ad caches and the book manager, drops both listeners and cancels any pending
     * initData retry.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AdViewCache.getInstance().release();
        List<String> positions  = new ArrayList<>();
        positions.add(adPositionId);
        JJAdManager.getInstance().onDestroy(positions);
        PointAdViewCache.getInstance().release();
        ListenerRegistry.getInstance().unregister(this);
        InternetManager.getInstance(getContext()).removeListener(this);
        BookDataManager.getInstance().release();
        initRetryHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DebugLogUtil.log(TAG, "onDetach");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DebugLogUtil.log(TAG, "onHiddenChanged" + String.valueOf(hidden));
    }

    /**
     * Only a change to online is handled; going offline is ignored. A NetException from the check
     * is only printed.
     */
    @Override
    public void onNetworkStateChange(Context context, boolean isNetworkAvailable) {
        if (!isNetworkAvailable) {//只处理在线状态
            return;
        }
        try {
            InternetManager.getInstance(MyApplication.getInstance().getApplicationContext()).checkNetworkState();
        } catch (NetException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        DebugLogUtil.log(TAG, "onPause");
    }

    /**
     * Repeats the mode-2 exposure event from onHiddenStateChanged. It also brings the banner back
     * if it was slid away, which showBottomBanner does only when the banner is fully hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        DebugLogUtil.log(TAG, "onResume");
        if (MainActivity.recommendMode == 2) {

            if (TabState.currentTab.equals(MainActivity.tabNames[0])) {
                DataMap dataMap = DataMap.obtain().add("user_ope", "onResume");
                Analytics.onEvent(getContext(), "recommend_expo", dataMap);

            }
        }
        if (bottomBannerContainer.getVisibility() == View.VISIBLE) {
            showBottomBanner();
        }
        if (stopped) {
            stopped = false;
        }


    }

    @Override
    public void onStop() {
        // Marks the fragment as stopped; onResume clears the flag.
        super.onStop();
        stopped = true;
    }








}
