package contract;

import android.app.Activity;

import com.smart.app.jijia.novel.reader.bean.BookChapterBean;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import java.util.List;

import app.model.ReaderConfig;
import app.reader.presenter.ReadBookPresenter;

/**
 * What the reader screen asks of its presenter.
 */
public interface ReadBookContract {

    void initData(Activity activity);

    void initView(Activity activity);

    BookInfoBean getBookInfo();

    List<BookChapterBean> getChapterList();

    void setChapterList(List<BookChapterBean> chapterList);

    void saveProgress();

    void addToBookShelf(ReadBookPresenter.Callback callback);

    void addBookmark(ReaderConfig config);

    void deleteBookmark(ReaderConfig config);

    void release();
}
