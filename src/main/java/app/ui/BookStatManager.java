/*
 * Singleton that accumulates per-book click and exposure counts in a map keyed by book id and
 * uploads them on a 90-second timer. Each upload snapshots and clears the map under the instance
 * lock, stamps every report with the current gender preference, and posts the batch. A response
 * with code 0 triggers a second call carrying the book info for the ids the server returned. Any
 * other code, or an error, merges the batch back into the map for the next tick. The reporting
 * methods and restoreStats share the map through synchronized access.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.LoginInfo;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.config.JsonResult;
import app.model2.DataModel;
import app.novel.api.ApiCaller;
import app.novel.api.ResponseCallback;
import app.novel.model.ErrorCode;
import app.novel.model2.BookActionReport;
import app.util.CommonUtils;
import app.prefs.PrefsHelper;

public class BookStatManager {
    /**
     * Pending counts not yet sent. This map is written by the report methods, emptied at each
     * upload, and refilled by restoreStats after a failed upload.
     */
    private HashMap<String, BookActionReport> statMap = new HashMap<>();
    private Timer timer;

    /**
     * Holder idiom: INSTANCE, and with it the upload timer, is created on the first call to this
     * method.
     */
    public static BookStatManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Merges a failed batch back into the map. For example, if the map now holds book A with click
     * 1 and the failed batch had A with click 2 and show 3, A becomes click 3 and show 3. Books
     * absent from the map are put back as the same report objects, still carrying the preference
     * set before the failed upload.
     */
    private synchronized void restoreStats(List<BookActionReport> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            BookActionReport preReport = arrayList.get(i);
            BookActionReport curReport = statMap.get(preReport.getBookId());
            if (curReport == null) {
                statMap.put(preReport.getBookId(), preReport);
            } else {
                curReport.click += preReport.click;
                curReport.show += preReport.show;
            }
        }
    }

    private void uploadBookInfo(LoginInfo loginInfo,
                                @Nullable List<String> bookIds,
                                List<BookActionReport> arrayList) {
        // An empty list of returned ids means there is nothing to send, so the second call is
        // skipped.
        if (CommonUtils.isCollectionEmpty(bookIds)) {
            DebugLogUtil.debug("BookStatUtil", "uploadBookInfo empty & return");
            return;
        }

        DebugLogUtil.debug("BookStatUtil", "uploadBookInfo 开始上传书籍信息...");
        List<BookInfoBean> lastBookList = new ArrayList<>();
        // Keeps only reports whose ids the server returned, in batch order. For example, a batch
        // of A, B and C with returned ids [C] sends only C's book info.
        for (int i = 0; i < arrayList.size(); i++) {
            BookActionReport preReport = arrayList.get(i);
            if (bookIds.contains(preReport.getBookId())) {
                lastBookList.add(preReport.getBookInfo());
            }
        }
        // The outcome here is only logged; a failed call is neither retried nor merged back.
        ApiCaller.reportPreference(loginInfo.uid,
                lastBookList,
                new ResponseCallback<JsonResult<Void>>() {
                    @Override
                    protected void onError(ErrorCode error) {
                        super.onError(error);
                        DebugLogUtil.debugFormat("BookStatUtil",
                                "uploadBookInfo.onFailure 书籍信息上传失败了 %s", error);
                    }

                    @Override
                    protected void onSuccess(@NonNull JsonResult<Void> resultJSONBean) {
                        DebugLogUtil.debugFormat("BookStatUtil",
                                "uploadBookStats.onSuccess 曝光、点击次数上传成功了 code[%d]",
                                resultJSONBean.code);
                    }
                });
    }

    private void uploadBookStats() {
        DebugLogUtil.debug("BookStatUtil", "uploadBookStats  触发90s定时器, 开始回传数据信息...");
        String loginInfoStr = PrefsHelper.getString("login_info", null);
        LoginInfo loginInfo = CommonUtils.fromJson(loginInfoStr, LoginInfo.class);
        String userLike = DataModel.getGenderPrefModel().getGenderPref();
        DebugLogUtil.debugFormat("BookStatUtil",
                "uploadBookStats loginInfo[%s] userLike[%s] mBookStatMap.size[%d]",
                loginInfoStr,
                userLike,
                statMap.size());
        // Returning before the snapshot leaves the map untouched, so counts keep accumulating
        // until login info, a preference and pending data all exist.
        if (loginInfo == null || userLike == null || statMap.isEmpty()) {
            DebugLogUtil.debug("BookStatUtil", "uploadBookStats  哎呀..参数不合法 & return");
            return;
        }
        HashMap<String, BookActionReport> currentReport;
        // Copy and clear happen atomically with respect to the synchronized report methods. Counts
        // recorded afterwards land in the fresh map and are not sent twice.
        synchronized (this) {
            currentReport = new HashMap<>(statMap);
            statMap.clear();
        }
        List<BookActionReport> arrayList = new ArrayList<>(
                currentReport.values());
        for (int i=0; i<arrayList.size(); i++) {
            // Each report is tagged with the current preference before posting; restored reports
            // keep this tag.
            arrayList.get(i).setLike(userLike);
        }

        ApiCaller.postTags(loginInfo.uid,
                arrayList,
                new ResponseCallback<JsonResult<List<String>>>() {
                    @Override
                    protected void onSuccess(@NonNull JsonResult<List<String>> resultJSONBean) {
                        int code = resultJSONBean.code;
                        // Only code 0 counts as accepted; data carries the ids used for the
                        // follow-up book info upload.
                        if (code == 0) {
                            DebugLogUtil.debug("BookStatUtil",
                                    "uploadBookStats.onSuccess 曝光、点击次数上传成功了");
                            uploadBookInfo(loginInfo, resultJSONBean.data, arrayList);
                        } else {
                            // 需要把数据原路返回
                            DebugLogUtil.debugFormat("BookStatUtil",
                                    "uploadBookStats.onSuccess 曝光、点击次数上传失败了, 数据原路返回, 下次继续 code[%d]",
                                    code);
                            // A non-zero code is handled like a network error, so the counts are
                            // retried on the next tick.
                            restoreStats(arrayList);
                        }
                    }

                    @Override
                    protected void onError(ErrorCode error) {
                        // 需要把数据原路返回
                        DebugLogUtil.debugFormat("BookStatUtil",
                                "uploadBookStats.onFailure 曝光、点击次数上传失败了, 数据原路返回, 下次继续 %s",
                                error);
                        restoreStats(arrayList);
                    }
                });
    }

    /**
     * The bean's favorite flag serves as a once-only marker: a given bean object adds one click
     * the first time and is ignored afterwards, because the flag is set before counting.
     */
    public synchronized void reportClick(BookInfoBean bookInfoBean) {
        if (!bookInfoBean.isFavorite()) {
            bookInfoBean.setFavorite(true);
            BookActionReport bookUploadBean = statMap.get(bookInfoBean.getBookId());
            if (bookUploadBean == null) {
                statMap.put(bookInfoBean.getBookId(), bookUploadBean = new BookActionReport(
                        bookInfoBean));
            }
            bookUploadBean.click += 1;
            DebugLogUtil.debugFormat("BookStatUtil",
                    "reportBookClick [%s] -> 点击次数[%d]",
                    bookInfoBean.getBookName(),
                    bookUploadBean.click);
        }
    }

    /**
     * Same once-only pattern as reportClick, using the bean's downloaded flag to count a single
     * exposure per bean object.
     */
    public synchronized void reportExposure(BookInfoBean bookInfoBean) {
        if (!bookInfoBean.isDownloaded()) {
            bookInfoBean.setDownloaded(true);
            BookActionReport bookUploadBean = statMap.get(bookInfoBean.getBookId());
            if (bookUploadBean == null) {
                statMap.put(bookInfoBean.getBookId(), bookUploadBean = new BookActionReport(
                        bookInfoBean));
            }
            bookUploadBean.show += 1;
            DebugLogUtil.debugFormat("BookStatUtil",
                    "reportBookClick [%s] -> 曝光次数[%d]",
                    bookInfoBean.getBookName(),
                    bookUploadBean.show);
        }
    }

    private BookStatManager() {
        timer = new Timer();
        // The first run comes 90 seconds after construction, then one run every 90 seconds on the
        // timer's own thread, not the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                uploadBookStats();
            }
        }, 90000L,
                90000L);
    }

    private static class InstanceHolder {
        private static final BookStatManager INSTANCE = new BookStatManager();
    }

}
