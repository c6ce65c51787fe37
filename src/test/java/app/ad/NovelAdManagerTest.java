/*
 * Tests how NovelAdManager uses the novel SDK. runWhenReady holds work until init, loadBooks lists
 * the books opened through NovelExternalApi.openReader for a source, and getRecommendNovel leaves
 * out the ids it is given. Results arrive through AsyncCallback on the main looper. answer() idles
 * the looper and turns the last list received from CachedBookInfo into BookInfoBean. Both tests
 * use the manager returned by getInstance().
 */
package app.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.common.AsyncCallback;
import app.novel.model2.CachedBookInfo;

/** The Baidu novel SDK as the shelf and the recommendations use it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NovelAdManagerTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private static BookInfoBean book(String id, String name, String category) {
        BookInfoBean bean = new BookInfoBean(id);
        bean.setBookName(name);
        bean.setCategory(category);
        return bean;
    }

    /**
     * Idling first runs any pending callbacks. Only the last answer is used, and earlier answers
     * in the list are ignored.
     */
    private List<BookInfoBean> answer(List<List<CachedBookInfo>> answers) {
        shadowOf(Looper.getMainLooper()).idle();
        List<BookInfoBean> books = new ArrayList<>();
        for (CachedBookInfo cached : answers.get(answers.size() - 1)) {
            books.add(cached.getBookInfo());
        }
        return books;
    }

    @Test
    public void theShelfWaitsForTheConfigAndListsTheBooksOpenedInTheSdk() {
        NovelAdManager manager = NovelAdManager.getInstance();
        List<String> ran = new ArrayList<>();
        manager.runWhenReady(() -> ran.add("shelf"));
        shadowOf(Looper.getMainLooper()).idle();
        // Before init the task is held rather than run. The assertion after init shows that it was
        // not dropped either.
        assertEquals(List.of(), ran);

        manager.init(context, false, "sid", "sub");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("shelf"), ran);

        // The category strings set up the split checked below. "x_Fantasy_Magic" is expected to
        // give class Fantasy and child class Magic, so the first underscore segment is dropped,
        // while "Romance" has no underscore and gives class Romance.
        NovelExternalApi.openReader(context, NovelAdManager.toNovelBookInfo(book("101", "First", "x_Fantasy_Magic")), "media_bookshelf");
        NovelExternalApi.openReader(context, NovelAdManager.toNovelBookInfo(book("102", "Second", "Romance")), "media_bookshelf");
        List<List<CachedBookInfo>> answers = new ArrayList<>();
        manager.loadBooks(context, "media_bookshelf", 50, new AsyncCallback<List<CachedBookInfo>>() {
            @Override
            public void call(List<CachedBookInfo> value) {
                answers.add(value);
            }
        });
        List<BookInfoBean> shelf = answer(answers);

        // The latest opened first, each as the SDK's book with its category path split.
        assertEquals(2, shelf.size());
        // "Second" was opened last, so it comes first in the list.
        assertEquals("Second", shelf.get(0).getBookName());
        assertEquals("Romance", shelf.get(0).getClassName());
        assertEquals("101", shelf.get(1).getBookId());
        assertEquals("baidusdk", shelf.get(1).getSource());
        assertEquals("Fantasy", shelf.get(1).getClassName());
        assertEquals("Magic", shelf.get(1).getChildClassName());
    }

    @Test
    public void recommendationsLeaveOutTheBooksAlreadyShownAndAnEmptyAnswerIsAskedAgain() {
        NovelAdManager manager = NovelAdManager.getInstance();
        NovelExternalApi.openReader(context, NovelAdManager.toNovelBookInfo(book("201", "Shown", "")), "media_recommend");
        NovelExternalApi.openReader(context, NovelAdManager.toNovelBookInfo(book("202", "New", "")), "media_recommend");
        List<List<CachedBookInfo>> answers = new ArrayList<>();
        AsyncCallback<List<CachedBookInfo>> callback = new AsyncCallback<List<CachedBookInfo>>() {
            @Override
            public void call(List<CachedBookInfo> value) {
                answers.add(value);
            }
        };

        // Book 201 is in the excluded list, so only book 202 is expected back.
        manager.getRecommendNovel(context, "media_recommend", 3, 10, List.of("201"), callback);
        List<BookInfoBean> books = answer(answers);
        assertEquals(1, books.size());
        assertEquals("New", books.get(0).getBookName());

        // Nothing new: after the retries the callback is answered once, with an empty list.
        manager.getRecommendNovel(context, "media_recommend", 3, 10, List.of("201", "202"), callback);
        shadowOf(Looper.getMainLooper()).idle();
        // With both ids excluded, the retries are expected to end in one empty list, so answers
        // grows by exactly one.
        assertEquals(2, answers.size());
        assertEquals(List.of(), answers.get(1));
    }
}
