/*
 * Shows the reading history as a vertical list, loading it off the main thread and interleaving ad
 * entries before handing it to the adapter. onCreate builds the list and adapter first, then
 * starts the load, whose result is posted back to the main looper so the views are only touched
 * there. The clear dialog empties both the stored history and the adapter, and updateEmptyView
 * runs again after every change so the placeholder follows the adapter's item count. Every ad
 * entry carries the same position id that onDestroy releases through the ad manager.
 */
package com.smart.app.jijia.novel.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.analysis.Analytics;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.novel.bookshelf.MyRecycleViewAdapter;
import com.smart.app.jijia.novel.data.BookHistoryStore;
import com.smart.app.jijia.novel.entity.AdBookInfo;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;
import com.smart.app.jijia.novel.net.network.NetworkConfig;
import task.AsyncExecutor;
import task.BackgroundTask;
import app.util.NetworkUtil;
import com.smart.app.jijia.novel.ui.HistoryDialog;
import com.smart.app.jijia.novel.widget.CustomRecyclerView;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.system.advertisement.JJAdManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordsReadingActivity extends BaseActivity implements View.OnClickListener {

    private CustomRecyclerView recyclerView;
    private LinearLayout emptyView;
    private MyRecycleViewAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        setContentView(R.layout.activity_history);
        recyclerView = findViewById(R.id.item_history);
        emptyView = findViewById(R.id.pic_nofile);
        initRecyclerView();
        loadHistoryData();
    }

    private void showClearHistoryDialog() {
        final HistoryDialog historyDialog = new HistoryDialog(RecordsReadingActivity.this);
        historyDialog.setMessage("确定要清除历史记录吗？");
        // Cancelling only records a "delete 0" event; the stored history is left untouched.
        historyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                DebugLogUtil.log("RecordsReadingActivity", "historyDialog_delete0");
                Analytics.onEvent(MyApplication.getAppContext(), "clear_history_data", DataMap.create().put("delete", 0));
            }
        });
        historyDialog.setConfirmButton("确认清除", new HistoryDialog.ClearConfirmListener() {
            @Override
            public void onConfirm() {
                historyDialog.dismiss();
                // The store is cleared before the adapter, so the list and storage agree;
                // updateEmptyView then sees no items and shows the placeholder when a network is
                // available.
                BookHistoryStore.clearAll();
                adapter.clearData();
                updateEmptyView();
                DebugLogUtil.log("RecordsReadingActivity", "historyDialog_delete1");
                Analytics.onEvent(MyApplication.getAppContext(), "clear_history_data", DataMap.create().put("delete", 1));
            }
        });
        historyDialog.show();
    }

    private void loadHistoryData() {
        AsyncExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doInBackground() {
                final List<RecommendBookInfo> histories = BookHistoryStore.getHistory();
                // The returned list is reversed in place, so the screen shows it in the opposite
                // of the store's order.
                Collections.reverse(histories);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Widened to List<Object> so ad entries of another type can be mixed in
                        // with the books.
                        List<Object> bookHistoryDatas = new ArrayList();
                        for (RecommendBookInfo bookHistoryData : histories) {
                            DebugLogUtil.log("RecordsReadingActivity", "getHistoryDataFromDB.point.." + bookHistoryData.getBookName());
                            bookHistoryDatas.add(bookHistoryData);
                        }

                        // Data is set only into an empty adapter and only when history exists;
                        // with no history the recycler view's visibility is left as it was and
                        // only the empty view is updated.
                        if (adapter.getItemCount() <= 0 && bookHistoryDatas.size() > 0) {
                            bookHistoryDatas = insertAds(bookHistoryDatas);
                            DebugLogUtil.log("RecordsReadingActivity", " bookHistoryDatas: " + bookHistoryDatas);
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.setData(bookHistoryDatas);
                        }
                        updateEmptyView();
                    }
                });
            }
        });
    }

    /**
     * Splits the records into pages of ten and inserts one ad per configured slot in 1..10 on each
     * page, shifting indexes by the ads already added. Example with 25 records and slots [3, 7]:
     * pageCount is 3 and adCount is 2; page 0 puts ads at 3 and 8, page 1 at 15 and 20, page 2 at
     * 27, while its second slot gives 32, which exceeds the 30-item list and is skipped. The list
     * is changed in place and also returned.
     */
    private List<Object> insertAds(List<Object> bookBrowseRecords) {
        // Sorting a copy keeps the slots ascending, which the pageAds shift relies on, without
        // reordering the configured list.
        ArrayList<Integer> adPositions = new ArrayList<>(NetworkConfig.getInstance().getAdPositions());
        Collections.sort(adPositions);
        int pageCount = (bookBrowseRecords.size() / 10) + (bookBrowseRecords.size() % 10 == 0 ? 0 : 1);

        // Slots outside 1..10 are ignored here and in the loop below, so adCount is the number of
        // ads a full page receives.
        int adCount = 0;
        for (int i = 0; i < adPositions.size(); i++) {
            Integer pos = adPositions.get(i);
            if (pos <= 10 && pos > 0) {
                adCount++;
            }
        }

        for (int i = 0; i < pageCount; i++) {
            int pageAds = 0;
            for (int j = 0; j < adPositions.size(); j++) {
                Integer pos = adPositions.get(j);
                if (pos <= 10 && pos > 0) {
                    // Shifts the slot past ads already inserted: pageAds accounts for earlier ones on
                    // this page, adCount * i for those on previous pages.
                    int offset = pos + i * 10 + pageAds + adCount * i;
                    // An offset equal to the size is allowed, so an ad may end the list; any
                    // larger offset is skipped.
                    if (bookBrowseRecords.size() >= offset) {
                        AdBookInfo adBookData = new AdBookInfo();
                        adBookData.setAdPositionId("C840");
                        adBookData.setAdKey("adsdf");
                        adBookData.setAdType(2);
                        adBookData.setDisplayStyle(5);
                        bookBrowseRecords.add(offset, adBookData);
                        pageAds++;
                    }
                }
            }
        }
        return bookBrowseRecords;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_Close) {
            finish();
        } else if (id == R.id.text_clean) {
            showClearHistoryDialog();
        }
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        recyclerView.setFlingVelocityYRatio(0.6f);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MyRecycleViewAdapter(this, new ArrayList<>(),new Size(0, 0), false);
        adapter.attachRecyclerView(recyclerView);
        //设置适配器
        recyclerView.setAdapter(adapter);
        // Runs before the background load delivers data, so with a network the placeholder can
        // show until the posted callback updates it.
        updateEmptyView();
    }

    /**
     * With no items and no network the empty view keeps whatever visibility it already has.
     */
    private void updateEmptyView() {
        if (adapter.getItemCount() <= 0) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases ads by the same position id that insertAds gives every AdBookInfo.
        List<String> currentADAdapterPositionId = new ArrayList<>();
        currentADAdapterPositionId.add("C840");
        JJAdManager.getInstance().onDestroy(currentADAdapterPositionId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
