/*
 * Hosts the book-city page, where a Baidu novel view is placed in the novelList container once
 * NovelAdManager finishes initialising. The root view and binding are inflated once and kept, so
 * when the page is created again the same view is returned and loadNovelAd skips a second insert.
 * A main-thread handler schedules a delayed redraw of the novel view, and its pending callbacks
 * are removed in onDestroy. The header buttons open reading history or settings through
 * MainActivity, and getWebView finds the novel view's inner NgWebView by searching the view tree.
 */
package com.smart.app.jijia.novel.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.CPUNovelAd;
import com.baidu.searchbox.ng.browser.NgWebView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.smart.app.jijia.JJFreeNovel.databinding.FragmentBooksCityBinding;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.ui.activity.MainActivity;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import app.config.CfgGetResponse;

import analytics.EventReporter;
import analytics.ReaderEvents;

import app.model2.AdConfigManager;

import app.ad.NovelAdManager;

public class BooksCityFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private NgWebView webView;
    private FragmentBooksCityBinding binding;
    /**
     * Bound to the main looper, so the delayed invalidate runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static BooksCityFragment newInstance() {
        // The arguments Bundle is empty.
        BooksCityFragment fragment = new BooksCityFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Both buttons pass "book_city" as the source to the MainActivity call.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (v == binding.historyButton) {
            mainActivity.startRecordsReadingActivity("book_city");
        } else if (v == binding.settingButton) {
            mainActivity.startSettingActivity("book_city");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // rootView outlives onDestroyView, so later calls reuse the first inflated view and
        // binding instead of building new ones.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_books_city, container, false);
            binding = FragmentBooksCityBinding.bind(rootView);
            binding.historyButton.setOnClickListener(this);
            binding.settingButton.setOnClickListener(this);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending callback and message, including the delayed invalidate posted by
        // loadNovelAd.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs each time a view is attached, and the completion callback then calls loadNovelAd,
        // which returns early if the kept container already holds the novel view.
        NovelAdManager.getInstance().init(new NovelAdManager.OnCompleteListener() {
            @Override
            public void onComplete() {
                loadNovelAd();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onVisible runs only when the page is shown and also resumed.
        if (isVisibleToUser && isPageResumed()) {
            onVisible();
        }
    }

    private void onVisible() {
    }

    /**
     * Depth-first search that records an NgWebView only when its direct parent is a
     * NovelLightBrowserView. A matched view is not searched further, and a later match overwrites
     * an earlier one.
     */
    public void findWebView(View root) {
        if (root instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)root;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View view = viewGroup.getChildAt(i);
                if (view instanceof NgWebView && view.getParent() instanceof NovelLightBrowserView) {
                    webView = (NgWebView) view;
                } else {
                    findWebView(view);
                }
            }
        }

    }

    /**
     * Searches only while no web view has been found yet, and returns null if the tree holds no
     * match.
     */
    public WebView getWebView() {
        if (webView == null) {
            findWebView(binding.getRoot());
        }
        return webView;
    }

    private void loadNovelAd() {
        // The kept view already holds the novel view when the pager creates the page again.
        if (binding.novelList.getChildCount() > 0) {
            return;
        }
        // The Baidu app sid and sub-channel id for the novel view both come from the current
        // config response.
        CfgGetResponse.Config config = AdConfigManager.getInstance().getCfgResponse().getConfig();
        CPUNovelAd cpuNovelAd = NovelAdManager.getInstance().createNovelAd(getActivity(), config.getBaiduAppSid(), config.getSubChannelId(), new CPUNovelAd.CpuNovelListener() {
            @Override
            public void onReadTime(long l) {
                // Read time is logged and reported through ReaderEvents.reportBookCityReadTime.
                DebugLogUtil.debugFormat(logTag, "onReadTime [%d]", l);
                ReaderEvents.reportBookCityReadTime(l);
            }

            @Override
            public void onAdImpression() {
                DebugLogUtil.debug(logTag, "onAdImpression");
                EventReporter.onEvent(MyApplication.getInstance(), "bmob_novel_ad_impression");
            }

            @Override
            public void onAdClick() {
                DebugLogUtil.debug(logTag, "onAdClick");
                EventReporter.onEvent(MyApplication.getInstance(), "bmob_novel_ad_click");
            }
        });

        // With a null view nothing is added and novelList stays as it was.
        View novelView = cpuNovelAd.getNovelView();
        if (novelView != null) {
            // The novel view fills the container on both axes.
            binding.novelList.addView(novelView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            binding.novelList.setVisibility(View.VISIBLE);
            // The novel view is redrawn once, one second after it is added.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    novelView.invalidate();
                }
            }, 1000);
        }
    }
}
