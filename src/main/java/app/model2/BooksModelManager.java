/*
 * Singleton that assembles the novel home page's recommendation feed, keeps the reading history
 * tables, purges stale data and opens books. refreshRecBooks loads the ad config first. It then
 * delivers cached recommendations from the database through onRefreshed. In parallel it starts a
 * remote fetch and a local Baidu book load, and combines them through onLoaded once both have
 * answered. getBooksByPlate turns plates and recommendations into one flat mixed list of
 * PlateBean, AdPlace, ModuleTitle and BookInfoBean items, and it changes the PlateBean objects it
 * is given. openNovel picks the Baidu SDK reader or the in-app ReadBookActivity, then records a
 * history row through saveBookHistory.
 */
package app.model2;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;
import com.baidu.searchbox.novelinterface.info.NovelInfo;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.bean.PlateBean;
import com.smart.app.jijia.novel.dao.BookChapterBeanDao;
import com.smart.app.jijia.novel.dao.BookContentBeanDao;
import com.smart.app.jijia.novel.dao.BookHistoryBeanDao;
import com.smart.app.jijia.novel.dao.BookInfoBeanDao;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.reader.view.activity.ReadBookActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import app.config.CfgGetResponse;
import app.common.ActivityLifecycleTracker;
import app.common.AsyncCallback;
import app.model.ReaderBookInfo;
import app.novel.model2.AdPlace;
import app.novel.model2.BookReadHistory;
import app.novel.model2.BookRecommendation;
import app.novel.model2.CachedBookInfo;
import app.novel.model2.ModuleTitle;
import app.util.CommonUtils;
import analytics.ReaderEvents;
import app.prefs.PrefsHelper;
import db.DaoManager;
import app.cache.CachePaths;
import app.ad.NovelAdManager;
import app.data.BookRepository;
import app.storage.FileCache;
import app.thread.MainThreadPoster;
import app.memory.CacheManager;
import app.rx.ObserveOnMapper;

/**
 * 书籍数据管理：板块推荐书籍、阅读历史、打开小说
 */
public class BooksModelManager {

    private static final String TAG = "BooksModelManager";

    /**
     * Private so that the eagerly built INSTANCE below is the only object; callers go through
     * getInstance.
     */
    private BooksModelManager() {}

    /* 板块排序顺序 */
    private static List<String> plateOrder = Arrays.asList("zbtj", "jpxs", "wnyx");

    private static BooksModelManager INSTANCE = new BooksModelManager();

    /**
     * Result of getBooksByPlate. books is a raw list holding PlateBean headers, AdPlace slots, one
     * ModuleTitle and bare BookInfoBean items in display order. plates holds only the plates that
     * received at least one book. getPlatesSafely builds an instance with both fields null when it
     * has no input.
     */
    static class PlateResult {
        // 板块、广告位、板块标题和书籍组合成的列表
        List books;
        // 选出来的板块
        List<PlateBean> plates;

        public PlateResult(List books, List<PlateBean> plates) {
            this.books = books;
            this.plates = plates;
        }
    }

    /* 推荐书籍的查询、请求和保存 */
    private BookRecModel recBookCache = new BookRecModel();
    /* 为板块挑选书籍、加载本地书籍 */
    private BaiduBookModel localBookRepo = new BaiduBookModel();


    private HashMap<String, List<BookInfoBean>> plateBooksCache = new HashMap<>();


    /**
     * Returns the single eagerly created instance; no lazy initialisation or locking is involved.
     */
    public static BooksModelManager getInstance() {
        return INSTANCE;
    }

    /**
     * Orders plates by their index in plateOrder (zbtj 0, jpxs 1, wnyx 2). indexOf returns -1 for
     * an id that is not listed, so an unknown plate sorts ahead of zbtj: compare(unknown, zbtj) =
     * -1 - 0 = -1.
     */
    private static int comparePlateOrder(PlateBean plate1, PlateBean plate2) {
        return plateOrder.indexOf(plate1.getPlateId()) - plateOrder.indexOf(plate2.getPlateId());
    }

    /**
     * Runs the database update on AsyncTask's shared serial executor, so the caller never waits on
     * the book table.
     */
    public void syncBaiduProgress(NovelInfo novelInfo) {
        AsyncTask.execute(() -> updateBaiduProgress(novelInfo));
    }

    /**
     * Runs deleteInvalidData inside an Observable whose thread choice comes from
     * ObserveOnMapper.applySchedulers. Every observer callback is empty, so the result and any
     * exception thrown during cleanup are dropped without a trace.
     */
    public void cleanInvalidData() {
        Observable.<Boolean>create( e -> deleteInvalidData(e))
                .compose(ObserveOnMapper::applySchedulers)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean b) {
                    }

                    // An exception from a DAO call or file delete in deleteInvalidData arrives
                    // here and is ignored.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 删除无效数据，两次清理至少间隔2天
     * 1、超过30天并且已标记删除的阅读历史
     * 2、没有有效阅读历史，并且不在百度记录/推荐记录/书架中的书籍
     * 3、将上一步中的书籍从 BookInfo 中删除，不属于有效书籍的章节目录和章节内容也删除
     * 4、对于以上书籍，删除它们对应的章节内容的本地缓存
     */
    private static void deleteInvalidData( ObservableEmitter emitter) throws Exception {
        // Valid book ids are the union of four sources: history rows read in the last 30 days or
        // not marked deleted, Baidu records, recommendation records, and the real shelf. Every
        // BookInfoBean whose id is outside that union is treated as invalid.
        DebugLogUtil.debug(TAG, "deleteInvalidData <START>");

        //  防止每次清理，清理时间隔2天
        long lastDeleteTime = PrefsHelper.getLong("last_delete_invalid_data_time", -1L);
        long now = System.currentTimeMillis();
        // 172800000 ms is 2 days (48 × 3600 × 1000). On the first run the stored value is -1, so
        // now + 1 passes the check. Math.abs also skips cleanup when the stored time is less than
        // 2 days ahead of now, for example after the clock was set back.
        if (Math.abs(now - lastDeleteTime) < 172800000L) {
            DebugLogUtil.debug(TAG, "deleteInvalidData 距离最近一次清理小于 2天 & return");

            // The skip path still emits true and completes, so a subscriber always sees the same
            // end events whether or not cleanup ran.
            emitter.onNext(true);
            emitter.onComplete();
            return;
        }

        // The timestamp is saved before any deletion. If a later step throws, the next attempt is
        // still postponed for 2 days.
        PrefsHelper.putLong("last_delete_invalid_data_time", now);

        // 30天前的时间点
        long limitTime = System.currentTimeMillis() - 2592000000L;
        // 有效阅读历史：30天内阅读过，或者未标记删除
        List<BookReadHistory> validHistoryList;
        {
            // 2592000000 ms is 30 days. The valid list is read before the delete below runs. The
            // two conditions do not overlap: valid means LastReadTime ≥ limit or DelStatus 0, and
            // deleted means LastReadTime < limit and DelStatus 1.
            AbstractDao bookHistoryDao = DaoManager.getSession().getBookHistoryBeanDao();

            validHistoryList = bookHistoryDao.queryBuilder().whereOr(BookHistoryBeanDao.Properties.LastReadTime.ge(limitTime)
                    , BookHistoryBeanDao.Properties.DelStatus.eq(0)).list();

            // 删除超过30天并且已标记删除的阅读历史
            bookHistoryDao.queryBuilder().where(BookHistoryBeanDao.Properties.LastReadTime.lt(limitTime)
                    , BookHistoryBeanDao.Properties.DelStatus.eq(1)).buildDelete().executeDeleteWithoutDetachingEntities();
        }

        // 百度记录、推荐记录、书架
        List<CachedBookInfo> cachedBookInfos = DaoManager.getSession().getBookBaiduBeanDao().loadAll();
        List<BookRecommendation> recommendationList = DaoManager.getSession().getBookRecBeanDao().loadAll();
        List<ReaderBookInfo> readerBookInfos = DaoManager.getSession().getBookShelfBeanDao().loadAll();

        // validBookId collects ids from all four sources without duplicates through addIfAbsent.
        // invalidBookId and invalidCacheList are filled in step from BookInfoBean rows, so their
        // entries line up one for one.
        List<String> validBookId = new ArrayList<>();
        List<String> invalidBookId = new ArrayList<>();
        List<String> invalidCacheList = new ArrayList<>();
        {
            // 根据阅读历史整理书籍数据
            DebugLogUtil.debugFormat(TAG, "deleteInvalidData 有效历史记录 size[%d]",  CommonUtils.sizeOf(validHistoryList));
            // Each loop only adds ids; nothing is removed from validBookId, so a book referenced
            // by any one source survives.
            for (int i = 0; i < validHistoryList.size(); i++) {
                BookReadHistory it = validHistoryList.get(i);
                DebugLogUtil.debugFormat(TAG, "deleteInvalidData 有效历史记录 -> %s", it);
                CommonUtils.addIfAbsent(validBookId, it.getBookId());
            }
            // 根据百度书籍整理数据，这里只管有效id
            DebugLogUtil.debugFormat(TAG, "deleteInvalidData 有效百度记录 size[%d]",  CommonUtils.sizeOf(cachedBookInfos));
            for (int i = 0; i < cachedBookInfos.size(); i++) {
                CachedBookInfo it = cachedBookInfos.get(i);
                DebugLogUtil.debugFormat(TAG, "deleteInvalidData 有效百度记录 -> %s", it);
                CommonUtils.addIfAbsent(validBookId, it.getBookId());
            }
            // 根据推荐书籍整理数据，这里只管有效id
            DebugLogUtil.debugFormat(TAG, "deleteInvalidData 有效推荐记录 size[%d]",  CommonUtils.sizeOf(recommendationList));
            for (int i = 0; i < recommendationList.size(); i++) {
                BookRecommendation it = recommendationList.get(i);
                DebugLogUtil.debugFormat(TAG, "deleteInvalidData 有效推荐记录 -> %s",  it);
                CommonUtils.addIfAbsent(validBookId, it.getBookId());
            }
            // 真实书架中的书籍
            DebugLogUtil.debugFormat(TAG, "deleteInvalidData 有效书架记录 size[%d]", CommonUtils.sizeOf(readerBookInfos));
            for (int i = 0; i < readerBookInfos.size(); i++) {
                ReaderBookInfo it = readerBookInfos.get(i);
                DebugLogUtil.debugFormat(TAG, "deleteInvalidData 有效书架记录 -> %s", it);
                // A shelf entry's name is its book id.
                CommonUtils.addIfAbsent(validBookId, it.getName());
            }
            // 遍历书籍信息，找出无效书籍
            AbstractDao bookInfoDao = DaoManager.getSession().getBookInfoBeanDao();
            // Loads the whole BookInfoBean table into memory. Each contains() call scans
            // validBookId linearly.
            List<BookInfoBean> infos = bookInfoDao.loadAll();
            for (int i = 0; i < infos.size(); i++) {
                BookInfoBean it = infos.get(i);
                // An invalid book gives both an id to delete and a cache file name.
                if (!validBookId.contains(it.getBookId())) {
                    invalidBookId.add(it.getBookId());
                    // The cache file name comes from buildCacheKey over "bookName-summary", not
                    // from the book id. The file is only found when the book's name and summary
                    // still match the ones used to build the cache key.
                    String cacheFileName = BookRepository.buildCacheKey(it.getBookName() + "-" + it.getSummary());
                    invalidCacheList.add(cacheFileName);
                }
            }
            DebugLogUtil.debugFormat(TAG, "deleteInvalidData 有效的书籍ID size[%s] %s", CommonUtils.sizeOf(validBookId), validBookId);
            DebugLogUtil.debugFormat(TAG, "deleteInvalidData 无效的书籍ID size[%s] %s", CommonUtils.sizeOf(invalidBookId), invalidBookId);
        }

        {
            // 开始删除各模块ID
            DebugLogUtil.debug(TAG, "deleteInvalidData 删除 BookInfoBean 无效书籍 <START>");
            AbstractDao bookInfoDao = DaoManager.getSession().getBookInfoBeanDao();
            // Removes only the book rows listed as invalid in the loop above.
            bookInfoDao.queryBuilder().where(BookInfoBeanDao.Properties.BookId.in(invalidBookId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            DebugLogUtil.debug(TAG, "deleteInvalidData 删除 BookInfoBean 无效书籍 <END>");

            DebugLogUtil.debug(TAG, "deleteInvalidData 删除 BookChapterBea 无效章节目录 <START>");
            AbstractDao bookChapterDao = DaoManager.getSession().getBookChapterBeanDao();
            // Chapters are deleted with notIn(validBookId) rather than in(invalidBookId). Chapter
            // rows whose book has no BookInfoBean row at all are removed too.
            bookChapterDao.queryBuilder().where(BookChapterBeanDao.Properties.BookId.notIn(validBookId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            DebugLogUtil.debug(TAG, "deleteInvalidData 删除 BookChapterBea 无效章节目录 <END>");

            DebugLogUtil.debug(TAG, "deleteInvalidData 删除 BookContentBean 无效章节内容 <START>");
            AbstractDao bookContentDao = DaoManager.getSession().getBookContentBeanDao();
            // Same rule as the chapters: any content row whose book id is not in the valid set
            // goes, whether or not a BookInfoBean row existed.
            bookContentDao.queryBuilder().where(BookContentBeanDao.Properties.BookId.notIn(validBookId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            DebugLogUtil.debug(TAG, "deleteInvalidData 删除 BookContentBean 无效章节内容 <END>");

            // 开始删除文件缓存
            for (int i = 0; i < invalidCacheList.size(); i++) {
                // The directory and file name are joined by plain string concatenation, so the
                // path is only right when CachePaths.cacheDir already ends with a separator.
                String path = CachePaths.cacheDir + invalidCacheList.get(i);
                File cacheFile = new File(path);
                // Missing files are skipped silently; only existing ones are deleted and logged.
                if (cacheFile.exists()) {
                    FileCache.delete(path);
                    DebugLogUtil.debugFormat(TAG, "deleteInvalidData 删除章节内容缓存 [%s]", path);
                }
            }
        }

        emitter.onNext(true);
        emitter.onComplete();
    }

    /**
     * Takes the single history row with the newest LastReadTime, with no filter on DelStatus. It
     * then loads the matching BookInfoBean by id. The callback gets null when there is no history,
     * no book row, or no current chapter name. The result is posted to the main thread handler.
     */
    private static void queryRecentReadBook(AsyncCallback<BookInfoBean> callback) {
        AbstractDao bookHistoryDao = DaoManager.getSession().getBookHistoryBeanDao();
        BookReadHistory bookReadHistory = (BookReadHistory) bookHistoryDao.queryBuilder().orderDesc(BookHistoryBeanDao.Properties.LastReadTime).limit(1).unique();

        BookInfoBean bookInfoBean = null;
        if (bookReadHistory != null) {
            AbstractDao bookInfoDao = DaoManager.getSession().getBookInfoBeanDao();
            bookInfoBean = (BookInfoBean) bookInfoDao.load(bookReadHistory.getBookId());
            // A book with no recorded current chapter has nothing to resume, so it is reported as
            // null. updateBaiduProgress is what fills this field for Baidu books.
            if (bookInfoBean != null && TextUtils.isEmpty(bookInfoBean.getCurChapterName())) {
                bookInfoBean = null;
            }

        }

        DebugLogUtil.debugFormat(TAG, "getRecentReadBookInfo %s, %s", bookReadHistory, bookInfoBean);
        AsyncCallback.postCallback(MainThreadPoster.getInstance().getHandler(), callback, bookInfoBean);
    }

    /**
     * Looks up the stored book by the novel id used as key and copies over the chapter name
     * reported by the Baidu reader. It does nothing when the book was never saved by
     * saveBookHistory.
     */
    private static void updateBaiduProgress(NovelInfo novelInfo) {
        AbstractDao bookInfoDao = DaoManager.getSession().getBookInfoBeanDao();

        BookInfoBean myBook = (BookInfoBean) bookInfoDao.load(novelInfo.novelId);
        DebugLogUtil.debugFormat(TAG, "updateBaiduBookProgress %s, novelInfo[%s]", myBook, novelInfo);
        if (myBook != null) {
            myBook.setCurChapterName(novelInfo.chapterName);
            bookInfoDao.update(myBook);
        }
    }

    // 将一项阅读历史保存到数据库
    private static void saveBookHistory(BookInfoBean bookInfo, ObservableEmitter emitter) throws Exception {
        AbstractDao dao = DaoManager.getSession().getBookHistoryBeanDao();
        // unique() expects at most one history row per book id; greenDAO throws if there are more,
        // and the exception reaches the observer's onError.
        BookReadHistory oldHistory = (BookReadHistory) dao.queryBuilder().where(BookHistoryBeanDao.Properties.BookId.eq(bookInfo.getBookId())).unique();
        DebugLogUtil.debugFormat(TAG, "updateDbBookBookHistory 原数据%s", oldHistory);

        if (oldHistory == null) {
            oldHistory = new BookReadHistory(bookInfo);
        } else {
            // Reopening a book clears its soft-delete mark, so it shows in history again and is
            // not purged by deleteInvalidData.
            oldHistory.setDelStatus(0);
        }
        // The current time is written for both new and existing rows; this is the value
        // queryRecentReadBook and the 30-day cleanup rule sort and filter on.
        oldHistory.setLastReadTime(System.currentTimeMillis());
        dao.insertOrReplace(oldHistory);

        // 缓存书籍信息
        AbstractDao bookInfoDao = DaoManager.getSession().getBookInfoBeanDao();
        // The book row is inserted only on first open. An existing row is kept as is, so a
        // curChapterName already stored there is not overwritten by the incoming bean.
        BookInfoBean oldBook = (BookInfoBean) bookInfoDao.load(bookInfo.getBookId());
        if (oldBook == null) {
            bookInfoDao.insertOrReplace(bookInfo);
        }

        // Emits the saved history row, which updateBookHistory only logs.
        emitter.onNext(oldHistory);
        emitter.onComplete();
    }

    /* 按板块分配书籍，组合到一个List里 */
    private PlateResult getBooksByPlate(List<PlateBean> plates, HashMap<String, List<BookRecommendation>> recommendations) {
        DebugLogUtil.debug(TAG, "getBooksByPlate plates:" + plates);

        // 按板块的显示顺序先排个序
        Collections.sort(plates, (a,b) -> comparePlateOrder(a, b));

        // Raw list, because it mixes PlateBean, AdPlace, ModuleTitle and BookInfoBean entries.
        List books = new ArrayList<>();
        List<PlateBean> justPlates = new ArrayList<>();

        int nPlateAll = plates.size();

        /* 选出在每个板块展示哪些书籍 */
        for (int ip = 0; ip < nPlateAll; ++ip) {
            PlateBean plate = plates.get(ip);

            List<BookRecommendation> hisRecoms = recommendations.get(plate.getPlateId());
            // replaceNovels picks the final books for this plate from its recommendations.
            List<BookRecommendation> onePlateInfos = localBookRepo.replaceNovels(ip, plate, hisRecoms);

            // The plate's old books are dropped and rebuilt from the chosen recommendations. This
            // changes the PlateBean taken from the config response.
            plate.getBookInfos().clear();
            for (int i = 0; i < onePlateInfos.size(); ++i) {
                plate.getBookInfos().add(onePlateInfos.get(i).getBookInfo());
            }

            // 只保留有书籍的板块
            if (!CommonUtils.isCollectionEmpty(onePlateInfos)) {
                // Plates left with no books are left out of justPlates and so never reach the
                // page.
                justPlates.add(plate);
            }
        }

        // “wnyx”板块排在最后，其余按 sort 排序
        Collections.sort(justPlates, new Comparator<PlateBean>() {
            // wnyx is always placed after every other plate; other plates are ordered by sort
            // ascending. For example, sort 3 and sort 1 give 3 - 1 = 2 > 0, so the plate with sort
            // 1 comes first.
            @Override
            public int compare(PlateBean o, PlateBean n) {
                if("wnyx".equals(o.getPlateId())) {
                    return 1;
                }else if("wnyx".equals(n.getPlateId())) {
                    return -1;
                }
                return o.getSort() - n.getSort();
            }
        });


        // 把各板块的数据组装到一个List里，“wnyx”板块的书籍单独放在最后
        PlateBean plate4 = null;
        List books4 = null;
        // Each non-wnyx plate goes into the list as a single header entry that carries its own
        // books, optionally followed by a bottom ad. The wnyx plate is held back and expanded into
        // single books after the loop.
        for (int ip = 0; ip < justPlates.size(); ++ip) {
            PlateBean plate = justPlates.get(ip);
            if ("wnyx".equals(plate.getPlateId())) {
                plate4 = plate;
                books4 = plate.getBookInfos();
            } else {
                books.add(plate);
                // 生成板块底部广告位
                if (!TextUtils.isEmpty(plate.getBottomAdId())) {
                    // This AdPlace form carries the plate id, unlike the middle ad form below.
                    books.add(new AdPlace(plate.getPlateId(), plate.getBottomAdId(), plate.getAdType(), "plateBottom"));
                }
            }
        }
        // The wnyx section is emitted last, and only when it has books: a fixed title followed by
        // each book as its own list item.
        if (plate4 != null && !CommonUtils.isCollectionEmpty(books4)) {
            // “wnyx”板块以“为你优选”为固定标题
            String title4 = "为你优选";
            books.add(new ModuleTitle(title4));

            // 是否有模块中间广告位
            boolean middleAdExisted = (plate4.getViewType() == 2)
                    && !TextUtils.isEmpty(plate4.getMiddleAdId())
                    && !CommonUtils.isCollectionEmpty(plate4.getMiddleAdPositions());

            // Middle ad positions are 1-based counts of books. With positions [3, 6] and 7 books,
            // k = 2 gives k + 1 = 3, so an ad follows the 3rd book, and another follows the 6th.
            for (int k = 0; k < books4.size(); ++k) {
                books.add(books4.get(k));

                // 遍历检查是否有模块中间广告位需要显示
                if (middleAdExisted && plate4.getMiddleAdPositions().contains(k+1)) {
                    books.add(new AdPlace(plate4.getMiddleAdId(), plate4.getAdType(), "plateMiddle"));
                }
            }
        }

        DebugLogUtil.debug(TAG, "getBooksByPlate result " + books);
        logBooks("getBooksByPlate", books);
        // justPlates is already in display order, with wnyx last.
        return new PlateResult(books, justPlates);
    }

    /**
     * Debug-only dump of a feed list. Items of any type other than the four known ones produce no
     * output. It receives the raw list built by getBooksByPlate.
     */
    public static void logBooks(String tag, List<Object> books) {
        if (DebugLogUtil.isDebugEnabled()) {
            if (CommonUtils.isCollectionEmpty(books)) {
                DebugLogUtil.debugFormat(TAG, "[%s] map is empty!!", tag);
                return;
            }
            for (int i = 0; i < books.size(); i++) {
                Object item = books.get(i);
                if (item instanceof PlateBean) {
                    PlateBean plate = (PlateBean) item;
                    List<BookInfoBean> infos = plate.getBookInfos();
                    DebugLogUtil.debugFormat(TAG, "[%s]->[%d] [板块] id[%s][%s] 书籍个数[%d]", tag, i, plate.getPlateId(), plate.getTitle(), CommonUtils.sizeOf(infos));
                    if (!CommonUtils.isCollectionEmpty(plate.getBookInfos())) {
                        for (int k = 0; k < infos.size(); k++) {
                            BookInfoBean it = infos.get(k);
                            DebugLogUtil.debugFormat(TAG, "----[%d]--->[%s] [%s] source[%s] 类别[%s]"
                                    , k, it.getBookId(), it.getBookName(), it.getSource(), it.getClassName());
                        }
                    }
                } else if (item instanceof  AdPlace) {
                    AdPlace ad = (AdPlace) item;
                    DebugLogUtil.debugFormat(TAG, "[%s]->[%d] [广告位] AdId[%s] AdScene[%s]", tag, i,  ad.getAdId(), ad.getAdScene());
                } else if (item instanceof BookInfoBean) {
                    BookInfoBean bookInfo = (BookInfoBean) item;
                    DebugLogUtil.debugFormat(TAG, "[%s]->[%d] [书籍] [%s] [%s] source[%s] 类别[%s]", tag, i, bookInfo.getBookId(), bookInfo.getBookName(), bookInfo.getSource(), bookInfo.getClassName());
                } else if (item instanceof  ModuleTitle) {
                    ModuleTitle title = (ModuleTitle) item;
                    DebugLogUtil.debugFormat(TAG, "[%s]->[%d] [板块标题] [%s]", tag, i,  title.getTitle());
                }
            }
        }
    }

    /**
     * Asks NovelAdManager for up to 50 cached books under the media_bookshelf scene and unwraps
     * each one to its BookInfoBean. A null or empty answer reaches the callback as null, not as an
     * empty list.
     */
    public void loadBookshelf(AsyncCallback<List<BookInfoBean>> callback) {
        NovelAdManager.getInstance().loadBooks(MyApplication.getInstance(), "media_bookshelf", 50, new AsyncCallback<List<CachedBookInfo>>() {
            @Override
            public void call(@Nullable List<CachedBookInfo> result) {
                List listResult = null;
                if (!CommonUtils.isCollectionEmpty(result)) {
                    listResult = new ArrayList();
                    for (int i = 0; i < result.size(); i++) {
                        listResult.add(result.get(i).getBookInfo());
                    }
                }
                AsyncCallback.invoke(callback, listResult);
            }
        });
    }

    /* 加载更多推荐位，换一换 */
    public void loadMoreBooks(PlateBean plate, int nRows, AsyncCallback<List<Object>> callback) {
        // Serves both load more and swap: the plate id decides below whether the new batch is
        // added to the plate or replaces its books.
        DebugLogUtil.debugFormat(TAG, "getMoreBooks [加载更多或换一换] <START> size[%s] %s", nRows, plate);
        // Fetches nRows recommendations for this plate only.
        recBookCache.fetchRemoteRecBooks(plate.getPlateId(), nRows, new AsyncCallback<HashMap<String, List<BookRecommendation>>>() {
            @Override
            public void call(@Nullable HashMap<String, List<BookRecommendation>> result) {
                // The response map may lack this plate's key, which is handled the same way as an
                // empty answer.
                List<BookRecommendation> resultList = result != null ? result.get(plate.getPlateId()) : null;
                if (CommonUtils.isCollectionEmpty(resultList)) {
                    DebugLogUtil.debugFormat(TAG, "getMoreBooks [加载更多或换一换] <END> 返回书籍个数[%s] %s", 0, plate);
                    // No books means the callback gets null and nothing is saved.
                    AsyncCallback.invoke(callback, null);
                    return;
                }

                DebugLogUtil.debugFormat(TAG, "getMoreBooks [加载更多或换一换] <END> 返回书籍个数[%s] %s", CommonUtils.sizeOf(resultList), plate);

                // Index 0 is passed as the plate position, unlike the ordered index used by
                // getBooksByPlate.
                List<BookRecommendation> moreBooks = localBookRepo.replaceNovels(0, plate, resultList);
                // 是否有模块中间广告位
                boolean middleAdExisted = (plate.getViewType() == 2)
                        && !TextUtils.isEmpty(plate.getMiddleAdId())
                        && !CommonUtils.isCollectionEmpty(plate.getMiddleAdPositions());

                // Holds books and middle ads in display order; the same 1-based position rule as
                // getBooksByPlate applies.
                List dataList = new ArrayList<>();
                // 书籍和广告
                for (int i = 0; i < moreBooks.size(); i++) {
                    dataList.add(moreBooks.get(i).getBookInfo());
                    // 遍历检查是否有模块中间广告位需要显示
                    if (middleAdExisted && plate.getMiddleAdPositions().contains(i+1)) {
                        dataList.add(new AdPlace(plate.getMiddleAdId(), plate.getAdType(), "plateMiddle"));
                    }
                }
                // For wnyx the batch is added after the existing items (load more); for every
                // other plate it replaces them (swap).
                if ("wnyx".equals(plate.getPlateId())) {
                    CommonUtils.addAllSafe(plate.getBookInfos(), dataList);
                } else {
                    CommonUtils.replaceAll(plate.getBookInfos(), dataList);
                }

                if (DebugLogUtil.isDebugEnabled() && !CommonUtils.isCollectionEmpty(dataList)) {
                    for (int i = 0; i < dataList.size(); i++) {
                        Object item = dataList.get(i);
                        if (item instanceof  BookInfoBean) {
                            BookInfoBean bookInfo = (BookInfoBean) item;
                            DebugLogUtil.debugFormat(TAG, "getMoreBooks [%d] -> [书籍][%s][%s]",i, bookInfo.getBookName(), bookInfo.getSource());
                        } else if (item instanceof AdPlace) {
                            AdPlace ad = (AdPlace) item;
                            DebugLogUtil.debugFormat(TAG, "getMoreBooks [%d] -> [广告位][%s]",i, ad.getAdId());
                        }
                    }
                }

                // The page is answered before the fetched map is saved through saveRecBooks.
                AsyncCallback.invoke(callback, dataList);

                recBookCache.saveRecBooks(result);
            }
        });
    }

    /**
     * Runs the history query on AsyncTask's serial executor; queryRecentReadBook posts its answer
     * back to the main thread.
     */
    public void loadRecentReadBook(AsyncCallback<BookInfoBean> callback) {
        AsyncTask.execute(() -> queryRecentReadBook(callback));
    }

    /**
     * Saves the history row through an Observable whose thread choice comes from applySchedulers.
     * A failure is only logged, and the full stack trace only when debug logging is on.
     */
    private void updateBookHistory(BookInfoBean bookInfo) {
        Observable.<BookReadHistory>create( e -> saveBookHistory(bookInfo, e))
                .compose(ObserveOnMapper::applySchedulers)
                .subscribe(new Observer<BookReadHistory>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        DebugLogUtil.debug(TAG, "updateDbBookBookHistory.onSubscribe");
                    }

                    @Override
                    public void onNext(BookReadHistory bookReadHistory) {
                        DebugLogUtil.debug(TAG, "updateDbBookBookHistory.onNext " + bookReadHistory);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLogUtil.debug(TAG, "updateDbBookBookHistory.onError");
                        if (DebugLogUtil.isDebugEnabled()) {
                            Log.d("testuser", "updateDbBookBookHistory.onError", e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Opens without a chapter index, so ReadBookActivity gets no chapterIndex extra.
     */
    public void openNovel(Activity activity, BookInfoBean bookInfo, String reportStat) {
        openNovel(activity, bookInfo, null, reportStat);
    }

    /**
     * @param progress 章节索引，为 null 时不指定章节
     */
    public void openNovel(Activity activity, BookInfoBean bookInfo, Integer progress, String reportStat) {
        DebugLogUtil.debug(TAG, "openNovel:" + bookInfo);

        // Books from the two Baidu sources open in the Baidu SDK reader, and progress is ignored
        // on that path. All other books go to ReadBookActivity. Both paths then report the reader
        // entry and save the history.
        if ("baidusdk".equals(bookInfo.getSource()) || "baidutuijian".equals(bookInfo.getSource())) {
            CacheManager.getInstance().put("baidu_book_" + bookInfo.getBookId(), bookInfo);
            // 埋点
            NovelAdManager.getInstance().reportOpen(bookInfo, reportStat);
            ActivityLifecycleTracker.getInstance().setClickMyBookCity(true);
            // Only media_bookshelf passes through; any other reportStat, including null, is
            // reported as media_recommend.
            String widgetId = "media_bookshelf".equals(reportStat) ?
                    "media_bookshelf" : "media_recommend";


            // Uses the native Baidu bean carried by the book when there is one, otherwise builds
            // one from the BookInfoBean.
            NovelBookInfo nativeInfo = bookInfo.getNovelBookInfo();
            NovelExternalApi.openReader(activity
                    , nativeInfo != null ? nativeInfo : NovelAdManager.toNovelBookInfo(bookInfo), widgetId);
            NovelExternalApi.onTraceReport("click", widgetId);
        } else {
            Intent intent = new Intent(activity, ReadBookActivity.class)
                    .putExtra("openFrom", 1)
                    .putExtra("bookInfo", bookInfo)
                    .putExtra("bookId", bookInfo.getBookId());
            if (progress != null) {
                // Unboxes the index; this is reached only when progress is not null.
                intent.putExtra("chapterIndex", (int)progress);
            }
            activity.startActivity(intent);
            // Replaces the default activity transition with a fade.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        //埋点：阅读器入口
        ReaderEvents.reportEnterReader(bookInfo, reportStat);
        //保存阅读记录
        updateBookHistory(bookInfo);
    }


    public void release() {

    }



    /* 加载配置后刷新推荐书籍：本地数据通过 onRefreshed 返回，远程数据通过 onLoaded 返回 */
    public void refreshRecBooks(@Nullable final PlateCallback callback) {
        // Everything below runs inside the config callback, so no recommendation work starts until
        // the config has answered.
        AdConfigManager.getInstance().loadConfig( (cfgResp,code) -> {
            // No response, or a response whose isLoaded() is true, ends the refresh with
            // onLoaded(null, null); onRefreshed is not called in that case.
            if(cfgResp == null || cfgResp.isLoaded()) {
                // 连配置都没获取成功，就返回null, 让页面显示【加载失败】
                DebugLogUtil.debug(TAG,  "连配置都没获取成功，就返回null, 让页面显示【加载失败】");
                if(callback != null){ callback.onLoaded(null, null); }
                return;
            }

            final CfgGetResponse.Config clientCfg = cfgResp.getConfig();
            // The ad manager is initialised from the config on every refresh, before the local and
            // remote loads below are started.
            NovelAdManager.getInstance().init(MyApplication.getInstance(), clientCfg.isAuditing(), clientCfg.getBaiduAppSid(), clientCfg.getSubChannelId());

            // Plates come from the config. With none, there is nothing to fill and the page gets
            // onLoaded(null, null).
            final List<PlateBean> plates = cfgResp.getConfig().getPlates();
            if (CommonUtils.isCollectionEmpty(plates)) {
                if (callback != null) {
                    callback.onLoaded(null, null);
                }
                return;
            }

            // 数据库查找历史推荐数据
            DebugLogUtil.debug(TAG, "refreshRecBooks 查询本地推荐数据 <START>");
            // Cached recommendations are delivered through onRefreshed, or onRefreshed(null, null)
            // when the database has none. This runs getBooksByPlate on the same plates list that
            // the remote path below also sorts and fills.
            recBookCache.queryRecBooksFromDb(plates, new AsyncCallback<HashMap<String, List<BookRecommendation>>>() {
                @Override
                public void call(@Nullable HashMap<String, List<BookRecommendation>> result) {
                    DebugLogUtil.debugFormat(TAG, "refreshRecBooks 查询本地推荐数据 <END> 个数[%s]", CommonUtils.sizeOf(result));
                    if (!CommonUtils.isMapEmpty(result)) {
                        // 组合书籍数据，返回给页面显示
                        PlateResult plateResult = getBooksByPlate(plates, result);
                        DebugLogUtil.debugFormat(TAG, "refreshRecBooks 组合本地推荐数据 <END> %d", CommonUtils.sizeOf(plateResult.books));
                        if(callback != null) {
                            callback.onRefreshed(plateResult.books, plateResult.plates);
                        }
                    } else {
                        if(callback != null) {
                            callback.onRefreshed(null, null);
                        }
                    }
                }
            });

            /* 请求远程推荐数据 */
            // flags[0]: 远程推荐数据已返回；flags[1]: 本地书籍已加载
            final boolean[] flags = new boolean[2];
            // One-element arrays let the anonymous callbacks share writable state. Whichever of
            // the remote and local callbacks finishes second does the combining. For example, if
            // the local load ends first it only sets flags[1]; the remote callback then sees
            // flags[1] true and combines.
            final HashMap[] recommendations = new HashMap[1];
            // 不指定板块请求推荐数据
            recBookCache.fetchRemoteRecBooks(null, 6, new AsyncCallback<HashMap<String, List<BookRecommendation>>>() {

                @Override
                public void call(@Nullable HashMap<String, List<BookRecommendation>> recommendationsMap) {
                    // Marked done before the empty check, so the local callback can tell the
                    // remote call has answered. recommendations[0] stays null after an empty
                    // answer.
                    flags[0] = true;
                    if (CommonUtils.isMapEmpty(recommendationsMap)) {
                        if (callback != null) {
                            callback.onLoaded(null, null);
                        }
                        return;
                    }

                    /* 请求完远程推荐数据，还要自己选择哪些插在哪些板块 */
                    recommendations[0] = new HashMap(recommendationsMap);
                    // The local load is already done, so this callback combines and answers;
                    // otherwise the local callback below will.
                    if (flags[1]) {
                        // Works on the copied map kept in recommendations[0], not on the map
                        // passed to this callback.
                        PlateResult plateResult = getPlatesSafely(plates, recommendations[0]);
                        if (callback != null) {
                            callback.onLoaded(plateResult.books, plateResult.plates);
                        }
                        // The remote data is saved only after the page has been answered.
                        recBookCache.saveRecBooks(recommendations[0]);
                    }
                }
            });

            // 加载本地书籍，两边都返回后再组合数据
            localBookRepo.getBaiduBooks(new AsyncCallback<List<CachedBookInfo>>() {
                @Override
                public void call(@Nullable List<CachedBookInfo> result) {
                    // The loaded list itself is not read here; only its arrival matters for the
                    // join.
                    flags[1] = true;
                    // An empty remote result has already answered onLoaded
                    if (flags[0] && recommendations[0] != null) {
                        // Same combine, answer and save as in the remote callback; only one of the
                        // two runs it for a given refresh.
                        PlateResult plateResult = getPlatesSafely(plates, recommendations[0]);
                        if (callback != null) {
                            callback.onLoaded(plateResult.books, plateResult.plates);
                        }
                        recBookCache.saveRecBooks(recommendations[0]);
                    }
                }
            });

        } );
    }

    @NonNull
    private PlateResult getPlatesSafely(List<PlateBean> plates, HashMap<String, List<BookRecommendation>> recommendations) {
        PlateResult plateResult = null;
        if (CommonUtils.isCollectionEmpty(plates) || CommonUtils.isMapEmpty(recommendations)) {
            plateResult = new PlateResult(null, null);
        } else {
            plateResult = getBooksByPlate(plates, recommendations);
        }
        return plateResult;
    }

    /**
     * Both methods throw a NullPointerException by default (throw null), so a subclass passed to
     * refreshRecBooks must override both onRefreshed and onLoaded.
     */
    public static class PlateCallback {
        public void onRefreshed(List vlist, List<PlateBean> plates) {throw null;}
        public void onLoaded(List vlist, List<PlateBean> plates) {throw null;}
    }

}
