/*
 * Shows the bookshelf. It has two shelves fed by BookshelfViewModel LiveData: network books fill
 * the Baidu shelf and DB books fill the editable shelf. An empty view appears only when both
 * shelves are gone. A long press or the edit button enters edit mode, which hides the action bar,
 * the banner and the Baidu shelf and asks MainActivity to hide its tab bar. Exit, back press or a
 * finished removal reverses it. A bottom banner ad is requested on the first resume after each
 * onCreateView, and touch-move states from the container slide it away and back. viewModel is set
 * in onViewCreated and read by reloadIfVisible, exitEditMode and removeSelectedBooks.
 */
package com.smart.app.jijia.novel.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.smart.app.jijia.JJFreeNovel.databinding.FragmentBooksShelfBinding;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.ad.BannerAdWrapper;
import com.smart.app.jijia.novel.ad.GridAdViewCache;
import com.smart.app.jijia.novel.bookshelf.BookshelfViewModel;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.ui.activity.MainActivity;
import com.smart.app.jijia.novel.ui.dialog.CustomDialog;
import com.smart.app.jijia.novel.widget.CustomReleativeLayout;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.system.advertisement.AdBaseView;

import java.util.List;

import app.ui.ErrorViewFactory;

import app.util.CommonUtils;
import app.util.ScreenUtils;

/**
 * 书架
 */
public class BooksShelfFragment extends BaseFragment {
    /**
     * A fixed tag, unlike the inherited logTag, so these logs carry no instance hash.
     */
    private static final String TAG = BooksShelfFragment.class.getSimpleName();

    private FragmentBooksShelfBinding binding;
    private BookshelfViewModel viewModel;

    /**
     * Read by onBackPressed to decide whether back leaves edit mode.
     */
    private boolean editMode = false;
    /**
     * Set by onCreateView and cleared by the next onResume, so each new view requests the banner
     * once.
     */
    private boolean bannerPending = false;
    /**
     * Blocks a second request while one is in flight. It stays true after a successful load, so a
     * loaded banner is not requested again until the view is recreated.
     */
    private boolean bannerLoading = false;

    @Keep
    public void onClickShelf(View v) {
        DebugLogUtil.debug(TAG, "onClickShelf..");
    }

    /**
     * 监听广告接口
     */
    private final BannerAdWrapper.BannerAdListener bannerAdListener = new BannerAdWrapper.BannerAdListener() {
        @Override
        public void onClose() {
            DebugLogUtil.debug(TAG, "loadBottomBannerAd.onAdClose");
            // With no children left, hideBottomBanner and showBottomBanner do nothing until a new
            // banner is added.
            binding.bottomAdContainer.removeAllViews();
            binding.bottomAdContainer.setVisibility(View.GONE);
        }

        @Override
        public void onLoaded(AdBaseView adBaseView) {
            DebugLogUtil.debugFormat(TAG, "loadBottomBannerAd <END> [%s]", adBaseView);
            final boolean loaded = adBaseView != null;
            // A null view clears bannerLoading so a later call can request again. A real view
            // keeps it true and is shown at once.
            if (loaded) {
                bannerLoading = true;
                binding.bottomAdContainer.addView(adBaseView);
                binding.bottomAdContainer.setVisibility(View.VISIBLE);
                adBaseView.setShowedOnScreen(true);
            } else {
                bannerLoading = false;
            }
        }

        @Override
        public void onError() {
            DebugLogUtil.debug(TAG, "loadBottomBannerAd.onError");
            bannerLoading = false;
            if (DebugLogUtil.isDebugEnabled()) {
                // Only when debug logging is on, a placeholder error view goes through onLoaded,
                // which sets bannerLoading true again and shows the placeholder in the banner
                // container.
                onLoaded(ErrorViewFactory.createErrorView(getContext(), String.format("书架页底部banner[%s],加载失败", "F838"), -1, 200));
            }
        }

    };

    private void loadBottomBannerAd() {
        // Set before the request starts, so a second call while it is in flight returns here.
        if (bannerLoading) {
            return;
        }
        bannerLoading = true;
        // The banner is requested at the full screen width.
        int reqAdWidth = ScreenUtils.getScreenWidth(getContext());
        DebugLogUtil.debugFormat(TAG, "loadBottomBannerAd <START> reqAdWidth=[%d]", reqAdWidth);
        BannerAdWrapper.loadBannerAd(getActivity(), "bookshelfBottomBanner", "F838", reqAdWidth, bannerAdListener);
    }

    private void hideBottomBanner() {
        // Slides the banner down by its own height over 200 ms, only from the resting position.
        // For a 150 px tall banner, translationY goes from 0 to 150.
        if (binding.bottomAdContainer.getChildCount() > 0) {
            if (binding.bottomAdContainer.getTranslationY() == 0) {
                float[] paras = {binding.bottomAdContainer.getTranslationY(), binding.bottomAdContainer.getTranslationY() + binding.bottomAdContainer.getHeight()};
                ObjectAnimator mAnimator = ObjectAnimator.ofFloat(binding.bottomAdContainer, "translationY", paras);
                mAnimator.setDuration(200);
                mAnimator.start();
            }
        }
    }

    private void showBottomBanner() {
        // The reverse of hideBottomBanner, starting only when the banner is exactly one height
        // down. For a 150 px banner, translationY goes from 150 back to 0.
        if (binding.bottomAdContainer.getChildCount() > 0) {
            if (binding.bottomAdContainer.getTranslationY() == binding.bottomAdContainer.getHeight()) {
                float[] paras = {binding.bottomAdContainer.getTranslationY(), binding.bottomAdContainer.getTranslationY() - binding.bottomAdContainer.getHeight()};
                ObjectAnimator mAnimator = ObjectAnimator.ofFloat(binding.bottomAdContainer, "translationY", paras);
                mAnimator.setDuration(200);
                mAnimator.start();
            }
        }
    }

    /**
     * 重置edit界面,进入编辑状态
     */
    private void enterEditMode(View view) {
        // Only the editable shelf switches into edit mode. The Baidu shelf is hidden for as long
        // as editing lasts.
        editMode = true;
        binding.actionBarLayout.setVisibility(View.GONE);
        binding.bottomAdContainer.setVisibility(View.GONE);
        binding.baiduBookShelf.setVisibility(View.GONE);
        binding.titleEditLayout.setVisibility(View.VISIBLE);
        binding.editActionBar.setVisibility(View.VISIBLE);
        binding.siweiBookShelf.enterEditMode();
        notifyEditModeOn();
    }

    /**
     * 退出编辑状态
     */
    private void exitEditMode(View view) {
        // This reverses enterEditMode and tells the host through refreshMainToolbar. The Baidu
        // shelf comes back only when it has books, so the empty view can still show.
        editMode = false;
        binding.actionBarLayout.setVisibility(View.VISIBLE);
        binding.bottomAdContainer.setVisibility(View.VISIBLE);
        binding.baiduBookShelf.setVisibility(CommonUtils.isCollectionEmpty(viewModel.getNetBooks().getValue()) ? View.GONE : View.VISIBLE);
        binding.titleEditLayout.setVisibility(View.GONE);
        binding.editActionBar.setVisibility(View.GONE);
        binding.siweiBookShelf.exitEditMode();
        refreshMainToolbar();

    }

    /**
     * Toast去除书籍成功
     */
    private void removeSelectedBooks(List<BookInfoBean> selected, DialogInterface dialog, int which) {
        // Removal happens before leaving edit mode, and queryDbBooks reloads the DB list so the
        // editable shelf drops the removed books.
        dialog.dismiss();
        viewModel.removeBooks(selected);
        Toast.makeText(getContext(), "移除成功", Toast.LENGTH_SHORT).show();
        exitEditMode(null);
        viewModel.queryDbBooks();

    }

    /**
     * 显示移除书籍的确认dialog
     */
    private void showRemoveDialog() {
        // With nothing selected, only a prompt toast is shown and no dialog opens.
        List<BookInfoBean> selected = binding.siweiBookShelf.getSelectedBooks();
        if (selected.isEmpty()) {
            Toast.makeText(getContext(), "请选择要移除的书籍", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog cannot be cancelled, so only its two buttons close it. The positive
            // button removes the list captured when the dialog was built.
            new CustomDialog.Builder(getContext())
                    .setMessage("确定要从书架移除吗？")
                    .setPositiveButton("确定", (v, which) -> removeSelectedBooks(selected, v, which))
                    .setNegativeButton("取消", BooksShelfFragment::dismissDialog)
                    .setCancelable(false)
                    .create()
                    .show();
        }
    }

    /**
     * 关闭dialog
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * 打开书城
     */
    private void onBookCityClick(View v) {
        // A null activity, for example after detaching, gives an error toast instead of a jump.
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            Toast.makeText(getContext(), "出错了，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            activity.jumpToBooksCity();
        }
    }

    /**
     * DBBooks全选
     */
    private void selectAll(View view) {
        binding.siweiBookShelf.selectAll();
    }

    /**
     * 点击移除按钮
     */
    private void onRemoveClick(View view) {
        showRemoveDialog();
    }

    private void onTabOneClick(View view) {
        // Tabs 1, 2 and 3 are passed to MainActivity.handleCustomActionBarClick with "book_shelf" as the source.
        navigateTo(1);
    }

    private void onTabTwoClick(View view) {
        navigateTo(2);
    }

    private void onTabThreeClick(View view) {
        navigateTo(3);
    }

    /**
     * 无书籍时点击跳转
     */
    private void onNoDataClick(View view) {
        // Hosts other than MainActivity do nothing here.
        if (getActivity() instanceof MainActivity) {
            DebugLogUtil.debug(TAG, "no_data_view onClick..");
            ((MainActivity) getActivity()).jumpToBooksCity();
        }
    }

    public static BooksShelfFragment newInstance() {
        return new BooksShelfFragment();
    }


    /**
     * 点击页面跳转
     */
    private void navigateTo(int position) {
        // A null activity shows an error toast and stops before the tab is handled.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) {
            Toast.makeText(getContext(), "出错了，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        mainActivity.handleCustomActionBarClick("book_shelf", position);
    }

    /**
     * 更新书籍列表
     */
    private void updateBookList(List<BookInfoBean> books) {
        // The empty view is worked out again after every network list update.
        binding.baiduBookShelf.setBooks(books);
        updateEmptyView();
    }

    private void updateEditList(List<BookInfoBean> books) {
        // The edit icon is updated before the empty view, and both read the shelf visibility after
        // setBooks.
        binding.siweiBookShelf.setBooks(books);
        updateEditIcon();
        updateEmptyView();
    }

    /**
     * 手动刷新显示view的数据
     */
    private void reloadIfVisible() {
        // Both conditions must hold. This stops a page the pager has hidden from querying, and
        // results come back through the observers set in observeBooks.
        if (getUserVisibleHint() && isPageResumed()) {
            viewModel.queryDbBooks();

            viewModel.refreshBooks();
        }
    }

    private void notifyEditModeOn() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            // notifyEditModeOn hides the tab bar, and refreshMainToolbar shows it again.
            mainActivity.hideTabBar();
        }
    }


    private void updateEditIcon() {
        Context context = getContext();
        int editIconResId;
        // A gone editable shelf makes the edit button unclickable and gives it the disabled icon.
        // A null context still sets clickability but leaves the icon unchanged.
        if (binding.siweiBookShelf.getVisibility() == View.GONE) {
            binding.editLayout.setClickable(false);
            editIconResId = R.drawable.ic_edit_disable;
        } else {
            binding.editLayout.setClickable(true);
            editIconResId = R.drawable.ic_edit_nomal;
        }
        if (context != null) {
            Drawable editIcon = ContextCompat.getDrawable(context, editIconResId);
            binding.editIcon.setImageDrawable(editIcon);
        }
    }

    private void updateEmptyView() {
        // The empty layout shows only when both shelves are gone, and any visible shelf hides it.
        if (binding.baiduBookShelf.getVisibility() == View.GONE && binding.siweiBookShelf.getVisibility() == View.GONE) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 退出编辑状态
     */
    private void refreshMainToolbar() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.showTabBar();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLogUtil.debug(TAG, "onCreateView..");

        // A fresh binding is made for each view, unlike the kept root view in BooksCityFragment.
        binding = FragmentBooksShelfBinding.inflate(inflater, container, false);
        CustomReleativeLayout rootView = binding.getRoot();
        // Resetting both flags lets the new view load its own banner on the next onResume.
        bannerPending = true;
        bannerLoading = false;
        binding.container.setTouchMoveListener(this::onBannerSlide);//设置滚动广告

        //编辑按钮监听
        binding.editLayout.setOnClickListener(this::enterEditMode);

        //退出编辑按钮(图标和文本)
        binding.titleEditBackText.setOnClickListener(this::exitEditMode);
        binding.titleEditBack.setOnClickListener(this::exitEditMode);
        //全选按钮
        binding.editBtnSelectAll.setOnClickListener(this::selectAll);
        //移除按钮
        binding.editBtnRemove.setOnClickListener(this::onRemoveClick);

        //DBBooks设置长按监听
        binding.siweiBookShelf.setBookViewLongClickListener(this::onBookLongPress);

        //搜索、排行，历史记录布局设置监听
        bindClickListeners();

        //空页面点击监听
        binding.emptyLayout.setOnClickListener(this::onBookCityClick);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the fragment, so the same view model survives when the view is rebuilt.
        viewModel = new ViewModelProvider(this).get(BookshelfViewModel.class);
        observeBooks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Books reload first. A banner already in the container slides back in, and only the first
        // resume after onCreateView starts a banner request.
        reloadIfVisible();
        if (binding.bottomAdContainer.getVisibility() == View.VISIBLE) {
            showBottomBanner();
        }
        if (bannerPending) {
            loadBottomBannerAd();
            bannerPending = false;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        DebugLogUtil.debug(TAG, "onPause ");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads when the pager shows this page while it is resumed.
        reloadIfVisible();
    }

    @Override
    public boolean onBackPressed() {
        // In edit mode, back only leaves edit mode and reports the press as handled.
        if (editMode) {
            exitEditMode(null);
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Releases every view in the shared GridAdViewCache singleton, not just this page's.
        super.onDestroy();
        //销毁广告
        GridAdViewCache.getInstance().releaseAllAdView();
    }

    /**
     * 监听滑动事件
     */
    private void onBannerSlide(int state) {
        // State 1 slides the banner out and state 2 slides it back. Other states, or a container
        // that is not visible, change nothing.
        if (binding.bottomAdContainer.getVisibility() == View.VISIBLE) {
            DebugLogUtil.debug(TAG, "mBootomBanner.getTranslationY()=" + binding.bottomAdContainer.getTranslationY() + "height=" + binding.bottomAdContainer.getHeight());
            if (state == 1) {
                hideBottomBanner();
            } else if (state == 2) {
                showBottomBanner();
            }
        }
    }

    /**
     * DBBooks长按后进入编辑模式
     */
    private boolean onBookLongPress(View view) {
        // Enters edit mode and returns false to the listener.
        enterEditMode(view);
        return false;
    }

    private void bindClickListeners() {
        // The search, ranking and history icons map to tabs 1, 2 and 3.
        binding.searchIcon.setOnClickListener(this::onTabOneClick);
        binding.rankingIcon.setOnClickListener(this::onTabTwoClick);
        binding.historyIcon.setOnClickListener(this::onTabThreeClick);
    }

    /**
     * 观察书籍数据
     */
    private void observeBooks() {
        // Network books fill the Baidu shelf, and DB books fill the editable shelf. Both observers
        // are tied to the fragment view's lifecycle.
        viewModel.getNetBooks().observe(getViewLifecycleOwner(), this::updateBookList);
        viewModel.getDbBooks().observe(getViewLifecycleOwner(), this::updateEditList);
    }

}
