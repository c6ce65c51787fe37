/*
 * Tests BookRepository against the greenDAO session from DaoManager. Chapters are written with
 * insertOrReplaceInTx and read back with getChapterList, and bookmarks are saved and deleted.
 * Between a write and the read, forget() detaches every DAO's cached entities, so the assertions
 * see the rows in the database rather than objects kept in memory.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.smart.app.jijia.novel.reader.bean.BookChapterBean;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.dao.NovelDaoSession;
import app.model.ReaderConfig;
import db.DaoManager;

/**
 * The reader's store: a chapter list saved again replaces its chapters and comes back in chapter
 * order; a deleted bookmark is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookRepositoryTest {

    @Test
    public void savingAChapterListAgainReplacesItChapterByChapter() {
        NovelDaoSession session = DaoManager.getInstance();
        // The first list holds chapters 0 and 1 of book b1, both without row ids.
        session.getBookChapterBeanDao().insertOrReplaceInTx(Arrays.asList(
                chapter("b1", 0, "c1", "One"), chapter("b1", 1, "c2", "Two")));
        // The server's list comes without row ids: the same chapters again, one renamed.
        session.getBookChapterBeanDao().insertOrReplaceInTx(Arrays.asList(
                chapter("b1", 2, "c3", "Three"), chapter("b1", 0, "c1", "One"), chapter("b1", 1, "c2", "Two, revised")));
        forget(session);

        List<BookChapterBean> chapters = BookRepository.getChapterList("b1");
        // Three entries are expected in index order, although index 2 was written first. The
        // revised name takes the place of the old one rather than sitting beside it.
        assertEquals(Arrays.asList("One", "Two, revised", "Three"),
                Arrays.asList(chapters.get(0).getUrl(), chapters.get(1).getUrl(), chapters.get(2).getUrl()));
    }

    @Test
    public void aDeletedBookmarkIsGone() {
        ReaderConfig bookmark = new ReaderConfig(100L, "b1", "Book One", "Two", 1, 4, "marked text");
        // The bookmark is saved under key 100, and load(100L) below reads it back through the
        // bookmark DAO.
        BookRepository.saveBookmark(bookmark);
        BookRepository.saveBookmark(new ReaderConfig(200L, "b1", "Book One", "Three", 2, 0, "more"));
        forget(DaoManager.getInstance());
        assertEquals("marked text", DaoManager.getInstance().getBookmarkBeanDao().load(100L).getFont());

        BookRepository.deleteBookmark(bookmark);

        assertNull(DaoManager.getInstance().getBookmarkBeanDao().load(100L));
        // Only the bookmark with key 200 remains, so the delete removed exactly one row.
        assertEquals(1, DaoManager.getInstance().getBookmarkBeanDao().count());
    }

    private static BookChapterBean chapter(String bookId, int index, String chapterId, String name) {
        return new BookChapterBean(null, "siwei", bookId, index, chapterId, name, false, false, null, null);
    }

    /** Drops the session's cached entities, so what follows is read from the database. */
    private static void forget(NovelDaoSession session) {
        // detachAll runs on every DAO of the session, not only on the one the test used.
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            dao.detachAll();
        }
    }
}
