package loader;

import androidx.lifecycle.MutableLiveData;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.reader.bean.BookChapterBean;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import java.util.List;

import app.novel.api.NetworkClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a book's chapter list from the server (chapterlist.do) into the given LiveData. The server
 * sends id and name; the place in the list is the chapter's index. An error or a failed answer
 * posts null.
 */
public class ChapterLoader {
    private static final String TAG = "ChapterLoader";

    public void loadChapters(BookInfoBean bookInfo, MutableLiveData<List<BookChapterBean>> target) {
        NetworkClient.getApiService()
                .getChapterList(bookInfo.getBookId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            List<BookChapterBean> chapters = response.code == 0 ? response.data : null;
                            for (int i = 0; chapters != null && i < chapters.size(); i++) {
                                chapters.get(i).setCurChapterIndex(i);
                                chapters.get(i).setBookId(bookInfo.getBookId());
                            }
                            target.setValue(chapters);
                        },
                        throwable -> {
                            DebugLogUtil.debug(TAG, "loadChapters error: " + throwable);
                            target.setValue(null);
                        });
    }
}
