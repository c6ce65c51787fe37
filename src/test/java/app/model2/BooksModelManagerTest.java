/*
 * Checks BooksModelManager against the greenDAO session from DaoManager. openNovel writes the
 * book's read history, loadRecentReadBook reads the newest read book back, and cleanInvalidData
 * prunes histories, books and chapters. After each action, forget detaches every DAO's cached
 * entities, so the asserts read rows from the database rather than objects still held by the
 * session. The Activity built in setUp is passed to openNovel, and DAY is used to age history
 * rows.
 */
package app.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.smart.app.jijia.novel.dao.BookHistoryBeanDao;
import com.smart.app.jijia.novel.reader.bean.BookChapterBean;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import androidx.annotation.Nullable;

import app.common.AsyncCallback;
import app.dao.NovelDaoSession;
import app.data.BookRepository;
import app.data.dao.BookInfoStore;
import app.model.ReaderBookInfo;
import app.novel.model2.BookReadHistory;
import db.BookShelfDao;
import db.DaoManager;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Opening a book from its chapter list stores the book and its reading history; the recent-read
 * bar and the reader load them back. The cleaner keeps what is read or on the shelf.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BooksModelManagerTest {
    /**
     * One day in milliseconds: 24 × 3600 = 86,400 as an int, then × 1000L gives 86,400,000 as a
     * long. The long matters because 40 * DAY = 3,456,000,000 would overflow an int.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private Activity activity;

    @Before
    public void setUp() {
        // The models' Rx work runs at once on the test thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // openNovel needs an Activity, so setUp builds a fully set-up one through Robolectric.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void anOpenedBookItsChaptersAndItsHistoryComeBack() {
        BookInfoBean book = book("b1");
        book.setCurChapterName("Two");
        // The chapter list screen stores the book, the reader its chapters.
        new BookInfoStore().save(book);
        // The chapters are inserted index 1 first, yet the assert below expects "One" (index 0)
        // first, so getChapterList must return chapters sorted by index.
        DaoManager.getInstance().getBookChapterBeanDao().insertOrReplaceInTx(Arrays.asList(
                chapter("b1", 1, "c2", "Two"), chapter("b1", 0, "c1", "One")));

        BooksModelManager.getInstance().openNovel(activity, book, 1, "default");
        // Detach the cached entities so the history and book read below come from stored rows, not
        // from the objects openNovel just touched.
        forget(DaoManager.getInstance());

        BookReadHistory history = DaoManager.getInstance().getBookHistoryBeanDao().queryBuilder()
                .where(BookHistoryBeanDao.Properties.BookId.eq("b1")).unique();
        // A freshly opened book's history has a read time and delStatus 0, the value the next test
        // restores after marking a history with 1.
        assertNotNull(history.getLastReadTime());
        assertEquals(0, history.getDelStatus());
        BookInfoBean recent = recentReadBook();
        assertEquals("b1", recent.getBookId());
        // The recent-read book must carry the chapter name that was set before it was saved.
        assertEquals("Two", recent.getCurChapterName());
        List<BookChapterBean> chapters = BookRepository.getChapterList("b1");
        assertEquals(Arrays.asList("One", "Two"), Arrays.asList(chapters.get(0).getUrl(), chapters.get(1).getUrl()));
    }

    @Test
    public void reopeningAClearedBookBringsItsHistoryBack() {
        BookInfoBean book = book("b1");
        // Opening with a null chapter argument must still create the history row that the next
        // line loads.
        BooksModelManager.getInstance().openNovel(activity, book, null, "default");
        BookReadHistory history = DaoManager.getInstance().getBookHistoryBeanDao().loadAll().get(0);
        history.setDelStatus(1);
        DaoManager.getInstance().getBookHistoryBeanDao().update(history);

        BooksModelManager.getInstance().openNovel(activity, book, null, "default");
        forget(DaoManager.getInstance());

        List<BookReadHistory> rows = DaoManager.getInstance().getBookHistoryBeanDao().loadAll();
        // Reopening reuses the book's single history row instead of adding a second one, and puts
        // its delStatus back to 0.
        assertEquals(1, rows.size());
        assertEquals(0, rows.get(0).getDelStatus());
    }

    @Test
    public void theCleanerDropsOldClearedHistoryAndTheBooksNoOneKeeps() {
        NovelDaoSession session = DaoManager.getInstance();
        long now = System.currentTimeMillis();
        // Five books with one chapter each: three get history rows, "shelf" goes on the shelf, and
        // "orphan" has neither.
        for (String id : new String[]{"cleared-old", "cleared-recent", "kept-old", "shelf", "orphan"}) {
            new BookInfoStore().save(book(id));
            session.getBookChapterBeanDao().insert(chapter(id, 0, id + "-c1", "One"));
        }
        // Two rows carry 1 in their last position and one carries 0; their read times are 40 days
        // or 1 day before now.
        session.getBookHistoryBeanDao().insertInTx(Arrays.asList(
                new BookReadHistory(null, "cleared-old", now - 40 * DAY, 0, 1),
                new BookReadHistory(null, "cleared-recent", now - DAY, 0, 1),
                new BookReadHistory(null, "kept-old", now - 40 * DAY, 0, 0)));
        BookRepository.addBook(new ReaderBookInfo(book("shelf")));

        BooksModelManager.getInstance().cleanInvalidData();
        forget(session);

        // Only cleared-old's row goes (3 rows become 2), so among rows with 1 in the last
        // position, one read 1 day ago stays and one read 40 days ago goes.
        assertEquals(2, session.getBookHistoryBeanDao().count());
        assertNull(BookRepository.getBook("cleared-old"));
        assertNull(BookRepository.getBook("orphan"));
        // Removing an unreferenced book also removes its chapters.
        assertEquals(0, BookRepository.getChapterList("orphan").size());
        // A book survives if it is referenced by a cleared history that is still recent, by a
        // history whose last value is 0, or by a shelf entry, and it keeps its chapter.
        for (String id : new String[]{"cleared-recent", "kept-old", "shelf"}) {
            assertNotNull(id, BookRepository.getBook(id));
            assertEquals(id, 1, BookRepository.getChapterList(id).size());
        }
        // The cleaner leaves the shelf's single entry in place.
        assertEquals(1, new BookShelfDao().queryAll().size());
    }

    /** The recent-read bar's query: it runs in the background and answers on the main thread. */
    private static BookInfoBean recentReadBook() {
        AtomicReference<BookInfoBean> result = new AtomicReference<>();
        BooksModelManager.getInstance().loadRecentReadBook(new AsyncCallback<BookInfoBean>() {
            @Override
            public void call(@Nullable BookInfoBean book) {
                result.set(book);
            }
        });
        // Polls for at most 5000 ms. Idling the main looper delivers the answer, and yielding lets
        // background work move on. On timeout the method returns null, which the caller's asserts
        // then reject.
        long deadline = System.currentTimeMillis() + 5000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return result.get();
    }

    private static BookInfoBean book(String id) {
        BookInfoBean book = new BookInfoBean(id);
        book.setBookName("Book " + id);
        book.setSource("siwei");
        return book;
    }

    private static BookChapterBean chapter(String bookId, int index, String chapterId, String name) {
        // Every chapter gets source "siwei", a null id, two false flags and two null trailing
        // values; only the book id, index, chapter id and name differ.
        return new BookChapterBean(null, "siwei", bookId, index, chapterId, name, false, false, null, null);
    }

    /** Drops the session's cached entities, so what follows is read from the database. */
    private static void forget(NovelDaoSession session) {
        // detachAll clears each DAO's identity scope, covering every DAO the session holds and not
        // only the ones a test touched.
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            dao.detachAll();
        }
    }
}
