/*
 * Shows a book's chapter list and bookmarks as two tabs under a header with cover, title, author
 * and status. start packs the book and its chapters into intent extras, and readIntent reads them
 * back into fields that the fragments can reach through the getters. onCreate sets the window
 * transition, orientation and night mode before super.onCreate, then tints the system bars.
 * initView builds the ViewPager2 and tabs, and initData styles the tabs and fills the header. Any
 * tap on the close button or the root view finishes the activity with a slide-out animation.
 */
package com.smart.app.jijia.novel.reader.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Slide;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.smart.app.jijia.JJFreeNovel.databinding.ActivityChapterlistBinding;
import com.smart.app.jijia.novel.reader.base.MBaseActivity;
import com.smart.app.jijia.novel.reader.bean.BookChapterBean;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.reader.view.fragment.BookmarkFragment;
import com.smart.app.jijia.novel.reader.view.fragment.ChapterListFragment;
import com.smart.app.jijia.novel.recommend.ui.GlideRoundTransform;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import java.util.Arrays;
import java.util.List;

import config.SettingsManager;

import mvp.BasePresenter;

import com.hwangjr.rxbus.RxBus;

import app.util.CommonUtils;

import util.DarkModeUtils;

import util.WindowUtils;

import theme.ThemeUtils;

public class ChapterListActivity extends MBaseActivity<BasePresenter> {
    private ActivityChapterlistBinding binding;
    private BookInfoBean bookInfo;
    /**
     * Null when the intent lacks the extra; the fragments must handle that.
     */
    private List<BookChapterBean> chapterList;

    private final SettingsManager settings = SettingsManager.getInstance();

    public static void start(Activity context, BookInfoBean book, List<BookChapterBean> chapters) {
        Intent starter = new Intent(context, ChapterListActivity.class);
        starter.putExtra("bookInfo", book)
                .putExtra("chapterList", CommonUtils.copyToArrayList(chapters));
        context.startActivity(starter);
    }



    @Override
    protected void readIntent() {
        Intent intent = getIntent();
        // With no intent both fields stay null, and bindBookInfo then leaves the header empty.
        if (intent != null) {
            bookInfo = intent.getParcelableExtra("bookInfo");
            chapterList = intent.getParcelableArrayListExtra("chapterList");
        }
    }

    /**
     * 应用夜间模式设置
     *
     * @param isNight true启用夜间模式，false启用白天模式
     */
    private void applyNightMode(boolean isNight) {
        // setDefaultNightMode sets the process-wide default, so it affects every AppCompat
        // activity, not only this one.
        AppCompatDelegate.setDefaultNightMode(
                isNight ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature must be called before any content is added to the window, so it runs
        // ahead of super.onCreate and initView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setEnterTransition(new Slide());
        setOrientation(settings.getScreenDirection());
        boolean onNightMode = settings.isNightMode();
        // Night mode is applied before super.onCreate so the activity is created with the right
        // theme rather than recreated afterwards.
        applyNightMode(onNightMode);
        super.onCreate(savedInstanceState);

        applyStatusBarColor(onNightMode);
        // Registration is paired with unregister in onDestroy; leaving either out would keep a
        // destroyed activity on the bus.
        RxBus.get().register(this);

    }

    /**
     * 设置状态栏颜色
     *
     * @param onNightMode 否为夜间模式
     */
    private void applyStatusBarColor(boolean onNightMode) {
        int colorId;
        if (onNightMode) {
            colorId = R.color.black;
        } else {
            colorId = R.color.white;
        }
        int statusColor = getResources().getColor(colorId);
        // Navigation bar and status bar get the same color, black at night and white by day.
        WindowUtils.setNavigationBarColor(this, statusColor);
        WindowUtils.setStatusBarColor(this, statusColor, false, false);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes the current fields back into the activity's intent so a later readIntent finds
        // them there; nothing is written when bookInfo is null.
        if (bookInfo != null) {
            Intent intent = getIntent();
            if (intent != null) {
                intent.putExtra("bookInfo", bookInfo)
                        .putExtra("chapterList", CommonUtils.copyToArrayList(chapterList));
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, gained or lost, so system bars that reappear (for example
        // after a dialog) are hidden again.
        enableFullscreen();
    }

    private void enableFullscreen() {
        WindowUtils.hideSystemUi(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {
        getWindow().getDecorView().setBackgroundColor(ThemeUtils.getBackgroundColor(this));

        binding = ActivityChapterlistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TabFragmentPageAdapter adapter = new TabFragmentPageAdapter(this);
        binding.vpContainer.setAdapter(adapter);
        // With only two pages, a limit of 3 keeps both fragments alive when the user switches
        // tabs.
        binding.vpContainer.setOffscreenPageLimit(3);
        // The mediator keeps the tabs and pager in sync and labels tab N with title N from the
        // adapter.
        new TabLayoutMediator(binding.tlIndicator, binding.vpContainer,
                (tab, position) -> configureTab(adapter, tab, position)).attach();
    }

    private static void configureTab(TabFragmentPageAdapter adapter, TabLayout.Tab tab, int position) {
        tab.setText(adapter.getTitles().get(position));
    }

    @Override
    protected void initData() {
        super.initData();

        binding.tlIndicator.setSelectedTabIndicatorColor(ThemeUtils.getAccentColor(this));
        // Unselected tab text is black on a light primary color and white otherwise; the selected
        // tab uses the accent color.
        binding.tlIndicator.setTabTextColors(DarkModeUtils.isLightColor(ThemeUtils.getPrimaryColor(this)) ? Color.BLACK : Color.WHITE,
                ThemeUtils.getAccentColor(this));

        bindBookInfo();
    }

    private void bindBookInfo() {
        // With no book, the header stays empty and no click listeners are set, so tapping the
        // close button or the root does not finish the activity.
        if (bookInfo == null) {
            return;
        }

        loadCover(binding.rivNovelCover, bookInfo.getCover());

        binding.tvNovelTitle.setText(bookInfo.getBookName());
        binding.tvNovelAuthor.setText(bookInfo.getAuthor());

        binding.tvNovelState.setText(bookInfo.getStatusText());
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.getRoot().setOnClickListener(this::onRootClick);
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void loadCover(ImageView cover, String coverUrl) {
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(this, 3));
        // An empty URL shows the bundled cover directly, and a URL that fails to load falls back
        // to that same drawable.
        if (TextUtils.isEmpty(coverUrl)) {
            Glide.with(this).load(R.drawable.img_fengmian).apply(options).into(cover);
        } else {
            Glide.with(this).load(coverUrl).error(R.drawable.img_fengmian).apply(options).into(cover);
        }
    }

    private void onRootClick(View v) {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this activity only displays data passed in through the intent.
        return null;
    }

    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    public List<BookChapterBean> getChapterList() {
        return chapterList;
    }


    @Override
    public void finish() {
        super.finish();
        // Passing 0 gives no enter animation to the activity underneath; only this screen animates
        // out.
        overridePendingTransition(0, R.anim.anim_readbook_bottom_out);
    }

    /**
     * Builds a fixed set of tab pages with matching titles, where the page at position N gets the
     * title at position N.
     */
    public class TabFragmentPageAdapter extends FragmentStateAdapter {
        private final List<Fragment> fragments;
        private final List<String> titles;

        public TabFragmentPageAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            fragments = createFragments();
            titles = createTitles();
            // Throws IllegalArgumentException if either list is null or their sizes differ; any
            // override of createFragments or createTitles has to keep the two lists paired.
            validate();
        }

        private void validate() {
            if (fragments == null || titles == null) {
                throw new IllegalArgumentException("fragmentList or titleList doesn't have null");
            }

            if (fragments.size() != titles.size()) {
                throw new IllegalArgumentException("fragment and title size must equal");
            }
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

        List<Fragment> createFragments() {
            // The order here sets the tab order: chapters at position 0, bookmarks at 1, matching
            // createTitles.
            return Arrays.asList(new Fragment[]{new ChapterListFragment(), new BookmarkFragment()});
        }

        List<String> createTitles() {
            return Arrays.asList(new String[]{getString(R.string.chapter_list), getString(R.string.reader_bookmark)});
        }

        public List<String> getTitles() {
            return titles;
        }
    }
}
