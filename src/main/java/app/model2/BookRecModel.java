/*
 * Fetches book recommendations for each plate from the network, stores them locally, and reads
 * them back grouped by plate. fetchRemoteRecBooks turns the server response into a map from plate
 * id to a ranked list of BookRecommendation and passes it to a callback. saveRecBooks writes a map
 * of that shape into two greenDAO tables, replacing each plate's old rows. queryRecBooksFromDb
 * rebuilds the same map shape from those tables for a given list of plates. Each path ends in an
 * RxJava Observer, and the two methods that take a callback pass it null when their chain fails;
 * logRecBooks dumps any such map when debug logging is on.
 */
package app.model2;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.bean.PlateBean;
import com.smart.app.jijia.novel.dao.BookInfoBeanDao;
import com.smart.app.jijia.novel.dao.BookRecBeanDao;
import com.smart.app.jijia.novel.entity.RecommendBooks;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.system.console.ConsoleLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import db.DaoManager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.WhereCondition;

import app.util.CommonUtils;

import app.rx.ObserveOnMapper;

import app.novel.api.NetworkClient;
import app.novel.model2.BookRecommendation;
import app.common.AsyncCallback;
import app.config.JsonResult;

public class BookRecModel {
    static String TAG = "BookRecModel";
    /**
     * Sequence number sent with each recommendation request. It is pre-incremented, so an
     * instance's first request sends 1 and each later call sends one more.
     */
    private int requestSeq = 0;

    /**
     * Sends the gender preference, or "0" when none has been loaded or set, along with the plate
     * id and the requested count. The callback receives a map with one entry per plate in the
     * response, an empty map when the response has no data, or null when the chain fails.
     */
    public void fetchRemoteRecBooks(String plateId, int requestSize, @NonNull AsyncCallback<HashMap<String, List<BookRecommendation>>> callback) {
        String genderPref = DataModel.getGenderPrefModel().getGenderPrefOrDefault("0");
        ConsoleLog.println("[req rec] <start> 板块[%s] 偏好[%s] 数[%d]", plateId, genderPref, requestSize);
        NetworkClient.getApiService()
                .getRecommendBooks(genderPref, plateId, ++requestSeq, requestSize, NetworkClient.getCommonParams())
                .map((Function<JsonResult<List<RecommendBooks>>, HashMap<String, List<BookRecommendation>>>) response -> {
                    DebugLogUtil.debug(TAG, "getRemoteRecBooks onSuccess:, 新获取：" + CommonUtils.sizeOf(response.data));
                    List<RecommendBooks> result = response.data;
                    HashMap<String, List<BookRecommendation>> recBooks = new HashMap<>();
                    if (!CommonUtils.isCollectionEmpty(result)) {
                        for (int i = 0; i < result.size(); i++) {
                            RecommendBooks recommendBooks = result.get(i);
                            List<BookRecommendation> recList = new ArrayList<>();
                            List<BookInfoBean> bookInfoList = recommendBooks.getBookInfos();
                            for (int k = 0; k < bookInfoList.size(); k++) {
                                BookInfoBean book = bookInfoList.get(k);
                                BookRecommendation bookRecommendation = new BookRecommendation(book);
                                // The rank is the book's 0-based position in the server's list for
                                // that plate, so the third book gets rank 2.
                                bookRecommendation.setRank(k);
                                bookRecommendation.setPlateId(recommendBooks.getPlateId());
                                recList.add(bookRecommendation);
                            }
                            // The map is keyed by the plate id the server returned, not by the
                            // requested one. If two entries share a plate id, the later list
                            // replaces the earlier one.
                            recBooks.put(recommendBooks.getPlateId(), recList);
                            ConsoleLog.println("[req rec] <end> 板块[%s] 数[%d]", recommendBooks.getPlateId(), recList.size());
                        }
                    }
                    return recBooks;
                })
                .compose(ObserveOnMapper::applySchedulers).subscribe(new Observer<HashMap<String, List<BookRecommendation>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                DebugLogUtil.debug(TAG, "getRemoteRecBooks onSubscribe:");
            }

            @Override
            public void onNext(HashMap<String, List<BookRecommendation>> recommendBooks) {
                DebugLogUtil.debug(TAG, "getRemoteRecBooks onNext:");
                AsyncCallback.invoke(callback, recommendBooks);
            }

            @Override
            public void onError(Throwable e) {
                DebugLogUtil.debug(TAG, "getRemoteRecBooks onError:");
                // A failure yields null, which keeps it apart from a successful but empty
                // response; that case yields an empty map.
                AsyncCallback.invoke(callback, null);
                if (DebugLogUtil.isDebugEnabled()) {
                    Log.d("jsmith", "getRemoteRecBooks onError: ", e);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Returns without scheduling any work when the map is empty, so an empty fetch never clears
     * stored recommendations. Otherwise the write runs inside an Observable whose subscriber only
     * logs, and the caller gets no completion signal.
     */
    public void saveRecBooks(HashMap<String, List<BookRecommendation>> catalogRecommendBooks) {
        if (CommonUtils.isMapEmpty(catalogRecommendBooks)) {
            return;
        }

        Observable.<HashMap<String, List<BookRecommendation>>>create(emitter -> {
            saveToDb(catalogRecommendBooks, emitter);
        }).compose(ObserveOnMapper::applySchedulers)
                .subscribe(new Observer<HashMap<String, List<BookRecommendation>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DebugLogUtil.debug(TAG, "insertOrReplaceRecBooks.onSubscribe");
                    }

                    @Override
                    public void onNext(HashMap<String, List<BookRecommendation>> saveResult) {
                        DebugLogUtil.debug(TAG, "insertOrReplaceRecBooks.onNext");
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLogUtil.debug(TAG, "insertOrReplaceRecBooks.onError");
                        Log.d("jsmith", "insertOrReplaceRecBooks.onError", e);
                    }

                    @Override
                    public void onComplete() {
                        DebugLogUtil.debug(TAG, "insertOrReplaceRecBooks.onComplete");

                    }
                });
    }

    /**
     * Collects all rows first, then deletes every stored recommendation of the incoming plates,
     * then bulk-inserts books and recommendations. Because the delete comes before the inserts, a
     * plate's old ranking is fully replaced rather than merged. A plate that is present with an
     * empty list is still cleared.
     */
    private static void saveToDb(HashMap<String, List<BookRecommendation>> recMap, ObservableEmitter<HashMap<String, List<BookRecommendation>>> emitter) throws Exception {
        logRecBooks("保存推荐数据", recMap);

        AbstractDao<BookInfoBean, String> bookInfoBeanDao = DaoManager.getInstance().getBookInfoBeanDao();
        AbstractDao<BookRecommendation, ?> bookRecBeanDao = DaoManager.getInstance().getBookRecBeanDao();

        // 删除旧的目录
        Collection<String> plateIds = new ArrayList<>(recMap.keySet());
        final long startTime = SystemClock.elapsedRealtime();
        DebugLogUtil.debugFormat(TAG, "insertOrReplaceRecBooks 保存推荐数据  <START> %s", plateIds);
        List<BookInfoBean> bookInfoBeens = new ArrayList<>();
        List<BookRecommendation> recBooks = new ArrayList<>();
        Set<Map.Entry<String, List<BookRecommendation>>> entrys = recMap.entrySet();
        for (Map.Entry<String, List<BookRecommendation>> entry : entrys) {
            List<BookRecommendation> bookRecommendations = entry.getValue();
            for (int i = 0; i < bookRecommendations.size(); i++) {
                BookRecommendation bookRecommendation = bookRecommendations.get(i);
                BookInfoBean bookInfoBean = bookRecommendation.getBookInfo();
                // An entry without a book or a book id is dropped completely: neither the
                // recommendation nor the book is written.
                if (bookInfoBean == null || TextUtils.isEmpty(bookInfoBean.getBookId())) {
                    continue;
                }

                BookInfoBean bookInfoBeenDB = bookInfoBeanDao.load(bookInfoBean.getBookId());
                recBooks.add(bookRecommendation);
                // For a book that is already stored, its progress is copied into the incoming bean
                // and the stored row is not rewritten; only books new to the table are inserted.
                // For example, 5 recommendations, 2 of them for books already stored, give 5
                // recommendation rows and 3 book rows.
                if (bookInfoBeenDB != null) {
                    bookInfoBean.copyProgressFrom(bookInfoBeenDB);
                } else {
                    bookInfoBeens.add(bookInfoBean);
                }

                DebugLogUtil.debugFormat(TAG, "insertOrReplaceRecBooks [保存推荐数据][%s] --[%d]--> %s %s DB[%s]",
                        entry.getKey(), i, bookRecommendation, bookInfoBean, bookInfoBeenDB);
            }
        }

        DeleteQuery<BookRecommendation> q = bookRecBeanDao.queryBuilder()
                .where(BookRecBeanDao.Properties.PlateId.in(plateIds)).buildDelete();
        // Deletes the rows directly in the database without detaching cached entities from the
        // session.
        q.executeDeleteWithoutDetachingEntities();
        DebugLogUtil.debugFormat(TAG, "insertOrReplaceRecBooks 保存推荐数据 推荐size[%d], 书籍size[%d]", CommonUtils.sizeOf(recBooks), CommonUtils.sizeOf(bookInfoBeens));
        // Each insertOrReplaceInTx runs in its own transaction, and the delete above runs in
        // neither of them.
        bookInfoBeanDao.insertOrReplaceInTx(bookInfoBeens);
        bookRecBeanDao.insertOrReplaceInTx(recBooks);

        DebugLogUtil.debugFormat(TAG, "insertOrReplaceRecBooks 保存推荐数据  <END> 用时[%d]", SystemClock.elapsedRealtime() - startTime);
        // Emits the input map unchanged; the subscriber only logs it.
        emitter.onNext(recMap);
        emitter.onComplete();
    }

    /**
     * Builds a map from plate id to PlateBean. A later plate with the same id overwrites the
     * earlier one, so duplicate plates become one key. Emits the map once and then completes.
     */
    private static void mapPlatesById(List<PlateBean> plates, ObservableEmitter<HashMap<String, PlateBean>> emitter) throws Exception {
        HashMap<String, PlateBean> plateMap = new HashMap<>();
        for (int i = 0; i < plates.size(); i++) {
            PlateBean platesBean = plates.get(i);
            plateMap.put(platesBean.getPlateId(), platesBean);
        }
        emitter.onNext(plateMap);
        emitter.onComplete();
    }

    /**
     * Runs two queries: first all recommendation rows whose plate id is among the given plates,
     * then all books those rows reference. Rows whose book is missing are discarded and the rest
     * are grouped by plate. The callback gets the map, possibly empty, or null on error; a null
     * plate list, for instance, fails inside mapPlatesById.
     */
    public void queryRecBooksFromDb(List<PlateBean> plateBeans, AsyncCallback<HashMap<String, List<BookRecommendation>>> callback) {
        Observable.<HashMap<String, PlateBean>>create(emitter -> {
            mapPlatesById(plateBeans, emitter);
        })
                .map((Function<HashMap<String, PlateBean>, HashMap<String, List<BookRecommendation>>>) plateMap -> {
                    DebugLogUtil.debug(TAG, "queryRecBooksFromDb 查询推荐<START>");
                    final HashMap<String, List<BookRecommendation>> recBooks = new HashMap<>();
                    // With no plates no query is run, and the result is an empty map, not null.
                    if (plateMap.isEmpty()) {
                        return recBooks; // 降级，查询空结果
                    }

                    // 查询推荐附加信息
                    AbstractDao<BookRecommendation, ?> bookRecBeanDao = DaoManager.getInstance().getBookRecBeanDao();
                    Collection<String> plateIds = plateMap.keySet();
                    WhereCondition queryWhere = BookRecBeanDao.Properties.PlateId.in(plateIds);
                    List<BookRecommendation> recommendBookList = bookRecBeanDao.queryBuilder()
                            .where(queryWhere)
                            .list();
                    // The map keyed by book id is used only to collect distinct ids for the book
                    // query; the list itself keeps every row. A book recommended in two plates
                    // therefore gives two rows but only one id in the IN clause.
                    HashMap<String, BookRecommendation> recInfoMap = CommonUtils.toMapByKey(recommendBookList, BookRecommendation::getBookId);
                    if (recInfoMap != null) {
                        // 查询基础信息
                        AbstractDao<BookInfoBean, String> bookInfoBeanDao = DaoManager.getInstance().getBookInfoBeanDao();
                        Collection<String> bookIds = recInfoMap.keySet();
                        WhereCondition bookWhere = BookInfoBeanDao.Properties.BookId.in(bookIds);
                        List<BookInfoBean> booksBeen = bookInfoBeanDao.queryBuilder()
                                .where(bookWhere)
                                .list();
                        HashMap<String, BookInfoBean> bookInfoMap = CommonUtils.toMapByKey(booksBeen, BookInfoBean::getBookId);
                        // When none of the referenced books is found, or there are no rows,
                        // recBooks stays empty.
                        if (!CommonUtils.isMapEmpty(bookInfoMap) && !CommonUtils.isCollectionEmpty(recommendBookList)) {
                            // 优先填充书籍，book为null剔除
                            for (int i = recommendBookList.size() - 1; i >= 0; i--) {
                                BookRecommendation recommendBook = recommendBookList.get(i);
                                BookInfoBean bookInfoBean = bookInfoMap.get(recommendBook.getBookId());
                                if (bookInfoBean != null) {
                                    recommendBook.setBookInfo(bookInfoBean);
                                } else {
                                    recommendBookList.remove(i);
                                }
                            }

                            // 用板块分组
                            CommonUtils.groupInto(recBooks, recommendBookList, BookRecommendation::getPlateId);
                        }
                    }

                    DebugLogUtil.debug(TAG, "queryRecBooksFromDb 查询推荐<END>");
                    logRecBooks("从数据库查询推荐数据", recBooks);
                    return recBooks;
                })
                .compose(ObserveOnMapper::applySchedulers).subscribe(new Observer<HashMap<String, List<BookRecommendation>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                DebugLogUtil.debug(TAG, "queryRecBooksFromDb.onSubscribe");
            }

            @Override
            public void onNext(HashMap<String, List<BookRecommendation>> recommendBooks) {
                DebugLogUtil.debug(TAG, "queryRecBooksFromDb.onNext " + recommendBooks);
                AsyncCallback.invoke(callback, recommendBooks);
            }

            @Override
            public void onError(Throwable e) {
                DebugLogUtil.debug(TAG, "queryRecBooksFromDb.onError " + e);
                AsyncCallback.invoke(callback, null);
                Log.d("jsmith", "queryRecBooksFromDb.onError", e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Does nothing unless debug logging is enabled. A null or empty map logs one line; otherwise
     * it logs one line per recommendation with the book's name, source and category, and one line
     * for each plate whose list is empty.
     */
    public static void logRecBooks(String branch, HashMap<String, List<BookRecommendation>> recBooks) {
        if (DebugLogUtil.isDebugEnabled()) {
            if (recBooks == null || recBooks.isEmpty()) {
                DebugLogUtil.debugFormat(TAG, "[%s] map is empty!!", branch);
            } else {
                Set<Map.Entry<String, List<BookRecommendation>>> catalogRecEntrys = recBooks.entrySet();
                for (Map.Entry<String, List<BookRecommendation>> item : catalogRecEntrys) {
                    List<BookRecommendation> list = item.getValue();
                    String key = item.getKey();
                    if (!CommonUtils.isCollectionEmpty(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            BookRecommendation bookRecommendation = list.get(i);
                            BookInfoBean bookInfoBean = bookRecommendation.getBookInfo();
                            DebugLogUtil.debugFormat(TAG, "[%s]->[%s] [%s] source[%s], 类别[%s]",
                                    branch, key, bookInfoBean.getBookName(),
                                    bookInfoBean.getSource(),
                                    bookInfoBean.getClassName());
                        }
                    } else {
                        DebugLogUtil.debugFormat(TAG, "[%s]->[%s] list is empty", branch, key);
                    }
                }
            }
        }

    }
}
