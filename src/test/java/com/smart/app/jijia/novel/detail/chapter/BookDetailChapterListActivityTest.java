/*
 * Tests the chapter-list screen end to end. Each test starts a fresh app process through
 * AppHarness, then reaches the list by tapping the book in the main screen's pager and then the
 * contents block of its detail. They check the book header, the sort toggle, that a row opens
 * ReadBookActivity at its chapter with the book saved first, and the toast and empty list on a
 * failed chapter-list request. The local server is shared, so a failure injected by one test is
 * cleared after every test.
 */
package com.smart.app.jijia.novel.detail.chapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.AppHarness;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.reader.view.activity.ReadBookActivity;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import db.DaoManager;
import localserver.LocalServer;

/**
 * The full chapter list, opened from the contents block of a book's detail, which the Recommend
 * tab of the started app opens (b1001 "晨光咖啡馆", chapters c1-c3 on the local server).
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailChapterListActivityTest {
    /**
     * Shared server from AppHarness; failures set on it persist until reset.
     */
    private LocalServer server;

    @Before
    public void setUp() {
        // The process is reset before the server is fetched, so every test starts with no
        // singleton state left over from an earlier one.
        AppHarness.freshProcess();
        server = AppHarness.server();
    }

    @After
    public void serverBackUp() {
        // Passing 0 is how these tests take back a failWith status, so the next test gets the
        // normal chapter list.
        server.failWith("api/novel/book/chapterlist.do", 0);
    }

    @Test
    public void theListReversesAndARowOpensTheReaderAtItsChapter() {
        BookDetailChapterListActivity list = openList();
        TextView sort = list.findViewById(R.id.sort);
        RecyclerView rows = list.findViewById(R.id.chapterList);
        assertEquals("晨光咖啡馆", ((TextView) list.findViewById(R.id.bookName)).getText().toString());
        assertEquals("共3章", ((TextView) list.findViewById(R.id.chapterCount)).getText().toString());
        assertEquals("倒序", sort.getText().toString());
        // The list starts in ascending order, with the first chapter at row 0.
        assertEquals("第一章 六点的门铃", name(rows, 0));

        AppHarness.click(sort);
        assertEquals("正序", sort.getText().toString());
        // One tap reverses the order: the third chapter moves to row 0 and the first to row 2.
        assertEquals("第三章 少年的来意", name(rows, 0));
        assertEquals("第一章 六点的门铃", name(rows, 2));

        // Row 0 of the reversed list is the third chapter, so the reader must get chapterIndex 2,
        // its position in ascending order.
        AppHarness.click(rows.getChildAt(0));
        ReadBookActivity reader = AppHarness.<ReadBookActivity>follow(list).get();
        assertEquals(2, reader.getIntent().getIntExtra("chapterIndex", -1));
        assertEquals("第三章 少年的来意", ((TextView) reader.findViewById(R.id.tv_chapter_name)).getText().toString());
        // The book's row must exist in the database once the reader has been opened.
        BookInfoBean saved = DaoManager.getInstance().getBookInfoBeanDao().load("b1001");
        assertNotNull("the book was saved before the reader opened", saved);
    }

    @Test
    public void aSecondTapSortsAscendingAgain() {
        BookDetailChapterListActivity list = openList();
        TextView sort = list.findViewById(R.id.sort);
        RecyclerView rows = list.findViewById(R.id.chapterList);

        AppHarness.click(sort);
        AppHarness.click(sort);
        assertEquals("倒序", sort.getText().toString());
        assertEquals("第一章 六点的门铃", name(rows, 0));
        assertEquals("第三章 少年的来意", name(rows, 2));
    }

    @Test
    public void aFailedLoadSaysSoAndLeavesTheListEmpty() {
        // A 500 on the chapter-list endpoint makes the screen show its toast instead of rows.
        server.failWith("api/novel/book/chapterlist.do", 500);
        BookDetailChapterListActivity list = openList();

        assertEquals("未获取到书籍目录", ShadowToast.getTextOfLatestToast());
        // The adapter reports zero rows, not a stale or partial list.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.chapterList)).getAdapter().getItemCount());
    }

    /** Starts the app, taps the book in the Recommend tab, then the contents of its detail. */
    private BookDetailChapterListActivity openList() {
        AppHarness.agreedBefore();
        Activity main = AppHarness.launch().get();
        // Six seconds of fake time are given to the start sequence and the Recommend tab's load
        // before the title is searched for.
        AppHarness.advance(Duration.ofSeconds(6));
        View row = findText(main.findViewById(R.id.viewPager), "晨光咖啡馆");
        assertNotNull("the Recommend tab lists the book", row);
        // The matching TextView may have no listener of its own; climb to the first ancestor that
        // takes the click.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        AppHarness.click(row);
        Activity detail = AppHarness.follow(main).get();
        AppHarness.click(detail.findViewById(R.id.detail_bcv_contents));
        return AppHarness.<BookDetailChapterListActivity>follow(detail).get();
    }

    /**
     * getChildAt counts laid-out children, so a position matches the adapter position only while
     * the list sits at the top with all three rows on screen.
     */
    private static String name(RecyclerView rows, int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.chapterName)).getText().toString();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * given string, or null if there is none.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
