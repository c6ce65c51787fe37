/*
 * Shows the bookshelf tab as a three-column staggered grid of recommended books, with ad
 * placeholders mixed in. initData fires both a network fetch and a database read. The database
 * result fills the grid only while it is still empty, and the network result replaces or appends
 * to what is there and is saved back to the database. After each load, updateEmptyState picks
 * between the grid, a no-data view and an error view with a retry button. A bottom banner ad loads
 * on the first focus after view creation and slides out or in on touch moves. initData runs on
 * every pager focus change.
 */
package com.smart.app.jijia.novel.bookshelf;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.smart.app.jijia.novel.BaseFragment;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.TabState;
import com.smart.app.jijia.novel.activity.MainActivity;
import com.smart.app.jijia.novel.ad.AdViewModel;
import com.smart.app.jijia.novel.ad.GridAdViewCache;
import com.smart.app.jijia.novel.analysis.Analytics;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.novel.entity.AdBookInfo;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;
import task.AsyncExecutor;
import task.BackgroundTask;
import com.smart.app.jijia.novel.listener.FreeNovelServiceListener;
import com.smart.app.jijia.novel.listener.ListenerRegistry;
import com.smart.app.jijia.novel.manager.BookDataLoader;
import com.smart.app.jijia.novel.manager.BookDataManager;
import com.smart.app.jijia.novel.net.network.NetworkConfig;
import app.util.DisplayUtil;
import app.util.CommonUtils;
import app.util.NetworkUtil;
import app.util.ScreenUtils;
import com.smart.app.jijia.novel.widget.CustomReleativeLayout;
import com.smart.app.jijia.novel.widget.PageErrorView;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import java.util.ArrayList;
import java.util.List;

public class BookShelfFragment extends BaseFragment implements FreeNovelServiceListener {
    private final static String TAG = BookShelfFragment.class.getSimpleName();
    private List<RecommendBookInfo> recommendBooks = new ArrayList<>();
    private boolean needsRecommendRefresh = true;

    /**
     * The hidden offset is the ad height plus the removeAlert height, so the ad also clears the
     * alert text below it. With a 150 px ad and a 40 px alert, it animates from 0 to 190 over 200
     * ms. Nothing happens unless an ad view was added and the container is at rest.
     */
    private void slideBottomAdOut() {
        DebugLogUtil.debug(TAG, "bottomBannerAdTranslationYDown...." + removeAlert.getHeight());
        if ((bottomAdContainer.getChildCount() > 0) && bottomAdContainer.getTranslationY() == 0.f) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(bottomAdContainer, "translationY", new float[]{bottomAdContainer.getTranslationY(), bottomAdContainer.getTranslationY() + bottomAdContainer.getHeight() + removeAlert.getHeight()});
            animator.setDuration(200);
            animator.start();
        }
    }

    /**
     * Starts only when the container sits exactly at the offset slideBottomAdOut leaves it, 150 +
     * 40 = 190 in the same example, and animates back to 0.
     */
    private void slideBottomAdIn() {
        if ((bottomAdContainer.getChildCount() > 0) && bottomAdContainer.getTranslationY() == (bottomAdContainer.getHeight() + removeAlert.getHeight() * 1.0f)) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(bottomAdContainer, "translationY", new float[]{bottomAdContainer.getTranslationY(), bottomAdContainer.getTranslationY() - bottomAdContainer.getHeight() - removeAlert.getHeight()});
            animator.setDuration(200);
            animator.start();
        }
    }

    private RecyclerView bookRecyclerView;
    private MyRecycleViewAdapter bookAdapter;
    private TextView removeAlert;
    private PageErrorView errorView;
    private FrameLayout bottomAdContainer;
    private LinearLayout noDataView;

    /**
     * Set in onCreateView and cleared on the first focus, so the bottom ad is requested once per
     * created view.
     */
    private boolean firstFocus = false;

    /**
     * Reads up to the cached recommendations stored under key 4 on a background thread, then
     * builds the list on the main thread.
     */
    private void loadRecommendFromDb() {
        AsyncExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doInBackground() {
                List<RecommendBookInfo> books = (List<RecommendBookInfo>) BookDataManager.getInstance().queryRecommend(
                        getContext(), 4);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<Object> list = new ArrayList<>();
                        for (RecommendBookInfo info : books) {
                            DebugLogUtil.debug(TAG, "getRecommendDataFromDB.point.." + info.getBookName());
                            list.add(info);
                        }
                        // Cached rows are shown only when the adapter has no real items. If the
                        // network result arrived first, it is kept, and the database result is
                        // dropped.
                        if (bookAdapter.getRealCount() <= 0 && list.size() > 0) {
                            List<Object> list1 = insertAdsIntoList(list);
                            bookRecyclerView.setVisibility(View.VISIBLE);
                            bookAdapter.setData(list1);
                        }

                        updateEmptyState();
                    }
                });
            }
        });

    }


    /**
     * The same DataMap is sent with both the request and the response events. The callback's
     * result is handled on the main thread. When reset is true and the list is not empty, the data
     * is replaced; otherwise it is appended after the current items.
     */
    private void loadRecommendFromNet(boolean reset) {
        DataMap user_ope = DataMap.create().put("position", "top_banner");
        Analytics.onEvent(getContext(), "request_recommend", user_ope);
        DebugLogUtil.debug(TAG, "getBookShelfDataFromNet...");
        BookDataManager.getInstance().fetchRecommend(MyApplication.getInstance().getApplicationContext(),
                4, 50, new BookDataLoader.BookDataCallback() {
                    @Override
                    public void onLoaded(List<RecommendBookInfo> result) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                DebugLogUtil.debug(TAG, "getRecommendFeedNovel...");
                                Analytics.onEvent(getContext(), "resp_recommend", user_ope);
                                List<Object> list = new ArrayList<>();
                                needsRecommendRefresh = true;

                                // Empty or null results change nothing in the grid, but the
                                // empty-state views are still refreshed below.
                                if (!CommonUtils.isCollectionEmpty(result)) {
                                    DebugLogUtil.debug(TAG, "getRecommendFeedNovel..." + result.size());
                                    list.addAll(result);
                                    // Saving under the same key 4 that loadRecommendFromDb reads
                                    // lets the next launch show these books before the network
                                    // answers.
                                    BookDataManager.getInstance().saveRecommend(getContext(), 4, result);
                                    if (bookRecyclerView.getVisibility() == View.GONE) {
                                        bookRecyclerView.setVisibility(View.VISIBLE);
                                    }

                                    // Ads are inserted after saving, so the stored list holds only
                                    // book entries.
                                    List<Object> list1 = insertAdsIntoList(list);
                                    if (reset && (list1.size() > 0)) {
                                        bookAdapter.setData(list1);
                                    } else {
                                        bookAdapter.insertData(bookAdapter.getItemCount(), list1, false);
                                    }
                                }
                                updateEmptyState();
                            }
                        });
                    }
                });
    }


    /**
     * A tap does nothing while the data manager stays not ready after a fresh prefetch. The error
     * view stays as it is until a tap finds the data ready.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BookDataManager.getInstance().prefetch(MyApplication.getInstance().getApplicationContext());
            if (!BookDataManager.getInstance().ready) {
                return;
            }
            initData();
        }
    };

    /**
     * When data is not ready, this only refreshes the empty-state views. Otherwise it hides both
     * placeholder views and starts the network and database loads together; their order of arrival
     * is settled by the empty check in loadRecommendFromDb.
     */
    private void initData() {
        DebugLogUtil.debug(TAG, "initData");
        if (!BookDataManager.getInstance().ready) {
            updateEmptyState();
        } else {
            errorView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            loadRecommendFromNet(true);
            loadRecommendFromDb();
        }
    }


    private void setupRecyclerView() {

        int spanCount = 3; // 3 columns
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        bookRecyclerView.setLayoutManager(layoutManager);
        bookRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero size is handed to the adapter as the poster image size.
        Size posterImageSize = new Size(0, 0);
        bookAdapter = new MyRecycleViewAdapter(getContext(), new ArrayList<>(), posterImageSize, false);
        bookAdapter.attachTo(bookRecyclerView);
        bookRecyclerView.setAdapter(bookAdapter);

        // Reassigning spans on every scroll-state change lets the staggered grid rebalance items
        // whose heights differ across the three columns.
        bookRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Invalidate span assignments
                layoutManager.invalidateSpanAssignments();
            }
        });
    }

    /**
     * Mutates and returns the same list. Items are taken in blocks of 9, and each configured
     * position from 1 to 9 puts one ad placeholder into each block. Positions outside that range
     * are skipped. Each ad placeholder carries ad code F838, type 2 and style 5.
     */
    private List<Object> insertAdsIntoList(List<Object> itemList) {
        ArrayList<Integer> adPositions = NetworkConfig.getInstance().getPositions();
        // Number of 9-item blocks, rounded up: 20 items give 2 full blocks plus a partial one, so
        // 3.
        int count = itemList.size() / 9 + (itemList.size() % 9 == 0 ? 0 : 1);
        // lessCount counts the usable positions, which is how many ads each earlier block has
        // already added.
        int lessCount = 0;
        for (int i = 0; i < adPositions.size(); i++) {
            int position = adPositions.get(i);
            if (position <= 0 || position > 9) {
                continue;
            }
            lessCount++;
        }

        // Example with 20 items and positions [3, 7]: block 0 inserts at 3 and 0+1+7 = 8; block 1
        // at 9+3+2 = 14 and 9+1+7+2 = 19. In block 2 the indices are 25 and 30, beyond the list
        // size of 24, so nothing more is inserted and 24 entries are returned.
        for (int index = 0; index < count; index++) {
            int valid = 0;
            for (int i = 0; i < adPositions.size(); i++) {
                int position = adPositions.get(i);
                if (position <= 0 || position > 9) {
                    continue;
                }
                // The term valid accounts for ads already inserted earlier in the same block. The term
                // index * lessCount accounts for ads inserted in earlier blocks.
                position = index * 9 + valid + position + (index * lessCount);
                // valid grows even when the insert below is skipped, so positions later in the
                // same block keep their offset.
                valid++;
                // Index equal to the size is allowed and appends at the end. Larger indices are
                // skipped, which avoids an out-of-bounds add on a short final block.
                if (itemList.size() >= position) {
                    AdBookInfo bookInfo = new AdBookInfo();
                    bookInfo.setAdCode("F838");
                    bookInfo.setTitle("adsdf");
                    bookInfo.setType(2);
                    bookInfo.setStyle(5);
                    itemList.add(position, bookInfo);
                }
            }

        }
        return itemList;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Returns early when the fragment is detached, since the screen width and ad view both need
     * the activity.
     */
    private void loadBottomAd() {
        if (getActivity() == null) {
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // Width is the screen width in dp less 30. Height 0 is passed to the ad call.
        int width = DisplayUtil.px2dp(getActivity(), screenWidth) - 30;
        AdViewModel.showBannerAd(bottomAdContainer, getActivity(), "F838", width, 0);
    }

    public static BookShelfFragment newInstance(String param1) {
        BookShelfFragment fragment = new BookShelfFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLogUtil.debug(TAG, "onCreateView..");
        View view = inflater.inflate(R.layout.fragment_bookshelf, container, false);
        bookRecyclerView = (RecyclerView) view.findViewById(R.id.bookshelf_recyclerView);
        removeAlert = view.findViewById(R.id.remove_alert);
        bottomAdContainer = (FrameLayout) view.findViewById(R.id.bottom_ad);
        errorView = view.findViewById(R.id.load_error_page);
        noDataView = view.findViewById(R.id.load_no_data);
        // With no books to show, tapping the empty view switches MainActivity to tab index 1, the
        // index BookCityFragment records as its own tab.
        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof MainActivity) {
                    DebugLogUtil.debug(TAG, "no_data_view onClick..");
                    ((MainActivity) getActivity()).selectTab(1);
                }
            }
        });
        firstFocus = true;
        setupRecyclerView();
        // Registered here and unregistered in onDestroy.
        ListenerRegistry.getInstance().register(this);
        CustomReleativeLayout mRelativeLayout = (CustomReleativeLayout) view.findViewById(R.id.recommend_parent);
        // Direction 1 slides the ad out and 2 slides it back, only while the ad container is
        // visible.
        mRelativeLayout.setTouchMoveListener(new CustomReleativeLayout.TouchMoveListener() {

            @Override
            public void onTouchMove(int direction) {
                if (bottomAdContainer.getVisibility() == View.VISIBLE) {
                    DebugLogUtil.debug(TAG, "mBootomBanner.getTranslationY()=" + bottomAdContainer.getTranslationY() + "height=" + bottomAdContainer.getHeight());
                    if (direction == 1) {
                        slideBottomAdOut();
                    } else if (direction == 2) {
                        slideBottomAdIn();
                    }
                }
            }
        });
        return view;
    }

    /**
     * Uses the adapter's real-item count. With none, an available network means the no-data view,
     * and no network means the error view with the retry listener. With any items, both views are
     * hidden.
     */
    private void updateEmptyState() {
        if (bookAdapter.getRealCount() <= 0) {
            if (NetworkUtil.isNetworkAvailable(getContext())) {
                errorView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            } else {
                errorView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                errorView.setOnRetryClickListener(retryClickListener);
            }
        } else {
            errorView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerRegistry.getInstance().unregister(this);
        // Releases all cached grid ad views held by GridAdViewCache.
        GridAdViewCache.getInstance().releaseAllAdView();
    }

    @Override
    public void onHiddenStateChanged(boolean hidden) {
        super.onHiddenStateChanged(hidden);
        if (MainActivity.recommendMode == 2 && !hidden) {
            // The exposure event is sent only in recommend mode 2 and only when this fragment's
            // tab (tabNames[2]) is current.
            if (TabState.currentTab.equals(MainActivity.tabNames[2])) {
                DataMap user_ope = DataMap.create().put("user_ope", "onResume");
                Analytics.onEvent(getContext(), "recommend_expo", user_ope);

            }
        }
    }

    @Override
    protected void onFocusChangedInViewPager(boolean isVisibleToUser) {
        super.onFocusChangedInViewPager(isVisibleToUser);
        DebugLogUtil.debug(TAG, "onFocusChangedInViewPager");
        if (isVisibleToUser) {
            // Records this tab as current, which is what onResume and onHiddenStateChanged compare
            // against.
            TabState.currentTab = MainActivity.tabNames[2];
            DataMap user_ope = DataMap.create().put("user_ope", "click_tab");
            Analytics.onEvent(getContext(), "bookcity_expo", user_ope);
            if (firstFocus) {
                loadBottomAd();
                firstFocus = false;
            }
        }

        // Outside the visibility check, so every focus change, gained or lost, reruns the network
        // fetch with reset and the database read.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLogUtil.debug(TAG, "onPause ");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MainActivity.recommendMode == 2) {
            if (TabState.currentTab.equals(MainActivity.tabNames[2])) {
                DataMap user_ope = DataMap.create().put("user_ope", "onResume");
                Analytics.onEvent(getContext(), "bookcity_expo", user_ope);
            }
        }
        // Brings the ad back if a swipe left it slid out before the pause.
        if ((bottomAdContainer.getVisibility() == View.VISIBLE)) {
            slideBottomAdIn();
        }
    }

    @Keep
    public void onClickShelf(View v) {
        DebugLogUtil.debug(TAG, "onClickShelf..");
    }

    /**
     * Network changes trigger nothing here. Recovery after an outage goes through the retry click
     * or the next focus change.
     */
    @Override
    public void onNetworkStateChange(Context context, boolean isConnected) {
    }
}
