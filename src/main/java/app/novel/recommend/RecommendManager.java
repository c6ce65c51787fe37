/*
 * Fetches book lists from NovelExternalApi for a placement position and turns each NovelBookInfo
 * into a RecommendBookInfo, deriving category and child-category names on the way. Results go back
 * to the caller through a listener callback. openNovel works in the other direction: it records
 * the chosen book in ReaderState, rebuilds a NovelBookInfo from it and opens the reader. It then
 * sends a click trace and an enter_reader analytics event. All access goes through the lazily
 * created singleton.
 */
package app.novel.recommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;

import java.util.ArrayList;
import java.util.List;

import analytics.EventReporter;
import app.novel.base.RecommendRequester;
import app.util.CommonUtils;

public class RecommendManager extends RecommendRequester {

    /**
     * Being volatile, the instance assigned inside the lock is seen fully constructed by other
     * threads that pass the unsynchronized check.
     */
    @SuppressLint("StaticFieldLeak")
    private volatile static RecommendManager instance;

    private RecommendManager() {
    }

    /**
     * Uses double-checked locking. The outer check skips the lock once the instance exists, and
     * the inner check stops two racing threads from each creating one.
     */
    public static RecommendManager getInstance() {
        if (instance == null) {
            synchronized (RecommendManager.class) {
                if (instance == null) instance = new RecommendManager();
            }
        }
        return instance;
    }

    /**
     * Sends a "show" trace tagged with source through NovelExternalApi.
     */
    public void reportShow(Context context, RecommendBookInfo recommendBookInfo, String source) {
        NovelExternalApi.onTraceReport("show", source);
    }

    /**
     * Maps position to the list type requested: 1 and 2 give media_recommend, 4 gives
     * media_bookshelf, 5 gives media_history, and any other value falls back to media_recommend.
     * size is passed through as the last argument of the fetch. listener may be null, in which
     * case the results are dropped.
     */
    public void loadRecommendNovels(final Context context, final int recommend_position, final int size, final RecommendListener listener) {
        String preference = "media_recommend";

        if (recommend_position == 2 || recommend_position == 1) {
            preference = "media_recommend";
        } else if (recommend_position == 4) {
            preference = "media_bookshelf";
        } else if (recommend_position == 5) {
            preference = "media_history";
        }
        DebugLogUtil.debug(TAG, "loadRecomendNovels..." + recommend_position);
        NovelExternalApi.getBookInfoListByType(context, preference, new NovelExternalApi.IBookInfoListService() {
            @Override
            public void getNovelBookInfoList(List<NovelBookInfo> bookList) {
                DebugLogUtil.debug(TAG, "loadRecomendNovels...end");
                List<RecommendBookInfo> translateList = new ArrayList<>();

                if (CommonUtils.isCollectionEmpty(bookList)) {
                    DebugLogUtil.debug(TAG, "loadRecomendNovels..11111." + recommend_position);
                    if (listener != null) {
                        listener.onResult(translateList);
                    }
                    return;
                }

                DebugLogUtil.debug(TAG, "loadRecomendNovels...end" + bookList.size());
                // Each book becomes one RecommendBookInfo in the same order. The numeric gid is
                // stored as its decimal string, and the requesting position is stamped on every
                // item.
                for (NovelBookInfo info : bookList) {
                    RecommendBookInfo recommend = new RecommendBookInfo();
                    recommend.setBookId(String.valueOf(info.gid));
                    recommend.setRecommendTxt(info.title);
                    recommend.setBookName(info.getName());
                    recommend.setBookImgUrl(info.coverUrl);
                    recommend.setBookAuthur(info.author);
                    recommend.setRecommend_position(recommend_position);
                    recommend.setCreativeTitle(info.displayText);
                    recommend.setCurrentChapterId(info.currentChapterId);
                    recommend.setCurrentChapterName(info.currentChapterName);
                    recommend.setProgress(info.progress);
                    recommend.setCategory(info.category);
                    DebugLogUtil.debug(TAG, "NovelInfo..." + info);
                    recommend.setPics(info.pics);

                    // Splits on underscores. With three or more parts, the second and third become
                    // name and child (e.g. "a_b_c_d" gives b and c). Two parts give the first and
                    // second. One part gives only the name, with an empty child. A null or empty
                    // category leaves both names unset.
                    if (!TextUtils.isEmpty(info.category)) {
                        String[] cateArray = info.category.split("_");
                        String cateName = "";
                        String cateChildName = "";
                        try {
                            if (cateArray.length >= 3) {
                                cateName = cateArray[1];
                                cateChildName = cateArray[2];
                            } else if (cateArray.length == 2) {
                                cateName = cateArray[0];
                                cateChildName = cateArray[1];
                            } else if (cateArray.length == 1) {
                                cateName = cateArray[0];
                            }
                            recommend.setCategoryName(cateName);
                            recommend.setChildcategoryName(cateChildName);
                        } catch (NumberFormatException e) {
                        }
                    }

                    translateList.add(recommend);
                }

                // The listener receives the whole converted list at once, after every book has
                // been mapped.
                if (listener != null) {
                    listener.onResult(translateList);
                }
                DebugLogUtil.debug(TAG, "loadRecomendNovels end....datas=" + translateList.size());
            }

        }, size);
    }

    /**
     * A null book is ignored. Otherwise the book is stored in ReaderState before the reader opens,
     * then its fields are copied back into a NovelBookInfo for the reader. The same cid is used
     * both to open the reader and as the click trace tag.
     */
    public void openNovel(Context context, RecommendBookInfo bookInfo, String cid, String from) {
        if (bookInfo == null) return;

        ReaderState.bookInfo = bookInfo;
        ReaderState.bookId = bookInfo.getBookId();
        DebugLogUtil.debug(TAG, "openNovel=" + bookInfo);
        NovelBookInfo novelBookInfo = new NovelBookInfo();
        novelBookInfo.setName(bookInfo.getBookName());
        novelBookInfo.setCoverUrl(bookInfo.getBookImgUrl());
        novelBookInfo.setAuthor(bookInfo.getBookAuthur());
        novelBookInfo.setProgress(bookInfo.getProgress());
        novelBookInfo.setCurrentChapterId(bookInfo.getCurrentChapterId());
        novelBookInfo.setCurrentChapterName(bookInfo.getCurrentChapterName());
        // A non-numeric book id is only logged. gid is then left unset, and the reader is still
        // opened.
        try {
            novelBookInfo.setGid(Long.parseLong(bookInfo.getBookId()));
        } catch (NumberFormatException e) {
            DebugLogUtil.error(TAG, "openNovel..." + e.getLocalizedMessage());
        }

        novelBookInfo.setDisplayText(bookInfo.getCreativeTitle());
        novelBookInfo.setCategory(bookInfo.getCategory());
        novelBookInfo.setTitle(bookInfo.getRecommendTxt());
        novelBookInfo.setPics(bookInfo.getPics());
        NovelExternalApi.openReader(context, novelBookInfo, cid);
        NovelExternalApi.onTraceReport("click", cid);

        // from is always reported. category is added only when the service category is non-empty.
        DataMap params =  DataMap.create()
                .putString("from", from);

        if (!TextUtils.isEmpty(bookInfo.getServiceCategory())) {
            params.putString("category", bookInfo.getServiceCategory());
        }

        EventReporter.onEvent(context, "enter_reader", params);
    }
}
