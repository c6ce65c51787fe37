/*
 * Shows a book's detail page built from the BookInfoBean passed in the intent: cover, title,
 * category, word count, either reading progress or a description, a shelf button, a chapter list
 * and a related book, with a feed ad below. onCreate inflates the binding, styles the views,
 * creates the BookDetailViewModel and registers its observers before parseIntent binds the book
 * and asks the view model for book info, favorite state and chapters. Those results come back
 * through the LiveData observers. The read button opens the reader and finishes this screen, and
 * onDestroy releases the ad scene loaded here.
 */
package com.smart.app.jijia.novel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.app.jijia.JJFreeNovel.databinding.NovelReadDetailLayoutBinding;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.ad.FeedAdWrapper;
import com.smart.app.jijia.novel.detail.BookDetailViewModel;
import com.smart.app.jijia.novel.reader.bean.BookChapterBean;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.recommend.ui.GlideRoundTransform;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.model2.BooksModelManager;

import app.util.CommonUtils;
import app.util.ScreenUtils;
import app.util.DisplayUtil;

public class ReaderCustomSplashActivity extends BaseActivity {
    private static final String tag = "ReaderCustomSplashActivity";

    private NovelReadDetailLayoutBinding binding;
    private BookDetailViewModel viewModel;

    /**
     * Stays null until parseIntent reads the "bookInfo" extra; most bind methods and click
     * handlers dereference it, so they assume parseIntent found one.
     */
    private BookInfoBean bookInfo = null;
    /**
     * Replaced by the "from" extra in parseIntent, which can set it to null; parseIntent returns
     * before bindBookInfo in that case, since bindBookInfo calls equals on it.
     */
    private String fromSource = "default";
    /**
     * True for books whose source is "baidusdk" or "baidutuijian"; such books lose the shelf row,
     * introduction and contents, and updateShelfState ignores favorite updates for them.
     */
    private boolean useBaiduSdk = false;

    private void loadFeedAd() {
        int width = ScreenUtils.getScreenWidth(this);
        DebugLogUtil.debug(tag, "getFeedAd 加载信息流广告 <start>");
        // The width is the screen width converted from pixels to dp and the height is passed as 0;
        // the scene id "E843" is the same one onDestroy releases.
        FeedAdWrapper.loadFeedAd(this, "detailFeed", DisplayUtil.px2dp(this, width), 0, "E843", feedAdListener);
    }

    /**
     * Shows only the first returned ad view; an empty list or a null first entry leaves the
     * container as it was.
     */
    private final FeedAdWrapper.FeedAdListener feedAdListener = new FeedAdWrapper.FeedAdListener() {
        @Override
        public void onLoadSuccess(List<AdBaseView> adViews) {
            AdBaseView adBaseView = CommonUtils.getOrNull(adViews, 0);
            DebugLogUtil.debugFormat(tag, "getFeedAd 加载信息流广告 <end> %s", adBaseView);
            if (adBaseView == null) {
                return;
            }

            // Clearing first keeps a second successful load from stacking two ads in the
            // container.
            binding.adContainer.removeAllViews();
            binding.adContainer.setVisibility(View.VISIBLE);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            binding.adContainer.addView(adBaseView, layoutParams);
            adBaseView.setVisibility(View.VISIBLE);
            // When the ad view reports its operate event, only the ad view is emptied and hidden;
            // the container itself stays visible.
            adBaseView.setFeedViewOperateListener(() -> hideAdView(adBaseView));
        }

        private void hideAdView(AdBaseView adBaseView) {
            adBaseView.removeAllViews();
            adBaseView.setVisibility(View.GONE);
        }

        // Unlike hideAdView, this empties and hides the whole container.
        @Override
        public void onRemoveView(AdBaseView adBaseView) {
            binding.adContainer.removeAllViews();
            binding.adContainer.setVisibility(View.GONE);
        }
    };

    /**
     * Used for any source other than "media_bookshelf": hides the three progress views, shows the
     * book description and labels the read button for a first read.
     */
    private void bindDefaultReadState() {
        binding.readProgressBar.setVisibility(View.GONE);
        binding.readProgressNumber.setVisibility(View.GONE);
        binding.readProgressText.setVisibility(View.GONE);
        binding.introductionText.setText(bookInfo.getBookDesc());
        binding.readButton.setText("免费阅读");
    }

    /**
     * Progress is read as a fraction and shown as a percentage with one decimal; a negative value
     * means there is no progress to show, and a generic tagline replaces the description.
     */
    private void bindReadProgress() {
        if (bookInfo.getProgress() >= 0) {
            float tempF = bookInfo.getProgress() * 100f;
            // Rounds half up to one decimal: progress 0.4567 gives 45.67, shown as "已读 45.7%",
            // while the int cast below fills the bar to 45.
            float f1 = new BigDecimal(tempF).setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
            DebugLogUtil.debug(tag, "progress...f1=" + f1);
            binding.readProgressNumber.setText("已读 " + Float.toString(f1) + "%");
            binding.readProgressBar.setVisibility(View.VISIBLE);
            binding.readProgressBar.setProgress((int)f1);
            // With no chapter name the last-read line hides instead of showing an empty label.
            if (TextUtils.isEmpty(bookInfo.getCurChapterName())) {
                binding.readProgressText.setVisibility(View.GONE);
            } else {
                binding.readProgressText.setText("上次读到" + bookInfo.getCurChapterName());
            }

            // The progress block takes the place of the description, and the button label switches
            // to continue reading.
            binding.introductionText.setVisibility(View.GONE);
            binding.readButton.setText("继续阅读");
        } else {
            binding.readProgressBar.setVisibility(View.GONE);
            binding.readProgressText.setVisibility(View.GONE);
            binding.readProgressNumber.setVisibility(View.GONE);
            binding.introductionText.setText("全网精品小说免费畅读~");
        }
    }

    /**
     * Binds nothing and starts no loads when the intent, its "bookInfo" extra or its "from" extra
     * is missing, leaving the layout as inflated.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        this.fromSource = intent.getStringExtra("from");
        this.bookInfo = intent.getParcelableExtra("bookInfo");
        if (bookInfo == null || fromSource == null) {
            return;
        }

        bindBookInfo();

        // Books from the two Baidu sources get no shelf button, introduction or contents; all
        // others get them.
        if ("baidusdk".equals(bookInfo.getSource()) || "baidutuijian".equals(bookInfo.getSource())) {
            useBaiduSdk = true;
            hideShelfButtons();
        } else {
            useBaiduSdk = false;
            showShelfButtons();
        }

        // Each load reports back through an observer from observeViewModel: book info to
        // bindRecommendBook, favorite state to updateShelfState, chapters to updateChapters.
        viewModel.loadBookInfo(bookInfo);
        viewModel.queryFavorite(bookInfo.getBookId());
        viewModel.loadChapters(bookInfo);
    }

    private void updateShelfState(boolean isInFavorite) {
        if (useBaiduSdk) {
            return;
        }

        // Only the true case changes the views; false leaves the inflated shelf icon and text in
        // place.
        if (isInFavorite) {
            final Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.detail_ic_add_shelf_disable);
            binding.putInShelfIcon.setImageDrawable(drawable);
            binding.putInShelfText.setText("已在书架");
        }
    }

    private void showShelfToast(boolean isOk) {
        // Runs for each favoriteChanged value: true reports the book added, false that adding
        // failed.
        Toast.makeText(this, isOk ? "已加入书架" : "加入书架失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only books from the siwei source get their chapter list shown. Other sources ignore the
     * result, and so does a failed load (null).
     */
    private void updateChapters(List<BookChapterBean> chapters) {
        if (bookInfo.isSiweiSource() && chapters != null) {
            binding.bookContents.setContents(chapters);
        }
    }

    /**
     * The parameter shadows the field. The recommend card and its click use the view model's book,
     * not the book from the intent. With no related book (null) the heading and the card hide.
     */
    private void bindRecommendBook(BookInfoBean bookInfo) {
        binding.recommendedBookText.setVisibility(bookInfo == null ? View.GONE : View.VISIBLE);
        binding.recommendContent.getRoot().setVisibility(bookInfo == null ? View.GONE : View.VISIBLE);
        if (bookInfo == null) {
            return;
        }
        binding.recommendContent.titleText.setText(bookInfo.getBookName());
        binding.recommendContent.introductionText.setText(bookInfo.getBookDesc());

        // An empty category or subcategory hides its label; the subcategory gets a " • " prefix so
        // the two read as one line.
        if (TextUtils.isEmpty(bookInfo.getClassName())) {
            binding.recommendContent.categoryText.setVisibility(View.GONE);
        } else {
            binding.recommendContent.categoryText.setText(bookInfo.getClassName());
        }

        if (TextUtils.isEmpty(bookInfo.getChildClassName())) {
            binding.recommendContent.subcategoryText.setVisibility(View.GONE);
        } else {
            binding.recommendContent.subcategoryText.setText(" • " + bookInfo.getChildClassName());
        }

        String imageUrl = bookInfo.getCover();
        DebugLogUtil.debug(tag, "imageUrl="+imageUrl);
        loadCover(binding.recommendContent.novelCover, imageUrl);
        // The click captures this parameter, so it opens the recommended book with the
        // "DETAIL_RECOMMEND" source.
        binding.recommendContent.getRoot().setOnClickListener(v -> onRecommendClick(bookInfo, v));
    }

    private void setupViews() {
        ViewUtils.setGradientDrawable(binding.readButton, Integer.MAX_VALUE, Color.parseColor("#FFFF5454"), Color.WHITE, Color.WHITE);
        // Despite its name, onCloseClick opens the reader before finishing.
        binding.readButton.setOnClickListener(this::onCloseClick);
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.recommendContent.recommendDivider.setVisibility(View.GONE);

        // FILL_AND_STROKE with a 0.7 px stroke thickens the glyphs a little, giving a semi-bold
        // look without a bold font; bindBookInfo does the same for the title.
        TextPaint paint = binding.recommendedBookText.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.7f);

        paint = binding.readButton.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.7f);
    }

    private void onRecommendClick(BookInfoBean bookInfo, View view) {
        BooksModelManager.getInstance().openNovel(this, bookInfo, "DETAIL_RECOMMEND");
    }

    private void onCloseClick(View view) {
        // Passes no chapter and this screen's source, then finishes so Back from the reader does
        // not return here.
        BooksModelManager.getInstance().openNovel(this, bookInfo, null,this.fromSource);
        finish();
    }

    /**
     * Called by the BookChapterView rows of the contents block, as the full list does: the reader
     * opens at the top of that chapter.
     */
    public void openReader(int chapterIndex) {
        bookInfo.setCurChapterPage(0);
        BooksModelManager.getInstance().openNovel(this, bookInfo, chapterIndex, this.fromSource);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Re-querying after the save refreshes the favorite LiveData, which updates the shelf icon.
     * AsyncExecutor runs the two tasks in the order given, so the query sees the saved row. The
     * toast comes from the favoriteChanged observer.
     */
    private void onAddShelfClick(View view) {
        // Boolean.TRUE.equals also treats a favorite value that has not arrived yet (null) as not
        // on the shelf.
        if (Boolean.TRUE.equals(viewModel.getFavorite().getValue())) {
            Toast.makeText(this, "已在书架", Toast.LENGTH_SHORT).show();
        } else {
            viewModel.saveFavorite(bookInfo);
            viewModel.queryFavorite(bookInfo.getBookId());
        }
    }

    private void loadCover(ImageView imgView, String imgUrl) {
        // The same rounded transform applies to the cover and to the fallback image.
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(this, 3));

        // A null or empty URL loads the bundled cover directly; otherwise that cover appears only
        // when the download fails.
        if (TextUtils.isEmpty(imgUrl)) {
            Glide.with(this)
                    .load(R.drawable.img_fengmian)
                    .apply(options)
                    .into(imgView);
        } else {
            Glide.with(this)
                    .load(imgUrl)
                    .error(R.drawable.img_fengmian)
                    .apply(options)
                    .into(imgView);
        }
    }

    /**
     * Mirrors the category handling in bindRecommendBook for the main book; the subcategory is
     * made visible first and hidden again only when empty.
     */
    private void bindAuthorInfo() {
        if (TextUtils.isEmpty(bookInfo.getClassName())) {
            binding.categoryText.setVisibility(View.GONE);
        } else {
            binding.categoryText.setText(bookInfo.getClassName());
        }
        binding.subcategoryText.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(bookInfo.getChildClassName())) {
            binding.subcategoryText.setVisibility(View.GONE);
        } else {
            binding.subcategoryText.setText(" • " + bookInfo.getChildClassName());
        }
    }

    private void bindBookInfo() {
        binding.titleText.setText(bookInfo.getBookName());
        final TextPaint paint = binding.titleText.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.7f);
        bindAuthorInfo();

        final String imageUrl = bookInfo.getCover();
        DebugLogUtil.debug(tag, "imageUrl="+imageUrl);
        loadCover(binding.novelCover, imageUrl);

        // A null or empty word count hides the label; otherwise the text gets the 字 suffix.
        final String wordCountText = bookInfo.getWords();
        if (wordCountText != null && !wordCountText.isEmpty()) {
            binding.wordCountText.setText(wordCountText + "字");
        } else {
            binding.wordCountText.setVisibility(View.GONE);
        }

        // Only a launch from "media_bookshelf" shows reading progress; fromSource is non-null here
        // because parseIntent checked it.
        if (fromSource.equals("media_bookshelf")) {
            bindReadProgress();
        } else {
            bindDefaultReadState();
        }
    }

    /**
     * Wires the shelf button to onAddShelfClick here only, so books from the Baidu sources never
     * get a shelf click handler; the short introduction text hides because the introduction block
     * takes its place.
     */
    private void showShelfButtons() {
        binding.bookIntroduction.setVisibility(View.VISIBLE);
        binding.bookContents.setVisibility(View.VISIBLE);
        binding.putInBookshelfLayout.setOnClickListener(this::onAddShelfClick);

        binding.bookIntroduction.setBook(bookInfo);
        binding.bookContents.setBook(bookInfo);

        binding.introductionText.setVisibility(View.GONE);
    }

    private void hideShelfButtons() {
        binding.putInBookshelfLayout.setVisibility(View.GONE);

        // The cast requires the read button's parent to be a LinearLayout; once the shelf button
        // is gone, the read button gets 30 dp start and end margins.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.readButton.getLayoutParams();
        int marginHorizontal = DisplayUtil.dp2px(this, 30);
        layoutParams.setMarginStart(marginHorizontal);
        layoutParams.setMarginEnd(marginHorizontal);

        binding.bookIntroduction.setVisibility(View.GONE);
        binding.bookContents.setVisibility(View.GONE);
    }

    /**
     * Observers are bound to this activity's lifecycle, so they receive values only while it is
     * started and are removed when it is destroyed.
     */
    private void observeViewModel() {
        viewModel.getChapters().observe(this, this::updateChapters);
        viewModel.getBookInfo().observe(this, this::bindRecommendBook);
        viewModel.getFavorite().observe(this, this::updateShelfState);
        viewModel.getFavoriteChanged().observe(this, this::showShelfToast);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        // The binding must exist before setupViews, and the view model must exist before
        // parseIntent, which starts its loads.
        binding = NovelReadDetailLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupViews();
        viewModel = new ViewModelProvider(this).get(BookDetailViewModel.class);
        observeViewModel();
        parseIntent();
        loadFeedAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad scene "E843" that loadFeedAd requested.
        List<String> allAdSceneId = new ArrayList<>();
        allAdSceneId.add("E843");
        JJAdManager.getInstance().onDestroy(allAdSceneId);
    }
}
