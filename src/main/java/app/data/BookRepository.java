package app.data;

import com.smart.app.jijia.novel.dao.BookChapterBeanDao;
import com.smart.app.jijia.novel.reader.bean.BookChapterBean;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import java.io.File;
import java.util.List;

import app.cache.CachePaths;
import app.dao.NovelDaoSession;
import app.model.ReaderBookInfo;
import app.model.ReaderConfig;
import db.BookShelfDao;
import db.DaoManager;

/**
 * The own reader's books, chapter lists and bookmarks in the database, and the place of its chapter
 * text on disk: one folder per book under CachePaths.cacheDir, named by buildCacheKey of
 * "bookName-tag", holding one file per chapter, named by buildCacheKey of "index-chapterName".
 */
public class BookRepository {

    /**
     * Strips the characters a file name may not hold.
     */
    public static String buildCacheKey(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|]", "");
    }

    public static Boolean isChapterCached(String bookName, String tag, BookChapterBean chapter, boolean locked) {
        File bookDir = new File(CachePaths.cacheDir + buildCacheKey(bookName + "-" + tag));
        return new File(bookDir, buildCacheKey(chapter.getIndex() + "-" + chapter.getUrl())).isFile();
    }

    public static BookInfoBean getBook(String bookId) {
        return DaoManager.getInstance().getBookInfoBeanDao().load(bookId);
    }

    /**
     * The books on the shelf, the one added last first.
     */
    public static List<BookInfoBean> getBookList() {
        return new BookShelfDao().queryAll();
    }

    public static List<BookChapterBean> getChapterList(String bookId) {
        return DaoManager.getInstance().getBookChapterBeanDao().queryBuilder()
                .where(BookChapterBeanDao.Properties.BookId.eq(bookId))
                .orderAsc(BookChapterBeanDao.Properties.CurChapterIndex)
                .list();
    }

    /**
     * Puts the book on the shelf, storing the book it carries as it is now.
     */
    public static void addBook(ReaderBookInfo book) {
        NovelDaoSession session = DaoManager.getInstance();
        session.runInTx(() -> {
            if (book.getBookInfo() != null) {
                session.getBookInfoBeanDao().insertOrReplace(book.getBookInfo());
            }
            session.getBookShelfBeanDao().insertOrReplace(book);
        });
    }

    public static void saveBookmark(ReaderConfig bookmark) {
        DaoManager.getInstance().getBookmarkBeanDao().insertOrReplace(bookmark);
    }

    public static void deleteBookmark(ReaderConfig bookmark) {
        DaoManager.getInstance().getBookmarkBeanDao().delete(bookmark);
    }
}
