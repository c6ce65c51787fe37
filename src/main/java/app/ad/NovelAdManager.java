package app.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.CPUNovelAd;
import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import analytics.ReaderEvents;
import app.common.AsyncCallback;
import app.novel.model2.CachedBookInfo;

/**
 * The app's side of the Baidu novel SDK and the mobads novel view: its setup from the client
 * config, the books it recommends and keeps on its shelf, and the conversion between its books and
 * the app's BookInfoBean. Work that needs the SDK set up waits until the config has been applied.
 */
public class NovelAdManager {
    private static final String TAG = "NovelAdManager";

    private static final NovelAdManager instance = new NovelAdManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Run once the SDK is set up; guarded by this. */
    private final List<Runnable> pendingTasks = new ArrayList<>();
    private boolean ready = false;

    public interface OnCompleteListener {
        void onComplete();
    }

    private NovelAdManager() {
    }

    public static NovelAdManager getInstance() {
        return instance;
    }

    /**
     * Called with each client config applied; the first call releases the work waiting for the
     * SDK.
     */
    public void init(Context context, boolean auditing, String appSid, String subChannelId) {
        DebugLogUtil.debugFormat(TAG, "init auditing[%s] appSid[%s] subChannelId[%s]", auditing, appSid, subChannelId);
        List<Runnable> tasks;
        synchronized (this) {
            ready = true;
            tasks = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
        }
        for (Runnable task : tasks) {
            mainHandler.post(task);
        }
    }

    /**
     * The listener is called on the main thread once the SDK is set up.
     */
    public void init(@NonNull OnCompleteListener listener) {
        runWhenReady(listener::onComplete);
    }

    /**
     * Runs the task on the main thread now if the SDK is set up, else after the first init.
     */
    public void runWhenReady(@NonNull Runnable task) {
        synchronized (this) {
            if (!ready) {
                pendingTasks.add(task);
                return;
            }
        }
        mainHandler.post(task);
    }

    /**
     * Books the SDK recommends for the entry type, without the ones in excludeIds. An answer with
     * no new book is asked again, up to attempts times in all; the callback then gets what there
     * is, possibly an empty list.
     */
    public void getRecommendNovel(Context context, String type, int attempts, int count,
                                  @NonNull List<String> excludeIds, AsyncCallback<List<CachedBookInfo>> callback) {
        NovelExternalApi.getBookInfoListByType(context, type, new NovelExternalApi.IBookInfoListService() {
            @Override
            public void getNovelBookInfoList(List<NovelBookInfo> bookList) {
                List<CachedBookInfo> books = new ArrayList<>();
                if (bookList != null) {
                    for (NovelBookInfo novel : bookList) {
                        if (!excludeIds.contains(String.valueOf(novel.gid))) {
                            books.add(toCachedBook(novel));
                        }
                    }
                }
                DebugLogUtil.debugFormat(TAG, "getRecommendNovel type[%s] count[%d] got[%d] attemptsLeft[%d]",
                        type, count, books.size(), attempts - 1);
                if (books.isEmpty() && attempts > 1) {
                    getRecommendNovel(context, type, attempts - 1, count, excludeIds, callback);
                } else {
                    AsyncCallback.invoke(callback, books);
                }
            }
        }, count);
    }

    /**
     * Up to count books of the SDK's list of the given type, e.g. its shelf.
     */
    public void loadBooks(Context context, String type, int count, AsyncCallback<List<CachedBookInfo>> callback) {
        NovelExternalApi.getBookInfoListByType(context, type, new NovelExternalApi.IBookInfoListService() {
            @Override
            public void getNovelBookInfoList(List<NovelBookInfo> bookList) {
                List<CachedBookInfo> books = new ArrayList<>();
                if (bookList != null) {
                    for (NovelBookInfo novel : bookList) {
                        books.add(toCachedBook(novel));
                    }
                }
                DebugLogUtil.debugFormat(TAG, "loadBooks type[%s] count[%d] got[%d]", type, count, books.size());
                AsyncCallback.invoke(callback, books);
            }
        }, count);
    }

    private static CachedBookInfo toCachedBook(NovelBookInfo novel) {
        CachedBookInfo book = new CachedBookInfo(novel);
        book.setFromCache(false);
        return book;
    }

    /**
     * Reports that the SDK's reader is opened on one of its books from this entry.
     */
    public void reportOpen(BookInfoBean bookInfo, String from) {
        DebugLogUtil.debugFormat(TAG, "reportOpen [%s] from[%s]", bookInfo.getBookId(), from);
        ReaderEvents.reportOpenReaderSdkCall(from, bookInfo.getSource());
    }

    /**
     * The mobads novel view of the book city.
     */
    public CPUNovelAd createNovelAd(Activity activity, String appSid, String subChannelId, CPUNovelAd.CpuNovelListener listener) {
        return new CPUNovelAd(activity, appSid, subChannelId, listener);
    }

    /**
     * The SDK's form of a book; a book id that is no number leaves gid 0.
     */
    public static NovelBookInfo toNovelBookInfo(BookInfoBean bookInfo) {
        NovelBookInfo novel = new NovelBookInfo();
        try {
            novel.setGid(Long.parseLong(bookInfo.getBookId()));
        } catch (NumberFormatException e) {
            DebugLogUtil.error(TAG, "toNovelBookInfo " + e.getLocalizedMessage());
        }
        novel.setName(bookInfo.getBookName());
        novel.setTitle(bookInfo.getBookDesc());
        novel.setCoverUrl(bookInfo.getCover());
        novel.setAuthor(bookInfo.getAuthor());
        novel.setDisplayText(bookInfo.getDisplayText());
        novel.setCurrentChapterId(bookInfo.getCurChapterId());
        novel.setCurrentChapterName(bookInfo.getCurChapterName());
        novel.setCategory(bookInfo.getCategory());
        novel.setProgress(bookInfo.getProgress());
        novel.setPics(bookInfo.getPics());
        return novel;
    }

    /**
     * The SDK's category path split at "_", e.g. "a_b_c" gives [a, b, c]; null or empty gives an
     * empty list.
     */
    @NonNull
    public static List<String> parseCategory(@Nullable String category) {
        if (TextUtils.isEmpty(category)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(category.split("_")));
    }
}
