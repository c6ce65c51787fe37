package db;

import com.smart.app.jijia.novel.dao.BookInfoBeanDao;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.NovelDaoSession;
import app.model.ReaderBookInfo;

/**
 * The bookshelf of the app's own books: a BOOK_SHELF_BEAN row per book id, the same rows the
 * reader's "add to shelf" writes and the cleaner keeps, with the book itself in BOOK_INFO_BEAN.
 * Every method touches the database: call it off the main thread.
 */
public class BookShelfDao {

    public boolean isInShelf(String bookId) {
        return bookId != null && DaoManager.getInstance().getBookShelfBeanDao().load(bookId) != null;
    }

    /**
     * A book already stored keeps its row, and with it the reading progress.
     */
    public void addToShelf(BookInfoBean book) {
        NovelDaoSession session = DaoManager.getInstance();
        session.runInTx(() -> {
            if (session.getBookInfoBeanDao().load(book.getBookId()) == null) {
                session.getBookInfoBeanDao().insert(book);
            }
            session.getBookShelfBeanDao().insertOrReplace(new ReaderBookInfo(book));
        });
    }

    /**
     * The books on the shelf, the one added last first. A shelf row whose book is gone is left
     * out.
     */
    public List<BookInfoBean> queryAll() {
        NovelDaoSession session = DaoManager.getInstance();
        List<ReaderBookInfo> shelf = session.getBookShelfBeanDao().loadAll();
        List<String> ids = new ArrayList<>();
        for (ReaderBookInfo it : shelf) {
            ids.add(it.getName());
        }
        List<BookInfoBean> books = new ArrayList<>();
        if (ids.isEmpty()) {
            return books;
        }
        Map<String, BookInfoBean> bookMap = new HashMap<>();
        for (BookInfoBean book : session.getBookInfoBeanDao().queryBuilder()
                .where(BookInfoBeanDao.Properties.BookId.in(ids)).list()) {
            bookMap.put(book.getBookId(), book);
        }
        for (String id : ids) {
            BookInfoBean book = bookMap.get(id);
            if (book != null) {
                books.add(book);
            }
        }
        Collections.reverse(books);
        return books;
    }

    public void saveAll(List<BookInfoBean> books) {
        DaoManager.getInstance().runInTx(() -> {
            for (BookInfoBean book : books) {
                addToShelf(book);
            }
        });
    }

    /**
     * Takes the books off the shelf; their rows in BOOK_INFO_BEAN stay for the reading history.
     */
    public void deleteAll(List<BookInfoBean> books) {
        List<String> ids = new ArrayList<>();
        for (BookInfoBean book : books) {
            ids.add(book.getBookId());
        }
        DaoManager.getInstance().getBookShelfBeanDao().deleteByKeyInTx(ids);
    }
}
