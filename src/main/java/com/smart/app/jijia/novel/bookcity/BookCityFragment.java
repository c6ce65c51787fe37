/*
 * Hosts the book-city tab. It lets BookDataManager attach its content into the inflated container,
 * or shows an error page when data is not ready or the first use happens offline. Retries come
 * from three places: the error page's retry button, a data-changed callback from ListenerRegistry,
 * and a network-reconnect callback from InternetManager. A bottom banner ad is requested the first
 * time the tab gains pager focus after each view creation. Touch-move directions from the
 * container slide that banner out of or back into view. onCreate/onDestroy pair the network
 * listener, and onCreateView/onDestroy pair the registry listener.
 */
package com.smart.app.jijia.novel.bookcity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.baidu.searchbox.ng.browser.NgWebView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.bytedance.sdk.openadsdk.R;
import com.smart.app.jijia.novel.BaseFragment;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.TabState;
import com.smart.app.jijia.novel.activity.MainActivity;
import com.smart.app.jijia.novel.analysis.Analytics;
import com.smart.app.jijia.novel.analysis.DataMap;
import app.prefs.PrefsHelper;
import com.smart.app.jijia.novel.listener.FreeNovelServiceListener;
import com.smart.app.jijia.novel.listener.ListenerRegistry;
import com.smart.app.jijia.novel.manager.BookDataManager;
import com.smart.app.jijia.novel.net.network.InternetManager;
import com.smart.app.jijia.novel.net.network.NetworkConfig;
import app.util.DisplayUtil;
import app.util.NetworkUtil;
import app.util.ScreenUtils;
import com.smart.app.jijia.novel.widget.MyFrameLayout;
import com.smart.app.jijia.novel.widget.PageErrorView;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

/**
 * 书城
 */
public class BookCityFragment extends BaseFragment implements FreeNovelServiceListener, InternetManager.NetworkListener {
    private static final String TAG = BookCityFragment.class.getSimpleName();
    private String positionCode = "E474";
    private MyFrameLayout bookCityContainer;
    private View rootView;
    /**
     * Filled by findNgWebView after content is attached; it stays null until a matching view is
     * found.
     */
    public com.baidu.searchbox.ng.browser.NgWebView webView;
    /**
     * Set on every onCreateView and cleared after the first banner request, so each newly created
     * view requests one banner on its first focus.
     */
    private boolean needsBannerAd = false;
    /**
     * Becomes true only after initData attaches the content, which stops
     * onFreeNovelServiceDataChanged from attaching it a second time.
     */
    private boolean dataLoaded = false;

    /**
     * Only acts when an ad has been added and the banner rests at translationY 0. It then moves
     * the banner down by its own height over 200 ms; a 150 px banner goes from 0 to 150. The check
     * on the starting offset stops repeated swipes from stacking offsets.
     */
    private void slideBottomBannerOut() {
        if (bottomBanner.getChildCount() > 0 && bottomBanner.getTranslationY() == 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(bottomBanner, "translationY", new float[]{bottomBanner.getTranslationY(), bottomBanner.getTranslationY() + bottomBanner.getHeight()});
            animator.setDuration(200);
            animator.start();
        }
    }

    /**
     * Reverses slideBottomBannerOut and only starts when the banner sits exactly one height below
     * its rest position, so a 150 px banner animates from 150 back to 0.
     */
    private void slideBottomBannerIn() {
        if (bottomBanner.getChildCount() > 0 && bottomBanner.getTranslationY() == bottomBanner.getHeight()) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(bottomBanner, "translationY", new float[]{bottomBanner.getTranslationY(), bottomBanner.getTranslationY() - bottomBanner.getHeight()});
            animator.setDuration(200);
            animator.start();
        }
    }

    /**
     * Every caller goes through here. It prefetches first, because the ready flag is read right
     * after. If data is still not ready, it only shows the error page and leaves dataLoaded false
     * so a later trigger can try again.
     */
    private void initData(View rootView) {
        DebugLogUtil.debug(TAG, "initData");
        BookDataManager.getInstance().prefetch(MyApplication.getInstance().getApplicationContext());
        if (!BookDataManager.getInstance().ready) {
            loadErrorPage.setVisibility(View.VISIBLE);
            return;
        }
        //更新状态
        PrefsHelper.putBoolean("bookcity_first_used", false);
        loadErrorPage.setVisibility(View.GONE);

        //加载书城数据
        BookDataManager.getInstance().attachToContainer(this, this.rootView, R.id.container, getActivity());
        dataLoaded = true;

        //获取WebView实例
        findNgWebView(this.rootView);
    }

    /**
     * The request passes the screen width converted to dp and a height of 0. The ratio-based
     * height computed above goes only into the log.
     */
    private void loadBannerAd() {
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        int height = (int) (screenWidth * NetworkConfig.getInstance().getBannerRatio());
        DebugLogUtil.debug(TAG, "height=" + height + "screenWidth=" + screenWidth + "aaaa" + NetworkConfig.getInstance().getBannerRatio());
        JJAdManager.getInstance().getBannerAdView(getContext(), "YOUR_AD_APP_ID", "F835", new JJAdManager.AdEventListener() {
            @Override
            public void onAdLoaded(AdBaseView bannerView) {
                // The banner becomes visible only when the returned view has children. Since the
                // slide methods require a child in bottomBanner, they do nothing until this runs.
                if (bannerView != null && bannerView.getChildCount() > 0) {
                    bottomBanner.setVisibility(View.VISIBLE);
                    bottomBanner.addView(bannerView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onADDismissed() {

            }

            @Override
            public void onAdClose() {
                // Hiding the container also turns off the touch-move handler and the slide-in in
                // onResume, because both check for VISIBLE.
                bottomBanner.setVisibility(View.GONE);
            }
        }, new AdPosition.Builder()
                .setWidth(DisplayUtil.px2dp(getActivity(), screenWidth))
                .setHeight(0)
                .build());
    }

    public static BookCityFragment newInstance(String param1) {
        BookCityFragment fragment = new BookCityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so reconnect events reach this fragment for
        // its whole life, not only while its view exists.
        InternetManager.getInstance(getContext()).addListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLogUtil.debug(TAG, "onCreateView..");
        View view = inflater.inflate(com.smart.app.jiudianjiu.xin.overMillionNovel.R.layout.fragment_book_city, container, false);
        // Reset here so every recreated view gets a banner request on its next focus.
        needsBannerAd = true;
        rootView = view;
        bookCityContainer = view.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.book_city_container);
        cardsAdContainer = view.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.cards_ad);
        recommendDivider = view.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.recommend_didver);
        didverDivider = view.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.didver1);
        bottomBanner = view.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.bottom_banner);
        loadErrorPage = view.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.load_error_page);
        // The error page wins when the app is on its first use with no network, or when the data
        // manager is not ready. Only in this branch is the retry listener attached; the else
        // branch loads right away.
        if ((PrefsHelper.getBoolean("bookcity_first_used", true) && !NetworkUtil.isNetworkAvailable(getContext())) || !BookDataManager.getInstance().ready) {
            loadErrorPage.setVisibility(View.VISIBLE);
            loadErrorPage.setOnRetryClickListener(retryClickListener);
        } else {
            initData(view);
        }

        //监听各种回调事件
        ListenerRegistry.getInstance().register(this);

        // The container reports direction 1 or 2 during touch moves. 1 hides the banner and 2
        // brings it back, but only while the banner is visible, that is, after an ad loaded and
        // before it was closed.
        bookCityContainer.setTouchMoveListener(new MyFrameLayout.TouchMoveListener() {

            @Override
            public void onTouchMove(int direction) {
                if (bottomBanner.getVisibility() == View.VISIBLE) {
                    DebugLogUtil.debug(TAG, "mBootomBanner.getTranslationY()=" + bottomBanner.getTranslationY() + "height=" + bottomBanner.getHeight());
                    if (direction == 1) {
                        slideBottomBannerOut();
                    } else if (direction == 2) {
                        slideBottomBannerIn();
                    }
                }
            }
        });
        return view;
    }


    private FrameLayout bottomBanner;
    private FrameLayout cardsAdContainer;
    private PageErrorView loadErrorPage;
    private View recommendDivider;
    private View didverDivider;

    private void refreshPlaceholder() {

    }

    /**
     * Reruns initData, which prefetches again before checking readiness.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initData(rootView);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerRegistry.getInstance().unregister(this);
        if (bookCityContainer != null) {
            bookCityContainer.setTouchMoveListener(null);
        }
        InternetManager.getInstance(getContext()).removeListener(this);
        // Releases the data manager that initData attached the content through.
        BookDataManager.getInstance().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLogUtil.debug(TAG, "onPause ");
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshPlaceholder();
        // The exposure event is sent only in recommend mode 2 and only when this fragment's tab
        // (tabNames[1]) is the current one.
        if (MainActivity.recommendMode == 2) {
            if (TabState.currentTab.equals(MainActivity.tabNames[1])) {
                DataMap user_ope = DataMap.create().put("user_ope", "onResume");
                Analytics.onEvent(getContext(), "bookcity_expo", user_ope);
            }
        }
        // Brings the banner back if a swipe had slid it out before the pause.
        if ((bottomBanner.getVisibility() == View.VISIBLE)) {
            slideBottomBannerIn();
        }
    }
    @Override
    public void onFreeNovelServiceDataChanged() {
        //监听到书城服务数据变化
        Handler handler = new Handler(Looper.getMainLooper());
        // The data-changed callback's work is posted to the main looper so that the view changes
        // made by initData happen on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.debug(TAG, "onFreeNovelServiceDataChangeds");
                BookDataManager.getInstance().prefetch(MyApplication.getInstance().getApplicationContext());
                // Already-attached content is left alone. Only a fragment that has not loaded yet
                // attaches on this event.
                if (!dataLoaded) {
                    initData(rootView);
                }
            }
        });
    }

    @Override
    public void onHiddenStateChanged(boolean hidden) {
        super.onHiddenStateChanged(hidden);
        if (MainActivity.recommendMode == 2 && !hidden) {
            if (TabState.currentTab.equals(MainActivity.tabNames[1])) {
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
            // Records this tab as current, which the checks in onResume and onHiddenStateChanged
            // compare against.
            TabState.currentTab = MainActivity.tabNames[1];
            DataMap user_ope = DataMap.create().put("user_ope", "click_tab");
            Analytics.onEvent(getContext(), "bookcity_expo", user_ope);
            if (needsBannerAd) {
                loadBannerAd();
                needsBannerAd = false;
            }
        }
    }


    @Override
    public void onNetworkStateChange(Context context, boolean isConnected) {
        // Disconnects are ignored; only a reconnect can trigger a retry.
        if (!isConnected) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Retries only while the error page is showing and the first-use flag is still
                // true, so a fragment that has loaded once before is not reloaded by reconnects.
                if (loadErrorPage.getVisibility() == View.VISIBLE && PrefsHelper.getBoolean("bookcity_first_used", true)) {
                    initData(rootView);
                }
            }
        });
    }

    /**
     * 在视图树中查找书城的 NgWebView 并保存到 webView
     */
    public NgWebView findNgWebView(View v) {
        // Walks the tree depth-first. A match is an NgWebView whose parent is a
        // NovelLightBrowserView. A match at any depth is stored in webView, but the return value
        // is non-null only when the match is a direct child of v, because the recursive call's
        // result is not used. Non-ViewGroup input returns null.
        if (v instanceof ViewGroup) {
            ViewGroup p = (ViewGroup) v;
            for (int i = 0; i < p.getChildCount(); ++i) {
                View childview = p.getChildAt(i);
                if (childview instanceof NgWebView && childview.getParent() instanceof NovelLightBrowserView) {
                    DebugLogUtil.info(TAG, "findNgWebView: " + childview);
                    webView = (NgWebView) childview;
                    return webView;
                } else {
                    findNgWebView(childview);
                }
            }
        }
        return null;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
