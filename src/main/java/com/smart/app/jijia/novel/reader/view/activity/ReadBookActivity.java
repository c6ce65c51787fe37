/*
 * Runs the in-app reader screen. After the presenter loads the book, initPage either fetches the
 * chapter list or opens the saved chapter and page directly, and openChapter stores the chosen
 * chapter on the book before fetching its text. Each fetch carries a sequence number, so only the
 * reply to the latest request reaches PageView. PageView callbacks turn pages, move across chapter
 * borders and open the menu, and every shown page writes the chapter page and the overall progress
 * back to the book. Read-aloud state comes back through the ReadBookView methods: aloudStatus,
 * aloudOnLoad and chapterContent decide when ReadAloudService is started, paused, given the next
 * chapter or stopped.
 */
package com.smart.app.jijia.novel.reader.view.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.smart.app.jijia.JJFreeNovel.databinding.ActivityBookReadBinding;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.reader.base.MBaseActivity;
import com.smart.app.jijia.novel.reader.bean.BookChapterBean;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.reader.service.ReadAloudService;
import com.smart.app.jijia.novel.reader.view.popupwindow.MediaPlayerPop;
import com.smart.app.jijia.novel.reader.view.popupwindow.ReadBottomMenu;
import com.smart.app.jijia.novel.reader.widget.page.PageView;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.system.advertisement.AdBaseView;

import java.util.List;

import app.braroza.ChapterFeedAdCache;
import app.config.JsonResult;
import app.model.ChapterRecord;
import app.model.ReaderConfig;
import app.novel.api.NetworkClient;
import app.reader.presenter.ReadBookPresenter;
import app.util.CommonUtils;
import contract.ReadBookView;
import db.BookShelfDao;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's own reader, for the books of its own server: one chapter at a time, fetched from
 * chapter.do and laid out page by page in PageView. A tap in the middle of the page opens the
 * menu (back, bookmark, the page bar, previous/next chapter, contents, read aloud). Reading on past
 * a chapter's end shows a feed ad (ChapterFeedAdCache) over the next chapter until a tap. The presenter
 * loads the book and keeps the progress, the bookmarks and the shelf.
 */
public class ReadBookActivity extends MBaseActivity<ReadBookPresenter> implements ReadBookView {
    private static final String TAG = "ReadBookActivity";

    private ActivityBookReadBinding binding;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ChapterFeedAdCache adHelper;
    /**
     * Starts as true, so back leaves without asking unless the shelf lookup or the presenter says
     * the book is not shelved.
     */
    private boolean inBookShelf = true;
    /**
     * The last status passed to upAloudState; the menu, the player controls and onDestroy all
     * decide from it.
     */
    private ReadAloudService.Status aloudStatus = ReadAloudService.Status.STOP;
    /**
     * Offset set by readAloudStart; readAloudLength adds the length to it. The service posts the
     * start before the length, so this value belongs to the same paragraph.
     */
    private int aloudStart;
    /** Starts reading aloud as soon as the next chapter is shown. */
    private boolean aloudOnLoad;
    /** The text of the chapter shown; null while it loads or when it failed. */
    private String chapterContent;
    /**
     * Raised by every openChapter. Replies tagged with an older number are dropped, so a slow
     * reply for a chapter the user has already left never replaces the newer one.
     */
    private int loadSeq;

    @Override
    protected ReadBookPresenter createPresenter() {
        return new ReadBookPresenter();
    }

    @Override
    protected void readIntent() {
        // With the readAloud extra, reading aloud starts on the first chapter that loads.
        aloudOnLoad = getIntent().getBooleanExtra("readAloud", false);
    }

    @Override
    protected void initView() {
        binding = ActivityBookReadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adHelper = new ChapterFeedAdCache(this);

        binding.pageView.setMessage(getString(R.string.reader_loading));
        binding.pageView.setCallback(new PageView.Callback() {
            @Override
            public void onPageChanged(int page, int pageCount) {
                onPageShown(page, pageCount);
            }

            @Override
            public void onChapterEnd() {
                readOnToNextChapter();
            }

            @Override
            public void onChapterStart() {
                // Integer.MAX_VALUE opens the previous chapter on its last page, so paging back
                // across a chapter border lands where the reader expects.
                openChapter(currentChapter() - 1, Integer.MAX_VALUE);
            }

            @Override
            public void onCenterClick() {
                showMenu();
            }
        });

        binding.vMenuBg.setOnClickListener(v -> hideMenu());
        binding.readingIvBack.setOnClickListener(v -> onBackPressed());
        binding.readingIvBookmark.setOnClickListener(v -> addBookmark());
        binding.readerFlAdContainer.setOnClickListener(v -> closeAdPage());
        binding.readingVsbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user move the page; setProgress calls from onPageShown are
                // ignored here, so they do not loop back into PageView.
                if (fromUser) {
                    binding.pageView.setCurrentPage(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.readMenuBottom.setCallback(new ReadBottomMenu.Callback() {
            @Override
            public void onPrevChapter() {
                openChapter(currentChapter() - 1, 0);
            }

            @Override
            public void onNextChapter() {
                openChapter(currentChapter() + 1, 0);
            }

            @Override
            public void onOpenContents() {
                openContents();
            }

            @Override
            public void onReadAloud() {
                // PLAY or PAUSE means a reading is under way, so it is stopped. STOP or NEXT
                // starts a fresh reading from the current page.
                if (aloudStatus == ReadAloudService.Status.PLAY || aloudStatus == ReadAloudService.Status.PAUSE) {
                    ReadAloudService.stop(ReadBookActivity.this);
                } else {
                    startReadAloud();
                }
            }
        });
        binding.mediaPlayerPop.setCallback(new MediaPlayerPop.Callback() {
            @Override
            public void onPlayStop() {
                toggleReadAloud();
            }

            @Override
            public void onPrevChapter() {
                handleMediaButton("mediaBtnPrev");
            }

            @Override
            public void onNextChapter() {
                handleMediaButton("mediaBtnNext");
            }
        });
    }

    @Override
    protected void initData() {
        presenter.initData(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Progress is saved each time the screen leaves the foreground, not only when it closes.
        presenter.saveProgress();
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        adHelper.release();
        if (aloudStatus != ReadAloudService.Status.STOP) {
            ReadAloudService.stop(this);
        }
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer at a time: first the menu, then the ad page, and only then does it
        // ask about the shelf or leave.
        if (binding.flMenu.getVisibility() == View.VISIBLE) {
            hideMenu();
        } else if (binding.readerFlAdContainer.getVisibility() == View.VISIBLE) {
            closeAdPage();
        } else if (!inBookShelf && presenter.getBookInfo() != null) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.reader_add_to_shelf_message, presenter.getBookInfo().getBookName()))
                    .setPositiveButton(R.string.reader_add_to_shelf,
                            (dialog, which) -> presenter.addToBookShelf(() -> runOnUiThread(this::finish)))
                    .setNegativeButton(R.string.reader_not_now, (dialog, which) -> finish())
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    // ---- ReadBookView ----

    @Override
    public String getNoteUrl() {
        return getIntent().getStringExtra("bookId");
    }

    @Override
    public void onBookLoaded() {
        BookInfoBean book = presenter.getBookInfo();
        DebugLogUtil.debugFormat(TAG, "onBookLoaded %s", book);
        binding.tvChapterUrl.setText(book.getBookName());
        binding.mediaPlayerPop.setCover(book.getCover());
        // The shelf lookup runs only when the intent does not say so already; it runs on an io
        // thread and its result is applied on the main thread.
        if (!getIntent().hasExtra("inBookshelf")) {
            String bookId = book.getBookId();
            disposables.add(Single.fromCallable(() -> new BookShelfDao().isInShelf(bookId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::setInBookShelf, Throwable::printStackTrace));
        }
        // Loaded early so that an ad may be ready by the time the reader passes a chapter's end.
        adHelper.preloadAd();
    }

    @Override
    public void initPage() {
        BookInfoBean book = presenter.getBookInfo();
        if (book == null) {
            return;
        }
        // Without a chapter list, the list is fetched first and loadChapterList opens the saved
        // chapter; otherwise the saved chapter and page open now.
        if (CommonUtils.isCollectionEmpty(presenter.getChapterList())) {
            loadChapterList(book);
        } else {
            openChapter(book.getCurChapterIndex(), book.getCurChapterPage());
        }
    }

    @Override
    public void setInBookShelf(boolean inBookShelf) {
        this.inBookShelf = inBookShelf;
    }

    @Override
    public void openFromData() {
        // Only the server's books are read here; there is no file to open.
        DebugLogUtil.debugFormat(TAG, "openFromData %s: not a book of the server", getIntent().getData());
        finish();
    }

    @Override
    public void handleMediaButton(String action) {
        // mediaBtnPlay toggles play and pause, and next and prev move one chapter. Any other
        // action string is ignored.
        if ("mediaBtnPlay".equals(action)) {
            toggleReadAloud();
        } else if ("mediaBtnNext".equals(action) || "mediaBtnPrev".equals(action)) {
            // Reading aloud goes on in the other chapter.
            aloudOnLoad = aloudStatus == ReadAloudService.Status.PLAY;
            openChapter(currentChapter() + ("mediaBtnNext".equals(action) ? 1 : -1), 0);
        }
    }

    @Override
    public void openBookmark(ReaderConfig bookmark) {
        new AlertDialog.Builder(this)
                .setTitle(bookmark.getLabel())
                .setMessage(bookmark.getFont())
                .setPositiveButton(R.string.reader_bookmark_open,
                        (dialog, which) -> skipToChapter(bookmark.getLevel(), bookmark.getCount()))
                .setNegativeButton(R.string.reader_bookmark_delete,
                        (dialog, which) -> presenter.deleteBookmark(bookmark))
                .show();
    }

    @Override
    public void readAloudLength(Integer length) {
        // Marks the characters from aloudStart up to but not including aloudStart + length as the
        // part being read.
        binding.pageView.setAloudRange(aloudStart, aloudStart + length);
    }

    @Override
    public void readAloudStart(Integer start) {
        aloudStart = start;
        binding.pageView.showOffset(start);
    }

    @Override
    public void skipToChapter(int chapterIndex, int pageIndex) {
        hideMenu();
        openChapter(chapterIndex, pageIndex);
    }

    @Override
    public void upAloudState(ReadAloudService.Status status) {
        aloudStatus = status;
        binding.mediaPlayerPop.setPlaying(status == ReadAloudService.Status.PLAY);
        if (status == ReadAloudService.Status.NEXT) {
            // With 10 chapters, current index 3 opens chapter 4 with aloudOnLoad set, so the
            // service gets the new text from offset 0. At index 9, the test 9 < 9 fails and the
            // service is stopped.
            if (currentChapter() < CommonUtils.sizeOf(presenter.getChapterList()) - 1) {
                aloudOnLoad = true;
                openChapter(currentChapter() + 1, 0);
            } else {
                ReadAloudService.stop(this);
            }
        } else if (status == ReadAloudService.Status.STOP) {
            binding.pageView.clearAloudRange();
            binding.mediaPlayerPop.hide();
        } else {
            binding.mediaPlayerPop.show();
        }
    }

    @Override
    public void upAloudTimer(String timer) {
        binding.mediaPlayerPop.setTimer(timer);
    }

    @Override
    public void upAudioDur(Integer dur) {
        binding.mediaPlayerPop.setAudioDur(dur);
    }

    @Override
    public void upAudioSize(Integer size) {
        binding.mediaPlayerPop.setAudioSize(size);
    }

    @Override
    public void updateRead(Boolean saveTime) {
        presenter.saveProgress();
    }

    // ---- chapters and pages ----

    private int currentChapter() {
        BookInfoBean book = presenter.getBookInfo();
        return book == null ? 0 : book.getCurChapterIndex();
    }

    private void loadChapterList(BookInfoBean book) {
        binding.pageView.setMessage(getString(R.string.reader_loading));
        String bookId = book.getBookId();
        disposables.add(NetworkClient.getApiService().getChapterList(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A non-zero code is treated the same as an empty list.
                    List<BookChapterBean> chapters = result.code == 0 ? result.data : null;
                    if (CommonUtils.isCollectionEmpty(chapters)) {
                        binding.pageView.setMessage(getString(R.string.reader_no_chapters));
                        return;
                    }
                    // The server sends id and name; the place in the list is the chapter's index.
                    for (int i = 0; i < chapters.size(); i++) {
                        chapters.get(i).setCurChapterIndex(i);
                        chapters.get(i).setBookId(bookId);
                    }
                    presenter.setChapterList(chapters);
                    book.updateChapters(chapters);
                    openChapter(book.getCurChapterIndex(), book.getCurChapterPage());
                }, throwable -> {
                    DebugLogUtil.debug(TAG, "loadChapterList error: " + throwable);
                    binding.pageView.setMessage(getString(R.string.reader_chapter_error));
                }));
    }

    /** Shows a chapter from a page on (Integer.MAX_VALUE: its last page). */
    private void openChapter(int index, int page) {
        BookInfoBean book = presenter.getBookInfo();
        List<BookChapterBean> chapters = presenter.getChapterList();
        if (book == null || CommonUtils.isCollectionEmpty(chapters)) {
            return;
        }
        // An index out of range keeps the book on its current chapter and clears aloudOnLoad, so a
        // later load does not start reading aloud unasked.
        if (index < 0) {
            aloudOnLoad = false;
            Toast.makeText(this, R.string.reader_first_chapter, Toast.LENGTH_SHORT).show();
            return;
        }
        if (index >= chapters.size()) {
            aloudOnLoad = false;
            Toast.makeText(this, R.string.reader_last_chapter, Toast.LENGTH_SHORT).show();
            return;
        }
        BookChapterBean chapter = chapters.get(index);
        // The book records the new chapter before its text arrives, so currentChapter() already
        // returns the new index while it loads, and so does saved progress.
        book.setCurChapterIndex(index);
        book.setCurChapterId(chapter.getSummary());
        book.setCurChapterName(chapter.getUrl());
        binding.tvChapterName.setText(chapter.getDisplayName(this));
        // Previous is enabled only after the first chapter, and next only before the last.
        binding.readMenuBottom.setChapterButtons(index > 0, index < chapters.size() - 1);

        // Clearing the text blocks bookmarks and read aloud until this chapter arrives.
        chapterContent = null;
        binding.pageView.setMessage(getString(R.string.reader_loading));
        // The number is captured here so that both reply handlers can tell whether a newer request
        // has been made since.
        int seq = ++loadSeq;
        disposables.add(NetworkClient.getApiService().getChapterContent(book.getBookId(), chapter.getSummary())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onChapterContent(seq, chapter, page, result),
                        throwable -> onChapterFailed(seq, throwable)));
    }

    private void onChapterContent(int seq, BookChapterBean chapter, int page, JsonResult<ChapterRecord> result) {
        // A reply to a request that a later openChapter has replaced is dropped.
        if (seq != loadSeq) {
            return;
        }
        // A server error or a missing body is handled exactly like a network error.
        if (result.code != 0 || result.data == null || result.data.getContent() == null) {
            onChapterFailed(seq, new Exception("chapter.do code " + result.code + ": " + result.message));
            return;
        }
        chapterContent = result.data.getContent();
        binding.pageView.setChapter(chapter.getDisplayName(this), chapterContent, page);
        if (aloudOnLoad) {
            aloudOnLoad = false;
            // Offset 0 reads the new chapter from its first paragraph, whatever page it opened on.
            ReadAloudService.play(this, chapterContent, 0);
        }
    }

    private void onChapterFailed(int seq, Throwable throwable) {
        if (seq != loadSeq) {
            return;
        }
        DebugLogUtil.debug(TAG, "chapter error: " + throwable);
        aloudOnLoad = false;
        binding.pageView.setMessage(getString(R.string.reader_chapter_error));
        // With no text to continue in, any reading under way is stopped.
        if (aloudStatus != ReadAloudService.Status.STOP) {
            ReadAloudService.stop(this);
        }
    }

    private void onPageShown(int page, int pageCount) {
        BookInfoBean book = presenter.getBookInfo();
        if (book == null || pageCount <= 0) {
            return;
        }
        book.setCurChapterPage(page);
        // Forced to at least 1 so that an empty list cannot divide by zero.
        int chapterCount = Math.max(1, CommonUtils.sizeOf(presenter.getChapterList()));
        // The 1f makes the division floating point. For chapter index 2, page 4 of 10 and 5
        // chapters, this gives (2 + 5/10) / 5 = 0.5.
        book.setProgress((book.getCurChapterIndex() + (page + 1f) / pageCount) / chapterCount);
        // Page numbers start at 0, so the bar runs from 0 to pageCount − 1.
        binding.readingVsbProgress.setMax(Math.max(0, pageCount - 1));
        binding.readingVsbProgress.setProgress(page);
    }

    /** Past a chapter's end: the next chapter, with a feed ad over it when one is ready. */
    private void readOnToNextChapter() {
        int next = currentChapter() + 1;
        if (next >= CommonUtils.sizeOf(presenter.getChapterList())) {
            Toast.makeText(this, R.string.reader_last_chapter, Toast.LENGTH_SHORT).show();
            return;
        }
        // When no ad is ready this is null, and the next chapter opens with nothing over it.
        AdBaseView ad = adHelper.takeAd();
        if (ad != null) {
            // The view is detached from any earlier parent first, because a view can be added to
            // only one parent.
            CommonUtils.removeFromParent(ad);
            // Index 0 places the ad beneath the container's other children, centered, filling the
            // width.
            binding.readerFlAdContainer.addView(ad, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            binding.readerFlAdContainer.setVisibility(View.VISIBLE);
        }
        openChapter(next, 0);
    }

    private void closeAdPage() {
        ViewGroup container = binding.readerFlAdContainer;
        // The loop walks backward so that removing a child does not shift the ones still to be
        // checked; only AdBaseView children are removed and destroyed.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            View child = container.getChildAt(i);
            if (child instanceof AdBaseView) {
                container.removeViewAt(i);
                ((AdBaseView) child).onDestroy();
            }
        }
        container.setVisibility(View.GONE);
    }

    // ---- menu, contents, bookmarks, read aloud ----

    private void showMenu() {
        binding.flMenu.setVisibility(View.VISIBLE);
        // The player bar appears with the menu only while a reading is playing or paused.
        if (aloudStatus == ReadAloudService.Status.PLAY || aloudStatus == ReadAloudService.Status.PAUSE) {
            binding.mediaPlayerPop.show();
        }
    }

    private void hideMenu() {
        binding.moreSettingPop.hide();
        binding.readAdjustMarginPop.hide();
        binding.readAdjustPop.hide();
        binding.readLongPress.hide();
        binding.flMenu.setVisibility(View.GONE);
    }

    private void openContents() {
        BookInfoBean book = presenter.getBookInfo();
        if (book == null) {
            return;
        }
        hideMenu();
        ChapterListActivity.start(this, book, presenter.getChapterList());
    }

    private void addBookmark() {
        BookInfoBean book = presenter.getBookInfo();
        // Without a book or loaded chapter text there is no page to mark.
        if (book == null || chapterContent == null) {
            return;
        }
        int page = binding.pageView.getCurrentPage();
        // The trimmed page text, cut to its first 30 characters, serves as the bookmark's preview.
        String text = binding.pageView.getPageText(page).trim();
        ReaderConfig bookmark = new ReaderConfig(System.currentTimeMillis(), book.getBookId(), book.getBookName(),
                book.getCurChapterName(), book.getCurChapterIndex(), page,
                text.length() > 30 ? text.substring(0, 30) : text);
        presenter.addBookmark(bookmark);
        Toast.makeText(this, R.string.reader_bookmark_added, Toast.LENGTH_SHORT).show();
    }

    private void startReadAloud() {
        if (TextUtils.isEmpty(chapterContent)) {
            return;
        }
        // Reading starts at the first character of the current page; the service begins at the
        // paragraph that holds that offset.
        ReadAloudService.play(this, chapterContent,
                binding.pageView.getPageStartOffset(binding.pageView.getCurrentPage()));
        binding.mediaPlayerPop.show();
    }

    private void toggleReadAloud() {
        if (aloudStatus == ReadAloudService.Status.PLAY) {
            ReadAloudService.pause(this);
        } else if (aloudStatus == ReadAloudService.Status.PAUSE) {
            ReadAloudService.resume(this);
        } else {
            // From STOP or NEXT a fresh reading starts, but only if the chapter text is loaded.
            startReadAloud();
        }
    }
}
