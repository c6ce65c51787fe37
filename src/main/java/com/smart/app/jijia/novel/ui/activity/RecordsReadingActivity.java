/*
 * Shows the reader's reading history as a vertical list with feed ad slots mixed in, and lets the
 * user clear it. onCreate builds the view and calls loadHistory, which runs queryBookHistory and
 * then buildHistoryList through an RxJava chain. The result goes to a callback that either fills
 * the adapter or shows an empty page. The subscription is kept in historyDisposable so that
 * onDestroy can cancel it. Clearing goes through showClearDialog, which empties the adapter at
 * once and then has clearAllHistory mark the shown database rows as deleted.
 */
package com.smart.app.jijia.novel.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.EventReporter;
import analytics.ReaderEvents;
import app.common.AsyncCallback;
import app.model2.AdConfigManager;
import app.model2.BooksModelManager;
import app.novel.model2.AdPlace;
import app.novel.model2.BookReadHistory;
import app.util.CommonUtils;

import com.smart.app.jijia.JJFreeNovel.databinding.ActivityHistoryBinding;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.activity.BaseActivity;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.novel.dao.BookHistoryBeanDao;
import com.smart.app.jijia.novel.dao.BookInfoBeanDao;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.ui.adapter.ReadHistoryAdapter;
import com.smart.app.jijia.novel.ui.dialog.CustomDialog;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.system.advertisement.JJAdManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import db.DaoManager;

import org.greenrobot.greendao.Property;

import task.AsyncExecutor;
import task.BackgroundTask;

import listener.BookListData;

import app.rx.ObserveOnMapper;

/**
 * 历史记录
 *
 */
public class RecordsReadingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "RecordsReadingActivity";
    private ActivityHistoryBinding binding;
    private ReadHistoryAdapter adapter;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set in onSubscribe of loadHistory and disposed in onDestroy, so a late query result is not
     * delivered to the adapter or binding after the activity is destroyed.
     */
    private Disposable historyDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        binding = ActivityHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        // The result is either the mixed BookInfoBean and AdPlace list from buildHistoryList or
        // null when loading fails; whatever isCollectionEmpty treats as non-empty goes to the
        // adapter, and anything else shows the empty page.
        loadHistory(new AsyncCallback<List>() {
            @Override
            public void call(@Nullable List history) {
                if (!CommonUtils.isCollectionEmpty(history)) {
                    adapter.setData(history);
                } else {
                    binding.errorPage.show("暂无数据", R.drawable.ic_nofile, null);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (historyDisposable != null) {
            historyDisposable.dispose();
        }
        // Releases ads for the same "C840" placement id that buildHistoryList uses for its in-list
        // ad slots.
        JJAdManager.getInstance().onDestroy(CommonUtils.listOf(new String[]{"C840"}));
    }

    private void initView() {
        binding.rv.setFlingVelocityYRatio(0.6f);
        binding.rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new ReadHistoryAdapter(this);
        binding.rv.setAdapter(adapter);
        binding.tvClear.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        // Ad entries in the list are AdPlace objects, so both callbacks act only on BookInfoBean
        // items; clicks and exposures are both tagged with the source "read_history".
        adapter.setListener(new BookListData() {
            @Override
            public void onItemClick(boolean longClick, Object data, int position) {
                if (data instanceof BookInfoBean) {
                    BookInfoBean bookInfoBean = (BookInfoBean) data;
                    ReaderEvents.reportNovelClick(bookInfoBean, "read_history");
                    BooksModelManager.getInstance().openNovel(RecordsReadingActivity.this, bookInfoBean,
                            "read_history");
                }
            }

            @Override
            public void onItemShow(Object data, int position) {
                if (data instanceof BookInfoBean) {
                    BookInfoBean bookInfoBean = (BookInfoBean) data;
                    DebugLogUtil.debugFormat(TAG, "书籍曝光 [%s]", bookInfoBean.getBookName());
                    ReaderEvents.reportNovelExposure(bookInfoBean, "read_history");
                }
            }
        });
    }

    /**
     * Loads history rows whose DelStatus is 0, newest LastReadTime first, and attaches the
     * matching BookInfoBean to each row by book id. Rows with no stored book info are not given
     * one here, and buildHistoryList skips any row whose book info is null. An exception thrown by
     * either query ends the stream through onError in loadHistory.
     */
    private static void queryBookHistory(ObservableEmitter<List<BookReadHistory>> emitter) throws Exception {
        List<BookReadHistory> bookHistoryList = DaoManager.getDaoSession()
                .getBookHistoryBeanDao().queryBuilder()
                .where(BookHistoryBeanDao.Properties.DelStatus.eq(0))
                .orderDesc(BookHistoryBeanDao.Properties.LastReadTime)
                .list();

        // 为历史数据关联 BookInfo
        Map<String, BookReadHistory> historyMap = CommonUtils.toMapByKey(bookHistoryList, BookReadHistory::getBookId);
        // Both maps are keyed by book id, so one IN query fetches book info for all history rows,
        // and each row then needs only a map lookup.
        if (!CommonUtils.isMapEmpty(historyMap)) {
            List<BookInfoBean> initBookInfoList = DaoManager.getDaoSession().getBookInfoBeanDao().queryBuilder()
                    .where(BookInfoBeanDao.Properties.BookId.in(historyMap.keySet()))
                    .list();
            Map<String, BookInfoBean> bookIdBookInfoMap = CommonUtils.toMapByKey(initBookInfoList, BookInfoBean::getBookId);

            if (!CommonUtils.isMapEmpty(bookIdBookInfoMap)) {
                List<BookReadHistory> newBookList = new ArrayList<>();
                for (Map.Entry<String, BookReadHistory> entry : historyMap.entrySet()) {
                    final BookReadHistory book = entry.getValue();
                    final BookInfoBean bookInfo = bookIdBookInfoMap.get(entry.getKey());
                    if (bookInfo != null) {
                        book.setBookInfo(bookInfo);
                        newBookList.add(book);
                    }
                }
            }
        }

        DebugLogUtil.debug(TAG, "查询历史记录 " + bookHistoryList);
        // Emits a single list and completes, so the observer in loadHistory gets at most one
        // onNext.
        emitter.onNext(bookHistoryList);
        emitter.onComplete();
    }

    /**
     * Turns history rows into adapter items: each row with book info adds its BookInfoBean, and an
     * AdPlace for placement "C840" follows a book when that book's position matches a configured
     * ad position. Skipped rows do not count toward positions.
     */
    private static ArrayList buildHistoryList(List<BookReadHistory> itemList) throws Exception {
        ArrayList dataList = new ArrayList<>();
        if (!CommonUtils.isCollectionEmpty(itemList)) {
            List adPlacePosition = AdConfigManager.getInstance().getConfig().getReaderInnerFeedAdPositions();
            DebugLogUtil.debug(TAG, "queryBookHistoryList adPlacePosition:" + adPlacePosition);
            int itemIndex = 0;
            int num = 0;
            for (int i = 0; i < itemList.size(); i++) {
                BookReadHistory bookReadHistory = itemList.get(i);
                BookInfoBean bookInfoBean = bookReadHistory.getBookInfo();
                if (bookInfoBean != null) {
                    dataList.add(bookInfoBean);
                    itemIndex += 1;
                    // Positions repeat every ten books: the first ten use their 1-based index, and
                    // later ones use the index mod 10. With configured positions [3, 8], ads
                    // follow books 3, 8, 13, 18, 23 and so on. Book 20 gives 0 and book 10 gives
                    // 10, so a configured 10 only ever matches the tenth book.
                    if (itemIndex <= 10) {
                        num = itemIndex;
                    } else {
                        num = itemIndex % 10;
                    }
                    if (CommonUtils.containsSafe(adPlacePosition, num)) {
                        AdPlace adPlace = new AdPlace("C840", 2, "readHisMiddle");
                        dataList.add(adPlace);
                    }
                }
            }
        }
        return dataList;
    }

    /**
     * 显示删除历史记录的对话框
     */
    private void showClearDialog() {
        // On confirm, the list is emptied and the empty page shown before the background update in
        // clearAllHistory is done, so the screen changes at once; the clear event is reported only
        // on confirm.
        new CustomDialog.Builder(this)
                .setMessage("确定要清除历史记录吗？")
                .setPositiveButton("确认清除", (dialog, which) -> {
                    dialog.dismiss();
                    DebugLogUtil.debug(TAG, "showClearDialog 清空历史数据");
                    adapter.setData(null);
                    binding.errorPage.show("暂无数据", R.drawable.ic_nofile, null);
                    clearAllHistory();
                    report();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setCancelable(false)
                .create().show();
    }

    /**
     * Chains queryBookHistory into buildHistoryList, with threading applied by
     * ObserveOnMapper.applySchedulers. An error from either step reaches onError, which passes
     * null to the callback, so the caller gets one answer either way.
     */
    private void loadHistory(AsyncCallback<List> callback) {
        Observable.<List<BookReadHistory>>create(emitter -> queryBookHistory(emitter))
                .<List<Object>>map(bookHistoryList -> buildHistoryList(bookHistoryList))
                .compose(ObserveOnMapper::applySchedulers).subscribe(new Observer<List<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        historyDisposable = d;
                        DebugLogUtil.debug(TAG, "queryBookHistoryList.onSubscribe");
                    }

                    @Override
                    public void onNext(List<Object> dataList) {
                        DebugLogUtil.debug(TAG, "queryBookHistoryList.onNext");
                        AsyncCallback.invoke(callback, dataList);
                        if (DebugLogUtil.isDebug()) {
                            BooksModelManager.logBooks("queryBookHistoryList", dataList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AsyncCallback.invoke(callback, null);
                        DebugLogUtil.debug(TAG, "queryBookHistoryList.onError");
                        if (DebugLogUtil.isDebug()) {
                            Log.d("devlog", "queryBookHistoryList.onError", e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the binding's own views; clicks from any other
        // view are ignored.
        if (v == binding.btnClose) {
            finish();
        } else if (v == binding.tvClear) {
            showClearDialog();
        }
    }

    /**
     * Counts each confirmed clear under the event "clear_history_data".
     */
    private void report() {
        EventReporter.onEvent(MyApplication.getInstance(), "clear_history_data",
                DataMap.create().putInt("delete", 1));
    }

    /**
     * 清空所有历史记录
     */
    private void clearAllHistory() {
        // Soft delete: rows are set to DelStatus 1 instead of being removed, and because
        // queryBookHistory reads only rows at 0, cleared history stays hidden on the next load.
        // The update is handed to AsyncExecutor as a BackgroundTask rather than run inside the
        // dialog callback.
        AsyncExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doInBackground() {
                DebugLogUtil.debug(TAG, "removeAllBookHistory(删除历史数据) <start>");

                // The column name comes from the greenDAO property, so the raw SQL follows the
                // generated schema; only the table name is written by hand.
                Property propertyDelStatus = BookHistoryBeanDao.Properties.DelStatus;
                final String sql = "update BOOK_HISTORY_BEAN"
                        + " set " + propertyDelStatus.columnName + " = " + 1
                        + " where " + propertyDelStatus.columnName + " = " + 0 + ";";
                DaoManager.getDaoSession().getDatabase().execSQL(sql);

                DebugLogUtil.debug(TAG, "removeAllBookHistory(删除历史数据) <end>");
            }
        });
    }

}
