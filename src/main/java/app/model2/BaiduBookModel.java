/*
 * Keeps an in-memory pool of recommended books, fills it from a local greenDAO database and a
 * remote recommendation request, and hands its books out to fill placeholder slots in plates.
 * getBaiduBooks fills an empty pool by running the database query and the server request side by
 * side. makeFinalBooks joins the two results, merges them, persists the server results and
 * notifies every waiting callback. replaceNovels removes pool books as it fills slots, and once it
 * has used one it calls fillBaiduBooksIfNeed to top the pool back up. The requesting and
 * fillRequesting flags keep at most one load and one top-up in flight at a time.
 */
package app.model2;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.bean.PlateBean;
import com.smart.app.jijia.novel.dao.BookBaiduBeanDao;
import com.smart.app.jijia.novel.dao.BookInfoBeanDao;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.disposables.Disposable;

import db.DaoManager;

import org.greenrobot.greendao.AbstractDao;

import app.ad.NovelAdManager;

import app.rx.ObserveOnMapper;

import app.common.AsyncCallback;
import app.novel.model2.BookRecommendation;
import app.novel.model2.CachedBookInfo;
import app.util.CommonUtils;

public class BaiduBookModel {
    private static final String TAG = "BookBaiduModel";
    /**
     * Target pool size and request size for a full load; the database cache keeps this plus 40,
     * that is 70 rows.
     */
    private static final int RECOMMEND_NUM_TOTAL = 30;

    /**
     * 是否正在请求百度小说
     */
    private boolean requesting = false;
    /**
     * 是否正在自动补充百度小说
     */
    private boolean fillRequesting = false;

    /**
     * 百度小说回调
     */
    private List<AsyncCallback<List<CachedBookInfo>>> pendingCallbacks = new ArrayList<>();
    /**
     * 百度小说
     */
    private List<CachedBookInfo> baiduBooks = new ArrayList<>();

    /**
     * Appends each new book whose id is not already in targetList, so entries already present win
     * on a shared id. Because the list grows during the loop, an id repeated inside newBooks is
     * also added only once. Each book costs a linear search.
     */
    private static void mergeBooks(@NonNull List<CachedBookInfo> targetList, @NonNull List<CachedBookInfo> newBooks) {
        for (int i = 0; i < newBooks.size(); i++) {
            CachedBookInfo book = newBooks.get(i);
            CachedBookInfo cachedBook = findBookById(targetList, book.getBookId());
            if (cachedBook == null) {
                targetList.add(book);
            }
        }
    }

    /**
     * Removes and returns the first pooled book of the given category whose id is not in recIds,
     * or null when none matches. Returning right after remove(i) means the index shift never
     * affects the loop.
     */
    @MainThread
    @Nullable
    private BookInfoBean takeBookByCategory(String category, List<String> recIds) {
        for (int i = 0; i < baiduBooks.size(); i++) {
            CachedBookInfo baiduBook = baiduBooks.get(i);
            BookInfoBean bookInfo = baiduBook.getBookInfo();
            if (!recIds.contains(bookInfo.getBookId()) && category.equals(bookInfo.getClassName())) {
                baiduBooks.remove(i);
                return bookInfo;
            }
        }
        return null;
    }

    /**
     * Linear search by id, returning null when no entry matches.
     */
    private static CachedBookInfo findBookById(@NonNull List<CachedBookInfo> targetList, @NonNull String bookId) {
        for (int i = 0; i < targetList.size(); i++) {
            CachedBookInfo book = targetList.get(i);
            if (bookId.equals(book.getBookId())) {
                return book;
            }
        }
        return null;
    }

    /**
     * Same as takeBookByCategory without the category test: the first pooled book not in recIds is
     * removed and its info returned. It returns null if the pool is empty or every entry is
     * excluded.
     */
    @MainThread
    @Nullable
    private BookInfoBean takeAnyBook(List<String> recIds) {
        CachedBookInfo bookToTake = null;
        for (int i = 0; i < baiduBooks.size(); i++) {
            CachedBookInfo baiduBook = baiduBooks.get(i);
            if (!recIds.contains(baiduBook.getBookId())) {
                bookToTake = baiduBook;
                break;
            }
        }
        if (bookToTake != null) {
            baiduBooks.remove(bookToTake);
            return bookToTake.getBookInfo();
        }
        return null;
    }

    /**
     * Tops the pool up after books were consumed, but only when it holds fewer than 30 and no
     * top-up is already in flight.
     */
    private void fillBaiduBooksIfNeed() {
        final int numBaiduBooks = baiduBooks.size();
        DebugLogUtil.debugFormat(TAG, "checkFillBaiduBooksIfNeed --补充百度书籍--<START> " +
                "当前百度小说个数[%d], " +
                "是否正在请求百度小说[%s]", numBaiduBooks, fillRequesting);
        if (numBaiduBooks < RECOMMEND_NUM_TOTAL && !fillRequesting) {
            // Requests at least 10 books, more when the pool is low: with 25 pooled, max(10, 5) =
            // 10; with 5 pooled, max(10, 25) = 25.
            final int num = Math.max(RECOMMEND_NUM_TOTAL - 20, RECOMMEND_NUM_TOTAL - numBaiduBooks);
            fillRequesting = true;
            NovelAdManager.getInstance().getRecommendNovel(MyApplication.getInstance(), "media_recommend", 3,
                    num, new ArrayList<>(), new AsyncCallback<List<CachedBookInfo>>() {
                        @Override
                        public void call(List<CachedBookInfo> data) {
                            DebugLogUtil.debugFormat(TAG, "checkFillBaiduBooksIfNeed --补充百度书籍--<END> 服务器返回数据 size[%d]", CommonUtils.sizeOf(data));
                            // The flag is cleared before merging, so a later replaceNovels call
                            // may start the next top-up. New ids join the pool, and the whole
                            // returned batch is written to the database.
                            fillRequesting = false;
                            mergeBooks(baiduBooks, data);
                            insertOrReplaceBooks(data);
                        }
                    });
        }
    }

    /**
     * Writes a batch to the database inside an Observable, with the schedulers that
     * ObserveOnMapper.applySchedulers applies; an empty batch is skipped. The observer only logs,
     * so a failed save leaves the in-memory pool as it is.
     */
    private void insertOrReplaceBooks(List<CachedBookInfo> newBooks) {
        if (CommonUtils.isCollectionEmpty(newBooks)) {
            return;
        }
        Observable.<List<CachedBookInfo>>create(e -> {
            saveBaiduBooks(newBooks, e);
        }).compose(ObserveOnMapper::applySchedulers).subscribe(new Observer<List<CachedBookInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                DebugLogUtil.debug(TAG, "insertOrReplaceBaiduBooks.onSubscribe");
            }

            @Override
            public void onNext(List<CachedBookInfo> cachedBook) {
                DebugLogUtil.debug(TAG, "insertOrReplaceBaiduBooks.onNext");
            }

            @Override
            @SuppressLint("LogNotTimber")
            public void onError(Throwable e) {
                DebugLogUtil.debug(TAG, "insertOrReplaceBaiduBooks.onError");
                Log.d("jdoe", "insertOrReplaceBaiduBooks.onError", e);
            }

            @Override
            public void onComplete() {
                DebugLogUtil.debug(TAG, "insertOrReplaceBaiduBooks.onComplete");
            }
        });
    }

    /**
     * Saves each book in two tables: its BookInfo row and its cache row in the BookBaidu table.
     */
    private static void saveBaiduBooks(List<CachedBookInfo> books, ObservableEmitter<List<CachedBookInfo>> e) throws Exception {
        AbstractDao infoDao = DaoManager.getInstance().getBookInfoBeanDao();
        AbstractDao categoryDao = DaoManager.getInstance().getBookBaiduBeanDao();
        List<BookInfoBean> newBooks = new ArrayList<>();
        List<CachedBookInfo> newCategories = new ArrayList<>();
        for (int i = 0; i < books.size(); i++) {
            CachedBookInfo cachedBook = books.get(i);
            newCategories.add(cachedBook);
            // 更新BookInfo表
            BookInfoBean bookInfo = cachedBook.getBookInfo();
            // An existing info row is not rewritten; its progress is copied onto the incoming bean
            // instead, so the in-memory book carries the saved progress. Only ids missing from the
            // info table are inserted.
            BookInfoBean oldBook = (BookInfoBean) infoDao.load(bookInfo.getBookId());
            if (oldBook != null) {
                bookInfo.copyProgressFrom(oldBook);
            } else {
                newBooks.add(bookInfo);
            }
            DebugLogUtil.debugFormat(TAG, "insertOrReplaceBaiduBooks [保存百度数据]--[%d]--> %s %s DB[%s]", i, cachedBook, bookInfo, oldBook);
        }
        // 保存BookInfo表
        DebugLogUtil.debugFormat(TAG, "insertOrReplaceRecBooks 保存百度数据 书籍size[%d], 百度size[%d]", CommonUtils.sizeOf(newBooks), CommonUtils.sizeOf(newCategories));
        infoDao.insertOrReplaceInTx(newBooks);
        // Every cache row in the batch is inserted or replaced, whether or not its info row
        // already existed.
        categoryDao.insertOrReplaceInTx(newCategories);

        // 缓存达到上限时，只保留最新的记录
        List<CachedBookInfo> list = DaoManager.getInstance().getBookBaiduBeanDao().queryBuilder()
                .orderDesc(BookBaiduBeanDao.Properties.CreateTime)
                .limit(RECOMMEND_NUM_TOTAL + 40)
                .list();
        DebugLogUtil.debugFormat(TAG, "insertOrReplaceRecBooks 已存在书籍size[%d], 超过%d条就删除一些百度缓存", CommonUtils.sizeOf(list), RECOMMEND_NUM_TOTAL + 40);
        // Trim step: the newest 70 cache rows by CreateTime are fetched, and only when exactly 70
        // come back can older rows exist. Then every cache row whose id is outside that set is
        // deleted; the info table is not trimmed.
        if (CommonUtils.sizeOf(list) == RECOMMEND_NUM_TOTAL + 40) {
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                CachedBookInfo v = list.get(i);
                ids.add(v.getBookId());
            }
            categoryDao.queryBuilder()
                    .where(BookBaiduBeanDao.Properties.BookId.notIn(ids))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
        // Emits the full batch of cache rows, then completes.
        e.onNext(newCategories);
        e.onComplete();
    }

    /**
     * Rebuilds pool entries from the database: the newest 70 cache rows, keyed by book id, are
     * joined with their info rows fetched in one IN query.
     */
    private static void loadBaiduBooksFromDb(ObservableEmitter<List<CachedBookInfo>> e) throws Exception {
        DebugLogUtil.debug(TAG, "queryBaiduBooksFromDb 查询百度书籍 <START>");
        // 查询数据库记录
        List<CachedBookInfo> cachedBooks = DaoManager.getInstance().getBookBaiduBeanDao()
                .queryBuilder().orderDesc(BookBaiduBeanDao.Properties.CreateTime)
                .limit(RECOMMEND_NUM_TOTAL + 40)
                .list();
        Map<String, CachedBookInfo> cachedBookMap = CommonUtils.toMapByKey(cachedBooks, CachedBookInfo::getBookId);
        List<CachedBookInfo> books = new ArrayList<>();
        if (!CommonUtils.isMapEmpty(cachedBookMap)) {
            Map<String, BookInfoBean> bookMap = CommonUtils.toMapByKey(DaoManager.getInstance().getBookInfoBeanDao().queryBuilder()
                    .where(BookInfoBeanDao.Properties.BookId.in(cachedBookMap.keySet()))
                    .list(), BookInfoBean::getBookId);

            if (!CommonUtils.isMapEmpty(bookMap)) {
                Set<Map.Entry<String, CachedBookInfo>> entries = cachedBookMap.entrySet();
                for (Map.Entry<String, CachedBookInfo> entry : entries) {
                    CachedBookInfo cachedBook = entry.getValue();
                    BookInfoBean bookInfo = bookMap.get(entry.getKey());
                    // A cache row without a matching info row is dropped, so the result can be
                    // shorter than the cache table. An empty map on either side leaves the list
                    // empty.
                    if (bookInfo != null) {
                        cachedBook.setBookInfo(bookInfo);
                        books.add(cachedBook);
                    }
                }
            }
        }
        DebugLogUtil.debug(TAG, "queryBaiduBooksFromDb 查询百度书籍 <END>");
        e.onNext(books);
        e.onComplete();
    }

    /**
     * Join point of getBaiduBooks, called once both the database list and the server list are in.
     */
    private void makeFinalBooks(@NonNull List<CachedBookInfo> fromDb, @NonNull List<CachedBookInfo> fromServer, @Nullable AsyncCallback<List<CachedBookInfo>> finalCallback) {
        DebugLogUtil.debug(TAG, "makeFinalBaiduBooks <START>");
        // Server books are merged first, so on a shared id the server copy stays in the pool and
        // the database copy is skipped.
        mergeBooks(baiduBooks, fromServer);
        mergeBooks(baiduBooks, fromDb);
        DebugLogUtil.debugFormat(TAG, "makeFinalBaiduBooks fromDb[%d], fromRemote[%d], mBaiduBooks[%d]",
                CommonUtils.sizeOf(fromDb), CommonUtils.sizeOf(fromServer), CommonUtils.sizeOf(baiduBooks));

        if (DebugLogUtil.isDebug()) {
            for (int i = 0; i < baiduBooks.size(); i++) {
                CachedBookInfo v = baiduBooks.get(i);
                DebugLogUtil.debug(TAG, "makeFinalBaiduBooks 百度书籍：" + v);
            }
        }
        // 保存到数据库
        insertOrReplaceBooks(fromServer);

        // 回调
        AsyncCallback.invoke(finalCallback, baiduBooks);
        // The direct caller is answered first, then every queued caller, each given the baiduBooks
        // list object. Clearing the queue and resetting requesting lets the next call on an empty
        // pool start a fresh load.
        AsyncCallback.callAll(pendingCallbacks, baiduBooks);
        pendingCallbacks.clear();
        requesting = false;
    }

    /**
     * Runs loadBaiduBooksFromDb inside an Observable and reports through finalCallback: the loaded
     * list on success, null on error.
     */
    private void queryFromDb(AsyncCallback<List<CachedBookInfo>> finalCallback) {
        Observable.<List<CachedBookInfo>>create(e -> {
            loadBaiduBooksFromDb(e);
        }).compose(ObserveOnMapper::applySchedulers).subscribe(new Observer<List<CachedBookInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<CachedBookInfo> books) {
                AsyncCallback.invoke(finalCallback, books);
            }

            @Override
            public void onError(Throwable e) {
                AsyncCallback.invoke(finalCallback, null);
                Log.d("jdoe", "queryBaiduBooksFromDb.onError", e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Three cases: a non-empty pool is handed back at once, and a call during a running load is
     * queued without duplicates until makeFinalBooks. Otherwise a new load starts.
     */
    @MainThread
    public void getBaiduBooks(@Nullable AsyncCallback<List<CachedBookInfo>> finalCallback) {
        final int numBaiduBooks = baiduBooks.size();
        DebugLogUtil.debugFormat(TAG, "getBaiduBooks --获取百度书籍--<START> " +
                "当前百度小说个数[%d], " +
                "是否正在请求百度小说[%s]", numBaiduBooks, requesting);
        if (numBaiduBooks > 0) {
            AsyncCallback.invoke(finalCallback, baiduBooks);
        } else if (requesting) {
            CommonUtils.addIfAbsent(pendingCallbacks, finalCallback);
        } else {
            DebugLogUtil.debug(TAG, "getBaiduBooks --获取百度书籍--<START>");
            DebugLogUtil.debug(TAG, "getBaiduBooks --获取百度书籍--<req server start>");
            requesting = true;
            // results is a two-slot join, slot 0 for the database list and slot 1 for the server
            // list. Whichever callback finishes second finds the other slot set and calls
            // makeFinalBooks, so the merge waits for both.
            List<CachedBookInfo>[] results = new ArrayList[2];
            if (numBaiduBooks == 0) {
                queryFromDb(new AsyncCallback<List<CachedBookInfo>>() {
                    @Override
                    public void call(@Nullable List<CachedBookInfo> data) {
                        DebugLogUtil.debugFormat(TAG, "getBaiduBooks 数据库初始数据 size[%d]", CommonUtils.sizeOf(data));
                        // A failed or null database read becomes an empty list, so the join can
                        // still complete.
                        results[0] = data != null ? data : new ArrayList<>();
                        if (results[1] != null) {
                            makeFinalBooks(results[0], results[1], finalCallback);
                        }
                    }
                });
            } else {
                results[0] = new ArrayList<>();
            }
            // The server is asked for the full 30 books.
            NovelAdManager.getInstance().getRecommendNovel(MyApplication.getInstance(), "media_recommend", 3,
                    RECOMMEND_NUM_TOTAL, new ArrayList<>(), new AsyncCallback<List<CachedBookInfo>>() {
                        @Override
                        public void call(List<CachedBookInfo> data) {
                            DebugLogUtil.debugFormat(TAG, "getBaiduBooks 服务器返回数据 size[%d]", CommonUtils.sizeOf(data));
                            results[1] = data;
                            if (results[0] != null) {
                                makeFinalBooks(results[0], results[1], finalCallback);
                            }
                        }
                    });
        }
    }

    /**
     * Builds the list shown for one plate from its first entries, with placeholder entries swapped
     * for pooled books.
     */
    @NonNull
    public List<BookRecommendation> replaceNovels(int plateIndex, PlateBean plateBean, List<BookRecommendation> inputNovels) {
        final int totalItemCount;
        int viewType = plateBean.getViewType();
        // Item count: view type 1 shows three items per row, so 2 rows give 6 items; other types
        // give one per row, so 2 rows give 2. Only min(this, input size) entries are processed,
        // and the rest are left out of the result.
        if (viewType == 1) {
            totalItemCount = 3 * plateBean.getRows();
        } else {
            totalItemCount = plateBean.getRows();
        }
        final int novelSize = CommonUtils.sizeOf(inputNovels);
        final List<BookRecommendation> outNovels = new ArrayList<>();

        final int totalNum = Math.min(totalItemCount, novelSize);
        DebugLogUtil.debugFormat(TAG, "replaceBaiduSdkNovel index[%d] --> %s[%s] 推荐书籍个数[%d], 板块item个数[%d], 百度书籍个数[%d]",
                plateIndex, plateBean.getTitle(), plateBean.getPlateId(), novelSize, totalItemCount, baiduBooks.size());

        boolean nativeAdUsed = false;
        BookInfoBean bookInfoBean;
        // 来源为baidutuijian的书籍id集合
        List<String> recIds = new ArrayList<>();
        // Ids of processed entries whose source is "baidutuijian" are collected first, and both
        // take methods skip pool books with those ids.
        for (int k = 0; k < totalNum; k++) {
            BookRecommendation novel = inputNovels.get(k);
            if ("baidutuijian".equals(novel.getSource())) {
                recIds.add(novel.getBookId());
            }
        }
        // A strict plate tries its own category first and falls back to any book; a non-strict
        // plate takes any book.
        final boolean limitCategory = plateBean.isStrict();
        for (int k = 0; k < totalNum; k++) {
            BookRecommendation novel = inputNovels.get(k);
            BookInfoBean bookInfo = novel.getBookInfo();
            bookInfoBean = bookInfo;
            // An entry whose book info has source "baidusdk" and an empty id is a slot to fill
            // from the pool. If the pool has no suitable book, bookInfoBean stays null and the
            // entry is dropped from the output.
            if ("baidusdk".equals(bookInfo.getSource()) && TextUtils.isEmpty(bookInfo.getBookId())) {
                bookInfoBean = null;
                if (limitCategory) {
                    bookInfoBean = takeBookByCategory(plateBean.getCategory(), recIds);
                }

                if (bookInfoBean == null) {
                    bookInfoBean = takeAnyBook(recIds);
                }
                DebugLogUtil.debugFormat(TAG, "replaceBaiduSdkNovel 从百度集合取一本书 %s", bookInfoBean);
                if (bookInfoBean != null) {
                    nativeAdUsed = true;
                }
            }
            // Entries that are not slots keep their own info and pass through unchanged in
            // content. Filled slots get the pooled book's id and info.
            if (bookInfoBean != null) {
                outNovels.add(novel);
                novel.setBookId(bookInfoBean.getBookId());
                novel.setBookInfo(bookInfoBean);
            }
        }
        // 适当的时候，要补充百度书籍
        if (nativeAdUsed) {
            // A top-up is considered only after at least one pooled book was consumed in this
            // call.
            fillBaiduBooksIfNeed();
        }
        DebugLogUtil.debugFormat(TAG, "replaceBaiduSdkNovel index[%d] --> 最终书籍个数:%d", plateIndex, CommonUtils.sizeOf(outNovels));
        return outNovels;
    }
}
