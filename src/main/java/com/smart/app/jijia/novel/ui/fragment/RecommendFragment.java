/*
 * Drives the recommended-books page: a list of recommendation modules with pull-to-refresh, a
 * recent-read card and a bottom banner ad. onCreateView inflates the layout once and caches it,
 * and initView wires the refresh and load-more listeners, the adapter's click and exposure
 * callbacks and the touch-direction listener, then starts the book load and the recent-read load.
 * A successful book load stores the plates that load-more later reads and starts the one-time
 * banner request. The recent-read card gets a 5000 ms hide timer that runs only while the page is
 * visible and resumed, driven from the lifecycle callbacks through one shared handler.
 */
package com.smart.app.jijia.novel.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.smart.app.jijia.JJFreeNovel.databinding.FragmentRecommendBinding;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.activity.ReaderCustomSplashActivity;
import com.smart.app.jijia.novel.ad.BannerAdWrapper;
import com.smart.app.jijia.novel.bean.PlateBean;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.recommend.ui.RecommendParentView;
import com.smart.app.jijia.novel.ui.CustomActionBar;
import com.smart.app.jijia.novel.ui.RecentReadView;
import com.smart.app.jijia.novel.ui.activity.MainActivity;
import com.smart.app.jijia.novel.ui.adapter.RecommendModulesAdapter;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.system.advertisement.AdBaseView;

import app.common.AsyncCallback;
import listener.BookListData;
import app.model2.BooksModelManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.ui.BookStatManager;
import app.ui.ErrorViewFactory;
import app.util.CommonUtils;
import app.util.ScreenUtils;
import analytics.EventReporter;
import analytics.ReaderEvents;

import java.util.List;

public class RecommendFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Assigned once in onCreateView; every method that touches a view goes through it, so none of
     * them may run before the first onCreateView.
     */
    private FragmentRecommendBinding binding;
    /**
     * Cached so that a later onCreateView returns the same hierarchy and initView, with its
     * listeners and data requests, runs only once per fragment.
     */
    @Nullable
    private View rootView;

    private RecommendModulesAdapter adapter;
    /**
     * Plates from the last successful refresh; null until then, and load-more reads only its last
     * element.
     */
    private List<PlateBean> plates;

    /**
     * Non-null only while the recent-read card is showing and has not timed out;
     * updateRecentReadTimer does nothing while it is null.
     */
    private Runnable refreshRunnable = null;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The slide animation currently running on the banner container, kept so a new slide can
     * cancel it and two animators never fight over translationY.
     */
    private Animator animator = null;

    /**
     * Set to true when a request starts, so repeated refreshes do not send duplicate banner
     * requests; set back to false on a null view or an error so a later refresh can retry.
     */
    private boolean bottomAdLoaded = false;

    private void cancelAnimator() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
    }

    /**
     * Opens the reader splash screen with the book and the source tag "media_recommend", then
     * reports the click to both the event reporter and the stat manager; books whose source is
     * "baidusdk" are also traced through the novel SDK.
     */
    private void onBookClick(@NonNull BookInfoBean bookInfo) {
        DebugLogUtil.debug(logTag, "handleClickBookInfo " + bookInfo);
        Intent intent = new Intent(getContext(), ReaderCustomSplashActivity.class);
        intent.putExtra("from", "media_recommend");
        intent.putExtra("bookInfo", bookInfo);

        startActivity(intent);

        ReaderEvents.reportNovelClick(bookInfo, "media_recommend");
        BookStatManager.getInstance().reportClick(bookInfo);

        if ("baidusdk".equals(bookInfo.getSource())) {
            NovelExternalApi.onTraceReport("click", "media_recommend");
        }
    }

    private void initView() {
        DebugLogUtil.debug(logTag, "initView");
        // With auto load disabled, load-more fires only when the user pulls up the footer, not on
        // reaching the list end.
        binding.refreshLayout.setEnableAutoLoadMore(false);
        binding.refreshLayout.setHeaderInsetStart(0.0F);
        binding.refreshLayout.setFooterHeight(30.0F);
        binding.refreshLayout.setFooterInsetStart(0.0F);
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout kernel) {
                // Pull-down reloads nothing; it only ends the header animation after 2000 ms.
                kernel.finishRefresh(2000);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshKernel) {
                // Before the first successful load there are no plates, so the footer is finished
                // at once instead of spinning with no request.
                if (!CommonUtils.isCollectionEmpty(plates)) {
                    // Only the last plate is extended, asking for that plate's own request size;
                    // the list is non-empty here, so the index is valid.
                    PlateBean plateBean = CommonUtils.getOrNull(plates, plates.size() - 1); // 最后一个Plate
                    int reqSize = plateBean.getReqSize();
                    BooksModelManager.getInstance().loadMoreBooks(plateBean, reqSize, new AsyncCallback<List<Object>>() {
                        @Override
                        public void call(@Nullable List<Object> books) {
                            adapter.addData(books);
                            refreshKernel.finishLoadMore();
                        }
                    });
                } else {
                    refreshKernel.finishLoadMore();
                }
            }
        });

        LinearLayoutManager lm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new RecommendModulesAdapter(getContext());
        adapter.setRecyclerView(binding.recyclerView);
        adapter.setListener(new BookListData() {
            @Override
            public void onItemClick(boolean isLongClick, Object data, int position) {
                // Ad and title rows report clicks too; only a book opens
                if (data instanceof BookInfoBean) {
                    RecommendFragment.this.onBookClick((BookInfoBean) data);
                }
            }

            @Override
            public void onItemShow(Object data, int position) {
                // Exposure counts only book items; the book holders send it from onAttached, so a
                // row scrolled back into view is reported again.
                if (data instanceof BookInfoBean) {
                    BookInfoBean bookInfo = (BookInfoBean) data;
                    DebugLogUtil.debugFormat(logTag, "书籍曝光 [%s]", bookInfo.getBookName());
                    ReaderEvents.reportNovelExposure(bookInfo, "media_recommend");
                    BookStatManager.getInstance().reportExposure(bookInfo);
                    if ("baidusdk".equals(bookInfo.getSource())) {
                        NovelExternalApi.onTraceReport("show", "media_recommend");
                    }
                }
            }
        });

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(lm);

        // Forwards action-bar clicks to the host with the page key "book_rec"; the cast requires
        // the fragment to be hosted by MainActivity.
        binding.actionBar.setOnClickItemListener(new CustomActionBar.OnActionItemClickListener() {
            @Override
            public void onItemClick(int id) {
                ((MainActivity) getActivity()).handleCustomActionBarClick("book_rec", id);
            }
        });
        // A click on the error page reaches onClick, which retries refreshRecBooks.
        binding.errorPage.setOnClickListener(RecommendFragment.this);
        binding.parentView.setTouchMoveListener(new RecommendParentView.TouchMoveListener() {
            @Override
            public void onDirection(int direction) {
                // Slides react only while the banner is visible: direction 1 moves the banner
                // container down out of view, direction 2 brings it back.
                if (binding.bottomBannerContainer.getVisibility() == View.VISIBLE) {
                    if (direction == 1) {
                        slideRecentReadUp();
                    } else if (direction == 2) {
                        slideRecentReadDown();
                    }
                }
            }
        });

        // Both loads are asynchronous; each only changes views from its own callback.
        refreshRecBooks();

        showRecentReadBook();
    }

    /**
     * Requests one screen-wide banner; on success it is added to the bottom container and made
     * visible, and closing the ad removes and hides it.
     */
    private void loadBottomBannerAd() {
        if (bottomAdLoaded) {
            return;
        }
        // Set before the asynchronous request so a refresh that completes while the request is
        // pending does not start a second one.
        bottomAdLoaded = true;

        int reqAdWidth = ScreenUtils.getScreenWidth(getContext());

        DebugLogUtil.debugFormat(logTag, "loadBottomBannerAd <START> reqAdWidth=[%d]", reqAdWidth);
        BannerAdWrapper.loadBannerAd(getActivity(),
                "recBottomBanner", "F839", reqAdWidth, new BannerAdWrapper.BannerAdListener() {
                    @Override
                    public void onLoaded(AdBaseView adBaseView) {
                        DebugLogUtil.debugFormat(logTag, "loadBottomBannerAd <END> [%s]", adBaseView);
                        if (adBaseView != null) {
                            bottomAdLoaded = true;

                            binding.bottomBannerContainer.addView(adBaseView);
                            binding.bottomBannerContainer.setVisibility(View.VISIBLE);
                            adBaseView.setShowedOnScreen(true);
                        } else {
                            bottomAdLoaded = false;
                        }
                    }

                    @Override
                    public void onError() {
                        DebugLogUtil.debug(logTag, "loadBottomBannerAd.onError");
                        bottomAdLoaded = false;
                        // In debug builds a placeholder error view is passed to onLoaded, which
                        // sets bottomAdLoaded back to true, so the failed banner is not requested
                        // again.
                        if (DebugLogUtil.isDebugEnabled()) {
                            onLoaded(ErrorViewFactory.createErrorView(getContext(),
                                    String.format("推荐页底部banner[%s],加载失败", "F839"), -1, 200));
                        }
                    }

                    @Override
                    public void onClose() {
                        DebugLogUtil.debug(logTag, "loadBottomBannerAd.onAdClose");
                        // bottomAdLoaded stays true after close, so later refreshes do not bring
                        // the banner back.
                        binding.bottomBannerContainer.removeAllViews();
                        binding.bottomBannerContainer.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static RecommendFragment newInstance() {
        RecommendFragment fragment = new RecommendFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Posts the hide timeout 5000 ms ahead when the page is both visible to the user and resumed,
     * and removes it otherwise; called from setUserVisibleHint, onPause, onResume and the card's
     * onShow.
     */
    private void updateRecentReadTimer() {
        if (refreshRunnable != null) {
            if (getUserVisibleHint() && isPageResumed()) {
                CommonUtils.postDelayedSafe(handler, refreshRunnable, 5000);
            } else {
                CommonUtils.removeCallbackSafe(handler, refreshRunnable);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLogUtil.debug(logTag, "onCreateView " + rootView);
        // Inflated only on the first call; later calls reuse rootView and skip initView.
        if (rootView == null) {
            View v = inflater.inflate(R.layout.fragment_recommend, container, false);
            this.binding = FragmentRecommendBinding.bind(v);
            initView();
            rootView = v;
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before any view exists; refreshRunnable is still null then, so the timer
        // call does nothing.
        updateRecentReadTimer();
    }


    @Override
    public void onPause() {
        super.onPause();
        updateRecentReadTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateRecentReadTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the adapter's ad cache and drops every pending handler callback, including the
        // recent-read timeout.
        adapter.clearAdCache();
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        if (this.binding.errorPage == v) {
            refreshRecBooks();
        }
    }

    /**
     * Shows the loading state and then handles two callbacks: onLoaded either applies the books or
     * shows the failure page with a retry, while onRefreshed applies books only when it has some
     * and never shows the failure page.
     */
    private void refreshRecBooks() {
        binding.errorPage.showLoading();

        DebugLogUtil.debug(logTag, "refreshRecBooks 获取推荐书籍 <start>");
        long timeStart = SystemClock.elapsedRealtime();
        BooksModelManager.getInstance().refreshRecBooks(new BooksModelManager.PlateCallback() {
            @Override
            public void onLoaded(List books, List<PlateBean> rawPlates) {
                // An empty list counts as a failure just like null: zero books leads to
                // showLoadFailed, while five books are applied.
                boolean isSuccess = !CommonUtils.isCollectionEmpty(books);
                DebugLogUtil.debugFormat(logTag, "refreshRecBooks 获取推荐书籍 <end> success[%s], 用时[%d]",
                        isSuccess, SystemClock.elapsedRealtime() - timeStart);

                if (isSuccess) {
                    adapter.setData(books);

                    binding.errorPage.hide();
                    // Plates change only on success, so load-more keeps using the last good plate
                    // list after a failed retry.
                    plates = rawPlates;
                    loadBottomBannerAd();
                } else {
                    binding.errorPage.showLoadFailed(RecommendFragment.this);
                }
            }

            @Override
            public void onRefreshed(List books, List<PlateBean> rawPlates) {
                boolean isSuccess = !CommonUtils.isCollectionEmpty(books);
                DebugLogUtil.debugFormat(logTag, "refreshRecBooks 获取推荐书籍(从缓存里) <end> success[%s], 用时[%d]",
                        isSuccess, SystemClock.elapsedRealtime() - timeStart);

                if (isSuccess) {
                    adapter.setData(books);
                    binding.errorPage.hide();
                    plates = rawPlates;
                    loadBottomBannerAd();
                }
            }
        });
    }

    /**
     * Asks for the most recently read book; when there is none, the card stays hidden and no timer
     * is set.
     */
    private void showRecentReadBook() {
        BooksModelManager.getInstance().loadRecentReadBook(new AsyncCallback<BookInfoBean>() {
            @Override
            public void call(@Nullable BookInfoBean bookInfo) {
                DebugLogUtil.debugFormat(logTag, "showRecentReadBook %s", bookInfo);
                if (bookInfo != null) {
                    binding.recentReadView.show(bookInfo, new RecentReadView.RecentReadCallback() {
                        @Override
                        public void onShow() {
                            // Creating the runnable arms the timer; onTimeout clears it again so
                            // later lifecycle calls stop rescheduling.
                            refreshRunnable = () -> onTimeout();
                            updateRecentReadTimer();

                            EventReporter.onEvent(getContext(), "history_show");
                        }

                        @Override
                        public void onOpen() {
                            BooksModelManager.getInstance().openNovel(getActivity(), bookInfo, "recent_read");

                            EventReporter.onEvent(getContext(), "click_history_read");
                        }

                        @Override
                        public void onClose() {
                            binding.recentReadView.hide();

                            EventReporter.onEvent(getContext(), "close_history");
                        }

                        private void onTimeout() {
                            refreshRunnable = null;
                            binding.recentReadView.hide();
                        }
                    });
                }
            }
        });
    }


    /**
     * Moves the banner container down by its own height over 200 ms, hiding it below its position;
     * this needs at least one child and a visible container.
     */
    private void slideRecentReadUp() {
        FrameLayout bannerContainer = binding.bottomBannerContainer;
        if (bannerContainer.getChildCount() > 0 && bannerContainer.getVisibility() == View.VISIBLE) {
            cancelAnimator();
            ObjectAnimator animator = ObjectAnimator.ofFloat(bannerContainer, "translationY", bannerContainer.getHeight());
            animator.setDuration(200);
            animator.start();
            this.animator = animator;
        }

    }

    private void slideRecentReadDown() {
        FrameLayout bannerContainer = binding.bottomBannerContainer;
        if (bannerContainer.getChildCount() > 0 && bannerContainer.getVisibility() == View.VISIBLE) {
            cancelAnimator();
            // Returns the container to translationY 0, its laid-out position.
            ObjectAnimator animator = ObjectAnimator.ofFloat(bannerContainer, "translationY", 0);
            animator.setDuration(200);
            animator.start();
            this.animator = animator;
        }
    }
}
