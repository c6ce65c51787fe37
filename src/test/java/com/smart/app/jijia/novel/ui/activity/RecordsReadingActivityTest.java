/*
 * Tests the reading-history screen in two ways. The first test reads two books through the
 * Recommend list and their detail screens, then opens the history from the main screen. It checks
 * the row order, the intent a row starts, the clear dialog with cancel and confirm, and the soft
 * delete stored in the database. The second test inserts history rows straight into the DAO, opens
 * the screen on its own and reads the adapter's view types to see where ad rows fall. Each test
 * gets a fresh process, the minors auto-show turned off and an earlier agreement, so launches go
 * through the splash.
 */
package com.smart.app.jijia.novel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.AppHarness;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.reader.view.activity.ReadBookActivity;
import com.smart.app.jijia.novel.ui.viewholder.BaseViewHolder;
import com.smart.app.jijia.novel.widget.ErrorPageView;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.dao.BookInfoStore;
import app.model2.AdConfigManager;
import app.novel.model2.BookReadHistory;
import db.DaoManager;

/** Reading history: the books read, newest first, with ad rows; open one; clear the list. */
@RunWith(RobolectricTestRunner.class)
public class RecordsReadingActivityTest {

    @BeforeClass
    public static void startServer() {
        // Called once for the class before any setUp; each setUp then asks the harness for the
        // server again to edit its config.
        AppHarness.server();
    }

    @Before
    public void setUp() {
        AppHarness.freshProcess();
        AppHarness.server().config().getAsJsonObject("common").addProperty("minorsModeAutoShow", false);
        AppHarness.agreedBefore();
    }

    @Test
    public void historyShowsTheBooksReadOpensOneAndClearsAfterConfirm() {
        ActivityController<Activity> main = AppHarness.launch();
        // Waits out the splash so the Recommend list is laid out before read() searches it for a
        // book.
        AppHarness.advance(Duration.ofSeconds(6));
        read(main.get(), "b1001");
        // b1003 is read after b1001, so its read is newer and it must be listed first.
        read(main.get(), "b1003");

        Activity history = openHistory(main.get());
        RecyclerView rv = history.findViewById(R.id.rv);
        assertEquals("newest first", Arrays.asList("b1003", "b1001"), shownBookIds(rv));

        // Child 1 is b1001, the older book, by the order just checked; with only two books no ad
        // row sits between them. The started intent carries the id in its bookId extra.
        AppHarness.click(rv.getChildAt(1));
        Intent reader = shadowOf(history).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("b1001", reader.getStringExtra("bookId"));

        // Cancel once: the list stays.
        AppHarness.click(history.findViewById(R.id.tvClear));
        // The first clear is cancelled, and the dialog must close with both rows still in the
        // adapter.
        Dialog dialog = AppHarness.latestDialog();
        assertEquals("确定要清除历史记录吗？", ((TextView) dialog.findViewById(com.bun.miitmdid.R.id.message)).getText().toString());
        AppHarness.click(dialog.findViewById(R.id.negativeTextView));
        assertFalse(dialog.isShowing());
        assertEquals(2, rv.getAdapter().getItemCount());

        AppHarness.click(history.findViewById(R.id.tvClear));
        AppHarness.click(AppHarness.latestDialog().findViewById(R.id.positiveTextView));
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEmptyState(history);
        // A soft delete: the rows stay, marked deleted (read from the database, not the cache).
        DaoManager.getInstance().getBookHistoryBeanDao().detachAll();
        // Both history rows are still stored and each has delStatus 1 while the list shows none,
        // so the screen leaves out rows with that status.
        List<BookReadHistory> rows = DaoManager.getInstance().getBookHistoryBeanDao().loadAll();
        assertEquals(2, rows.size());
        for (BookReadHistory row : rows) {
            assertEquals(1, row.getDelStatus());
        }

        history.finish();
        // Reopening builds a new history activity, and it must also come up empty, so the clear is
        // stored and not only applied to the old adapter.
        assertEmptyState(openHistory(main.get()));
    }

    @Test
    public void adRowsFollowTheConfiguredPositionsCountingOnlyBooksShown() {
        // The config server's history ad positions; past ten rows they repeat every ten.
        assertEquals("[3]", AppHarness.server().config().get("rhiap").toString());
        // The expected row string below depends on the server's rhiap value [3], checked just
        // above.
        AdConfigManager.getInstance().requestConfig();
        // The first request of a run can take a few seconds.
        for (int i = 0; i < 30 && AdConfigManager.getInstance().getCfgResponse().isLoaded(); i++) {
            AppHarness.idle();
        }
        // Read times step back one second per book, so b1 is newest and b14 oldest, and the list
        // order is b1 to b14 with b5 left out.
        long now = System.currentTimeMillis();
        List<BookReadHistory> histories = new ArrayList<>();
        for (int i = 1; i <= 14; i++) {
            // The fifth history has no book info left: it is not shown and not counted.
            if (i != 5) {
                new BookInfoStore().save(book("b" + i, "Book " + i));
            }
            histories.add(new BookReadHistory(null, "b" + i, now - i * 1000L, 0, 0));
        }
        // All fourteen history rows are inserted in one transaction, including b5, whose book info
        // was never saved.
        DaoManager.getInstance().getBookHistoryBeanDao().insertInTx(histories);

        // Built directly rather than from the main screen, so this test has no launch, splash or
        // agreement step.
        Activity history = Robolectric.buildActivity(RecordsReadingActivity.class).setup().get();
        AppHarness.idle();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) history.findViewById(R.id.rv)).getAdapter();
        // Worked trace of the expected string: b1, b2, b3, then an ad; then ten shown books, b4
        // and b6 to b14; then an ad after the 13th shown book, which is 3 plus 10. Because b5 is
        // skipped, the second ad lands after b14, not after b13.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // View type 2 counts as an ad row and any other type as a book, giving one letter per
            // adapter position.
            rows.append(adapter.getItemViewType(i) == 2 ? "A" : "b");
        }
        // 13 books: ads after the 3rd and the 13th, none after the 10th.
        assertEquals("bbbAbbbbbbbbbbA", rows.toString());
    }

    /** Taps the book in the Recommend list, then "read" on its detail page. */
    private static void read(Activity main, String bookId) {
        // The click on the book's row starts its detail screen, and follow(main) yields that
        // started screen.
        AppHarness.click(findBook(main.findViewById(R.id.rv), bookId));
        Activity detail = AppHarness.follow(main).get();
        AppHarness.click(detail.findViewById(R.id.detail_btn_read));
        // One second of fake time lets the read action run before the next book is read.
        AppHarness.advance(Duration.ofSeconds(1));
    }

    /**
     * Depth-first search for the RecyclerView row whose holder is a BaseViewHolder holding a
     * BookInfoBean with this id; rows that do not match are still searched inside, and the result
     * is null when no row matches.
     */
    private static View findBook(View view, String bookId) {
        if (view.getParent() instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) view.getParent()).getChildViewHolder(view);
            Object data = holder instanceof BaseViewHolder ? ((BaseViewHolder<?>) holder).getData() : null;
            if (data instanceof BookInfoBean && bookId.equals(((BookInfoBean) data).getBookId())) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findBook(((ViewGroup) view).getChildAt(i), bookId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity openHistory(Activity main) {
        // Uses the Recommend tab's history button; the instanceof check fails the test if a
        // different screen was started.
        AppHarness.click(main.findViewById(R.id.recommend_history));
        Activity history = AppHarness.follow(main).get();
        assertTrue(history instanceof RecordsReadingActivity);
        return history;
    }

    private static void assertEmptyState(Activity history) {
        // Shared by the check after clearing and the check after reopening, so both require the
        // same visible error page and text.
        ErrorPageView errorPage = history.findViewById(R.id.errorPage);
        assertEquals(View.VISIBLE, errorPage.getVisibility());
        assertEquals("暂无数据", errorPage.getTextView().getText().toString());
    }

    private static List<String> shownBookIds(RecyclerView rv) {
        List<String> ids = new ArrayList<>();
        // Only attached children are read, so this lists the rows laid out on screen; ad rows hold
        // no BookInfoBean and are left out.
        for (int i = 0; i < rv.getChildCount(); i++) {
            Object data = ((BaseViewHolder<?>) rv.getChildViewHolder(rv.getChildAt(i))).getData();
            if (data instanceof BookInfoBean) {
                ids.add(((BookInfoBean) data).getBookId());
            }
        }
        return ids;
    }

    private static BookInfoBean book(String id, String name) {
        // Every test book gets source siwei.
        BookInfoBean book = new BookInfoBean(id);
        book.setBookName(name);
        book.setSource("siwei");
        return book;
    }
}
