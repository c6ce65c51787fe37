/*
 * Checks that BookRecModel's plate cache round-trips: saveRecBooks stores one list of
 * recommendations per plate id, and queryRecBooksFromDb reads them back for a list of PlateBeans
 * through an AsyncCallback. setUp swaps the Rx io and main-thread schedulers for trampoline, so
 * the query's callback has run before the query helper returns. Stored books in BookInfoStore are
 * shared with the cache, which is why earlier reading progress has to survive a save. The helpers
 * give each recommendation its plate id and its position as rank, and name each book "Book " plus
 * its id.
 */
package app.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.google.gson.Gson;
import com.smart.app.jijia.novel.bean.PlateBean;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import androidx.annotation.Nullable;

import app.common.AsyncCallback;
import app.data.dao.BookInfoStore;
import app.novel.model2.BookRecommendation;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The recommend tab's cache: the plates' books are saved after a fetch and read back, plate by
 * plate, before the next fetch answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookRecModelTest {
    private final BookRecModel model = new BookRecModel();

    @Before
    public void setUp() {
        // Trampoline runs io work on the calling thread, so query can read the AtomicReference
        // right after queryRecBooksFromDb returns instead of waiting.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Resetting keeps the trampoline handlers from leaking into other test classes run in the
        // same JVM.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void savedPlatesComeBackWithTheirBooks() {
        HashMap<String, List<BookRecommendation>> fetched = new HashMap<>();
        fetched.put("zbtj", recommendations("zbtj", "b1", "b2"));
        // b2 is in both plates; the asserts below expect two entries for each plate, so a shared
        // book is counted in every plate that lists it.
        fetched.put("jpxs", recommendations("jpxs", "b2", "b3"));
        model.saveRecBooks(fetched);

        HashMap<String, List<BookRecommendation>> cached = query("zbtj", "jpxs");

        assertEquals(2, cached.get("zbtj").size());
        assertEquals(2, cached.get("jpxs").size());
        // Each cached entry must come back joined to its book: same id, and the name that the book
        // helper built from it.
        for (BookRecommendation it : cached.get("jpxs")) {
            assertNotNull(it.getBookInfo());
            assertEquals(it.getBookId(), it.getBookInfo().getBookId());
            assertEquals("Book " + it.getBookId(), it.getBookInfo().getBookName());
        }
    }

    @Test
    public void aPlateSavedAgainIsReplacedAndStoredBooksKeepTheirProgress() {
        // A book already stored at chapter 9 stands for one the user has read; the plate saves
        // below must not overwrite that progress.
        BookInfoBean read = book("b1");
        read.setCurChapterIndex(9);
        new BookInfoStore().save(read);
        HashMap<String, List<BookRecommendation>> first = new HashMap<>();
        first.put("zbtj", recommendations("zbtj", "b1", "b2", "b3"));
        first.put("jpxs", recommendations("jpxs", "b4"));
        model.saveRecBooks(first);

        HashMap<String, List<BookRecommendation>> again = new HashMap<>();
        again.put("zbtj", recommendations("zbtj", "b1", "b5"));
        // The second save carries only zbtj, so zbtj should become b1 and b5 (b2 and b3 dropped),
        // while jpxs keeps its one entry from the first save.
        model.saveRecBooks(again);
        HashMap<String, List<BookRecommendation>> cached = query("zbtj", "jpxs");

        List<String> zbtj = new ArrayList<>();
        for (BookRecommendation it : cached.get("zbtj")) {
            zbtj.add(it.getBookId());
            if ("b1".equals(it.getBookId())) {
                // b1 was saved twice as a recommendation, yet its chapter index is still the 9
                // stored before either save.
                assertEquals(9, it.getBookInfo().getCurChapterIndex());
            }
        }
        // The order of the cached list is not part of the contract, so ids are sorted by natural
        // order (null comparator) before comparing.
        zbtj.sort(null);
        assertEquals(Arrays.asList("b1", "b5"), zbtj);
        assertEquals(1, cached.get("jpxs").size());
    }

    /**
     * Builds each PlateBean by parsing JSON that sets only the "i" field to the plate id. Returns
     * whatever the callback set, which is null if the callback had not run by the time the query
     * returned.
     */
    private HashMap<String, List<BookRecommendation>> query(String... plateIds) {
        List<PlateBean> plates = new ArrayList<>();
        for (String id : plateIds) {
            plates.add(new Gson().fromJson("{\"i\":\"" + id + "\"}", PlateBean.class));
        }
        // The anonymous callback can capture only effectively final locals, so the result goes
        // through an AtomicReference.
        AtomicReference<HashMap<String, List<BookRecommendation>>> result = new AtomicReference<>();
        model.queryRecBooksFromDb(plates, new AsyncCallback<HashMap<String, List<BookRecommendation>>>() {
            @Override
            public void call(@Nullable HashMap<String, List<BookRecommendation>> map) {
                result.set(map);
            }
        });
        return result.get();
    }

    /**
     * Rank is the book's position in bookIds, starting at 0: for ("zbtj", "b1", "b5"), b1 gets
     * rank 0 and b5 gets rank 1.
     */
    private static List<BookRecommendation> recommendations(String plateId, String... bookIds) {
        List<BookRecommendation> list = new ArrayList<>();
        for (int i = 0; i < bookIds.length; i++) {
            BookRecommendation it = new BookRecommendation(book(bookIds[i]));
            it.setPlateId(plateId);
            it.setRank(i);
            list.add(it);
        }
        return list;
    }

    private static BookInfoBean book(String id) {
        BookInfoBean book = new BookInfoBean(id);
        book.setBookName("Book " + id);
        book.setSource("siwei");
        return book;
    }
}
