/*
 * Presenter for the reading screen. It loads a book on an io thread by trying the Intent, then the
 * database row for the view's note URL, then the first stored book. It fills the chapter list from
 * the database or from the book's own chapters, and takes the reading position from the Intent,
 * falling back to the database. The fields bookInfo and chapterList are shared by the loading
 * path, the persistence helpers and the bus handlers. attachView registers with RxBus and
 * detachView unregisters, and between those calls each @Subscribe method passes its event to the
 * view on the main thread. Progress, chapters, bookmarks and shelf additions are written off the
 * main thread through AsyncTask or the Rx io scheduler.
 */
package app.reader.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.reader.bean.BookChapterBean;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.reader.service.ReadAloudService;

import contract.ReadBookContract;
import contract.ReadBookView;

import db.DaoManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.model.ChapterSkipEvent;
import app.model.ReaderBookInfo;
import app.model.ReaderConfig;

import mvp.BasePresenter;

import app.rx.observers.EmptyObserver;

import app.data.BookRepository;

import mvp.BaseView;

import app.util.CommonUtils;

public class ReadBookPresenter extends BasePresenter<ReadBookView> implements ReadBookContract {
    /**
     * Null until loadBook finds a book; saveProgress, addToBookShelf and onMediaButton do nothing
     * while it is null.
     */
    private BookInfoBean bookInfo;
    /**
     * Replaced as a whole by loadBook and setChapterList rather than changed in place.
     */
    private List<BookChapterBean> chapterList = new ArrayList<>();  //当前书的章节做列表，但是BookInfoBean也有

    /**
     * Invoked by addBookInternal after the book is stored and the view is flagged, on the
     * AsyncTask worker thread rather than the main thread.
     */
    public interface Callback {
        void run();
    }

    /**
     * 从Intent获得到书籍
     *  1. 根据Intent取
     *  2. Intent无法取，根据ID从数据库读取
     *  3. ID也没有，随便取数据库里任意一本
     *  章目录
     *  1. 从缓存取
     *  2. 从数据库取
     *  书籍当前位置
     *  1. 根据Intent取
     *  2. 根据数据库取
     * */
    private void loadBook(final Intent intent, final ObservableEmitter<BookInfoBean> e) throws Exception {
        // Each lookup below runs only while bookInfo is still null, so a book already held from an
        // earlier call is kept and the later sources are skipped.
        DebugLogUtil.debugFormat("ReadBookPresenter", "loadBook [获取书籍、目录] <START> bookInfo[%s], NoteUrl[%s]",
                bookInfo, view.getNoteUrl());
        if (bookInfo == null) {
            bookInfo = intent.getParcelableExtra("bookInfo");
            DebugLogUtil.debugFormat("ReadBookPresenter", "loadBook [获取书籍、目录] bookInfo[%s]", bookInfo);
        }

        if (bookInfo == null && !TextUtils.isEmpty(view.getNoteUrl())) {
            bookInfo = BookRepository.getBook(view.getNoteUrl());
            DebugLogUtil.debugFormat("ReadBookPresenter", "loadBook [获取书籍、目录] 根据ID从数据库读取 bookInfo[%s]", bookInfo);
        }

        if (bookInfo == null) {
            List<BookInfoBean> bookInfoBeanList = BookRepository.getBookList();
            if (bookInfoBeanList != null && bookInfoBeanList.size() > 0) {
                bookInfo = bookInfoBeanList.get(0);
            }
            DebugLogUtil.debugFormat("ReadBookPresenter", "loadBook [获取书籍、目录] 取数据库里任意一本 bookInfo[%s]", bookInfo);
        }

        // The database list is read only while chapterList is empty.
        if (bookInfo != null && chapterList.isEmpty()) {
            List<BookChapterBean> chapterBeanList = BookRepository.getChapterList(bookInfo.getBookId());
            chapterList = chapterBeanList;
            DebugLogUtil.debugFormat("ReadBookPresenter", "loadBook [获取书籍、目录] 从数据库获取章节目录 chapterBeanList[%s]", chapterBeanList);
        }

        //章节目录优先级
        if (bookInfo != null && !CommonUtils.isCollectionEmpty(bookInfo.getChapters())) {
            // Chapters carried by the book bean override the database list. The check below then
            // writes whichever list won back into the bean, so the bean and chapterList agree.
            chapterList = bookInfo.getChapters();
        }
        if (bookInfo != null && !CommonUtils.isCollectionEmpty(chapterList)) {
            bookInfo.updateChapters(chapterList);
        }

        //获取当前阅读位置
        //优先级是intent的位置，而非数据库里的
        if (bookInfo != null) {
            // -1 means the extra is absent; any value of 0 or more, including 0, wins over the
            // stored position.
            int targetChapterIndex = intent.getIntExtra("chapterIndex", -1);

            DebugLogUtil.debugFormat("ReadBookPresenter", "loadBook [获取书籍、目录] targetChapterIndex[%d]", targetChapterIndex);

            if (targetChapterIndex >= 0) {
                bookInfo.setCurChapterIndex(targetChapterIndex);
            } else {
                // Only the chapter index, progress, chapter name and page are copied from the
                // stored row; with no row, the bean keeps the position it arrived with.
                BookInfoBean localBookInfo = DaoManager.getInstance().getBookInfoBeanDao().load(bookInfo.getBookId());
                DebugLogUtil.debugFormat("ReadBookPresenter", "loadBook [获取书籍、目录] DB->%s", localBookInfo);

                if (localBookInfo != null) {
                    bookInfo.setCurChapterIndex(localBookInfo.getCurChapterIndex());
                    bookInfo.setProgress(localBookInfo.getProgress());
                    bookInfo.setCurChapterName(localBookInfo.getCurChapterName());
                    bookInfo.setCurChapterPage(localBookInfo.getCurChapterPage());
                }
            }
        }

        // An error here reaches initBook's onError, which closes the view.
        if (bookInfo == null) {
            e.onError(new Exception("没有书籍"));
        } else {
            e.onNext(bookInfo);
            e.onComplete();
        }
    }

    public void initBook(Intent intent) {
        // loadBook runs on the io scheduler, and its result is handled on the main thread.
        Observable.create((ObservableEmitter<BookInfoBean> e) -> {
            loadBook(intent, e);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<BookInfoBean>() {
                    @Override
                    public void onNext(@NonNull BookInfoBean bookInfoBean) {
                        // The emitted bean is the bookInfo field itself, so a book without a name
                        // closes the screen instead of building pages.
                        if (TextUtils.isEmpty(bookInfo.getBookName())) {
                            view.finish();
                        } else {
                            view.onBookLoaded();
                            view.initPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.finish();
                    }
                });

    }

    private void saveReadProgress() {
        // Stamps the record with the current time in milliseconds before overwriting the stored
        // row, then posts "update_book_progress" so subscribers see the new position.
        bookInfo.setLatestVersion(System.currentTimeMillis());

        DaoManager.getInstance().getBookInfoBeanDao().insertOrReplace(bookInfo);
        RxBus.get().post("update_book_progress", bookInfo);
    }

    /**
     * Writes the whole list as one batch through insertOrReplaceInTx.
     */
    private static void saveChapterList(List chapterList) {
        DaoManager.getInstance().getBookChapterBeanDao().insertOrReplaceInTx(chapterList);
    }

    private void addBookInternal(Callback callback) {
        // Stores a ReaderBookInfo built from the current book; the same object is posted with
        // "add_book". The local variable shadows the field.
        ReaderBookInfo bookInfo = new ReaderBookInfo(this.bookInfo);
        BookRepository.addBook(bookInfo);
        RxBus.get().post("add_book", bookInfo);
        view.setInBookShelf(true);
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void deleteBookmark(ReaderConfig config) {
        // Runs on the io scheduler with no observer attached, so callers get no result.
        Observable.create((ObservableEmitter<ReaderConfig> e) -> {
            removeBookmark(config, e);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    private static void removeBookmark(ReaderConfig config, final ObservableEmitter<ReaderConfig> e) throws Exception {
        BookRepository.deleteBookmark(config);
        e.onNext(config);
        e.onComplete();
    }

    @Override
    public List<BookChapterBean> getChapterList() {
        // Returns the live list held by the presenter, not a copy.
        return chapterList;
    }

    @Override
    public void addBookmark(ReaderConfig config) {
        Observable.create((ObservableEmitter<ReaderConfig> e) -> {
            saveBookmark(config, e);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void setChapterList(List<BookChapterBean> chapterList) {
        DebugLogUtil.debugFormat("ReadBookPresenter", "setChapterList size[%d]", CommonUtils.sizeOf(chapterList));

        // The field changes at once on the caller's thread, while the database write is queued on
        // AsyncTask and may finish later.
        this.chapterList = chapterList;
        AsyncTask.execute(() -> {
            saveChapterList(chapterList);
        });
    }

    @Override
    public void initView(Activity activity) {

    }

    @Override
    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    @Override
    public void addToBookShelf(Callback callback) {
        if (bookInfo != null) {
            AsyncTask.execute(() -> {
                addBookInternal(callback);
            });
        }
    }

    @Override
    public void attachView(@NonNull BaseView view) {
        super.attachView(view);
        // Must be balanced by detachView, which unregisters; otherwise the bus keeps delivering
        // events to this presenter.
        RxBus.get().register(this);
    }

    @Override
    public void initData(Activity activity) {
        Intent intent = activity.getIntent();
        // Defaults to 0 when the Intent carries a data URI and to 1 otherwise. Only 1 loads a book
        // through initBook; any other value opens the screen from that data.
        int open_from = intent.getIntExtra("openFrom", intent.getData() != null ? 0 : 1);
        // Defaults to true when the extra is missing.
        view.setInBookShelf(intent.getBooleanExtra("inBookshelf", true));

        if (open_from == 1) {
            initBook(intent);
        } else {
            view.openFromData();
            view.initPage();
        }
    }

    @Override
    public void detachView() {
        RxBus.get().unregister(this);
    }

    @Override
    public void release() {

    }

    @Override
    public void saveProgress() {
        // Skipped until a book is loaded, because saveReadProgress reads bookInfo.
        if (bookInfo != null) {
            AsyncTask.execute(() -> {
                saveReadProgress();
            });
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("media_button"))
    public void onMediaButton(String keyCode) {
        // Media button events are dropped until a book is loaded.
        if (bookInfo != null) {
            view.handleMediaButton(keyCode);
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("openBookMark"))
    public void openBookmark(ReaderConfig readerConfig) {
        view.openBookmark(readerConfig);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("readAloudNumber"))
    public void readAloudLength(Integer integer) {
        view.readAloudLength(integer);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("readAloudStart"))
    public void readAloudStart(Integer integer) {
        view.readAloudStart(integer);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("recreate"))
    public void recreate(Boolean isChangeMode) {
        // The isChangeMode value is ignored; the view recreates itself in every case.
        view.recreate();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("skipToChapter"))
    public void skipToChapter(ChapterSkipEvent event) {
        // Jumps to both the chapter and the page carried by the event.
        view.skipToChapter(event.getChapterIndex(), event.getPageIndex());
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("aloud_state"))
    public void upAloudState(ReadAloudService.Status status) {
        view.upAloudState(status);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("aloud_timer"))
    public void upAloudTimer(String aloudTimer) {
        view.upAloudTimer(aloudTimer);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("audioDur"))
    public void upAudioDur(Integer audioDur) {
        view.upAudioDur(audioDur);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("audioSize"))
    public void upAudioSize(Integer size) {
        view.upAudioSize(size);

        // Skipped unless bookInfo is set and chapterList covers the current chapter index. The size is
        // stored as that chapter's end and written immediately on the main thread.
        if (bookInfo == null || chapterList == null) {
            return;
        }
        int curIndex = bookInfo.getCurChapterIndex();
        if (curIndex < 0 || curIndex >= chapterList.size()) {
            return;
        }
        BookChapterBean curChapter = chapterList.get(curIndex);
        // A size of 5000, for example, becomes the end value of the chapter at the current index.
        curChapter.setEnd(size.longValue());

        DaoManager.getInstance().getBookChapterBeanDao().insertOrReplace(curChapter);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("update_read"))
    public void updateRead(Boolean saveTime) {
        view.updateRead(saveTime);
    }

    /**
     * Stores the bookmark, then emits the same config once and completes, matching removeBookmark.
     */
    private static void saveBookmark(ReaderConfig config, final ObservableEmitter<ReaderConfig> e) throws Exception {
        BookRepository.saveBookmark(config);
        e.onNext(config);
        e.onComplete();
    }
}
