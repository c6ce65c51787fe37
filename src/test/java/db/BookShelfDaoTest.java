package db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.dao.NovelDaoSession;
import app.data.BookRepository;
import app.model.ReaderBookInfo;

/**
 * The shelf as the detail screen and the bookshelf tab use it: add, ask, list, remove.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookShelfDaoTest {
    private final BookShelfDao shelf = new BookShelfDao();

    @Test
    public void booksGoOnTheShelfAndComeOff() {
        BookInfoBean first = book("b1");
        BookInfoBean second = book("b2");
        assertFalse(shelf.isInShelf("b1"));

        shelf.addToShelf(first);
        shelf.saveAll(Collections.singletonList(second));
        // The reader's "add to shelf" puts its book on the same shelf.
        BookRepository.addBook(new ReaderBookInfo(book("b3")));

        assertTrue(shelf.isInShelf("b1"));
        List<BookInfoBean> books = shelf.queryAll();
        assertEquals(Arrays.asList("b3", "b2", "b1"), ids(books));

        shelf.deleteAll(Arrays.asList(first, book("b3")));

        assertFalse(shelf.isInShelf("b1"));
        assertEquals(Collections.singletonList("b2"), ids(shelf.queryAll()));
        // Off the shelf, the book itself stays for the reading history.
        assertNotNull(BookRepository.getBook("b1"));
    }

    @Test
    public void addingAStoredBookKeepsItsProgress() {
        BookInfoBean read = book("b1");
        read.setCurChapterIndex(7);
        BookRepository.addBook(new ReaderBookInfo(read));
        shelf.deleteAll(Collections.singletonList(read));
        forget(DaoManager.getInstance());

        // The detail screen's copy of the book knows nothing of the reading.
        shelf.addToShelf(book("b1"));
        forget(DaoManager.getInstance());

        assertEquals(7, shelf.queryAll().get(0).getCurChapterIndex());
    }

    private static BookInfoBean book(String id) {
        BookInfoBean book = new BookInfoBean(id);
        book.setBookName("Book " + id);
        book.setSource("siwei");
        return book;
    }

    private static List<String> ids(List<BookInfoBean> books) {
        String[] ids = new String[books.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = books.get(i).getBookId();
        }
        return Arrays.asList(ids);
    }

    /** Drops the session's cached entities, so what follows is read from the database. */
    private static void forget(NovelDaoSession session) {
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            dao.detachAll();
        }
    }
}
