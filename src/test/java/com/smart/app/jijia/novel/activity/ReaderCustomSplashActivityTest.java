/*
 * Tests the book detail screen, ReaderCustomSplashActivity, against the local server's catalogue.
 * Most tests reach it as a user does. They launch with the agreement already accepted, let the
 * splash pass, find the title in the Recommend tab and tap its nearest clickable ancestor. Others
 * build it directly from a BookInfoBean and a from extra. Assertions cover the book data,
 * server-fetched chapters and related book, the folding description, the shelf button, opening the
 * reader, and the shelf-book and baidusdk-source layouts. Server failures set by a test are
 * cleared after each test.
 */
package com.smart.app.jijia.novel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.smart.app.jijia.novel.AppHarness;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.reader.view.activity.ReadBookActivity;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import db.BookShelfDao;
import localserver.LocalServer;

/**
 * The book detail as a user reaches it: the Recommend tab of the started app, a tap on a book of
 * the local server's catalogue (b1001 "晨光咖啡馆", three chapters c1-c3). The narrow screen gives
 * its description more than three lines.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w240dp-h480dp")
public class ReaderCustomSplashActivityTest {
    private static final String BOOK = "晨光咖啡馆";

    private LocalServer server;
    /**
     * Set by openControllerFromRecommend, so the shelf test can return to the main screen's pager.
     */
    private Activity main;

    @Before
    public void setUp() {
        AppHarness.freshProcess();
        server = AppHarness.server();
    }

    @After
    public void serverBackUp() {
        // 0 clears the failures set by the server-down test; the server is shared, so a 503 left
        // in place would carry into later tests.
        server.failWith("api/novel/book/relate.do", 0);
        server.failWith("api/novel/book/chapterlist.do", 0);
    }

    @Test
    public void aBookTappedInTheRecommendTabShowsItsDataChaptersAndARelatedBook() {
        ReaderCustomSplashActivity detail = openFromRecommend();

        assertEquals(BOOK, text(detail, R.id.detail_tv_novel_title));
        assertEquals("都市", text(detail, R.id.detail_tv_novel_category));
        assertEquals(" • 生活", text(detail, R.id.detail_tv_novel_subcategory));
        assertEquals("418字", text(detail, R.id.detail_tv_novel_wordCount));
        assertEquals("免费阅读", text(detail, R.id.detail_btn_read));
        assertEquals("林溪", text(detail, R.id.detail_introduction_tv_author));
        assertEquals("连载中", text(detail, R.id.detail_contents_tv_book_state));
        assertEquals("共3章", text(detail, R.id.detail_contents_tv_contents_count));
        RecyclerView rows = detail.findViewById(R.id.detail_contents_rv_contents_table);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("第一章 六点的门铃", ((TextView) rows.getChildAt(0).findViewById(R.id.chapterName)).getText().toString());

        // The related-books request carries this book's id.
        assertEquals("b1001", server.lastRequest("api/novel/book/relate.do").params.get("bookId"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_recommend_content).getVisibility());
        String related = text(detail.findViewById(R.id.detail_recommend_content), R.id.tv_title);
        assertFalse(related.isEmpty());
        // The related book shown must be a different title from this one.
        assertFalse(BOOK.equals(related));
    }

    @Test
    public void theDescriptionFoldsToThreeLinesAndExpandsOnATap() {
        ReaderCustomSplashActivity detail = openFromRecommend();
        View introduction = detail.findViewById(R.id.detail_biv_introduction);
        TextView content = detail.findViewById(R.id.detail_introduction_tv_introduction_content);
        TextView copyright = detail.findViewById(R.id.detail_introduction_tv_copyright);
        assertEquals("folded", 3, content.getMaxLines());
        assertEquals(View.GONE, copyright.getVisibility());

        AppHarness.click(introduction);
        assertTrue("expanded to all its lines", content.getMaxLines() > 3);
        // Expanded, maxLines matches the text's line count, and the narrow w240dp screen makes
        // that more than three.
        assertEquals(content.getMaxLines(), content.getLineCount());
        assertEquals(View.VISIBLE, copyright.getVisibility());
        assertEquals("版权：" + detail.getString(R.string.app_name), copyright.getText().toString());

        AppHarness.click(introduction);
        assertEquals(3, content.getMaxLines());
        assertEquals(View.GONE, copyright.getVisibility());
    }

    @Test
    public void addToShelfStoresTheBookTheButtonShowsItAndTheBookshelfListsIt() {
        ActivityController<ReaderCustomSplashActivity> controller = openControllerFromRecommend();
        ReaderCustomSplashActivity detail = controller.get();
        assertEquals("加入书架", text(detail, R.id.detail_tv_put_in_shelf));

        AppHarness.click(detail.findViewById(R.id.detail_ll_put_in_bookshelf));
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());
        assertEquals("已在书架", text(detail, R.id.detail_tv_put_in_shelf));
        // The book is stored in the shelf database, not only shown as shelved on the button.
        assertTrue(new BookShelfDao().isInShelf("b1001"));

        AppHarness.click(detail.findViewById(R.id.detail_ll_put_in_bookshelf));
        // A second tap does not add the book again; the toast only says it is already there.
        assertEquals("a second tap only says so", "已在书架", ShadowToast.getTextOfLatestToast());

        // Closing the detail leaves the main screen kept in main; the pager's last page is the
        // Bookshelf tab.
        controller.pause().stop().destroy();
        ViewPager pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        AppHarness.idle();
        // The search is limited to the Bookshelf list, so a Recommend entry with the same title
        // cannot match.
        assertNotNull("the Bookshelf tab lists the book", findText(main.findViewById(R.id.viewPager), BOOK, R.id.bookshelf_rv_siwei));
    }

    @Test
    public void aChapterRowOnTheDetailOpensTheReaderAtThatChapter() {
        ReaderCustomSplashActivity detail = openFromRecommend();
        RecyclerView rows = detail.findViewById(R.id.detail_contents_rv_contents_table);

        // Row 1 is the second chapter: the reader receives chapterIndex 1 and requests c2 from the
        // server.
        AppHarness.click(rows.getChildAt(1));
        ReadBookActivity reader = AppHarness.<ReadBookActivity>follow(detail).get();
        assertEquals(1, reader.getIntent().getIntExtra("chapterIndex", -1));
        assertEquals("第二章 窗边的笔记本", text(reader, R.id.tv_chapter_name));
        assertEquals("c2", server.lastRequest("api/novel/book/chapter.do").params.get("chapterId"));
    }

    @Test
    public void readOpensTheReaderAtTheChapterReadLast() {
        ReaderCustomSplashActivity detail = openFromRecommend();
        RecyclerView rows = detail.findViewById(R.id.detail_contents_rv_contents_table);
        // Opening chapter 3 and then closing the reader records it as the chapter read last.
        AppHarness.click(rows.getChildAt(2));
        ActivityController<ReadBookActivity> reading = AppHarness.follow(detail);
        reading.pause().stop().destroy();
        AppHarness.idle();

        // The read button finishes the detail and opens the reader without chapterIndex (hence the
        // -1 default); the reader then shows the chapter read last.
        AppHarness.click(detail.findViewById(R.id.detail_btn_read));
        assertTrue(detail.isFinishing());
        ReadBookActivity reader = AppHarness.<ReadBookActivity>follow(detail).get();
        assertEquals(-1, reader.getIntent().getIntExtra("chapterIndex", -1));
        assertEquals("第三章 少年的来意", text(reader, R.id.tv_chapter_name));
    }

    @Test
    public void aBookWhoseServerIsDownShowsItsDetailWithoutTheRelatedBook() {
        // Both calls fail with 503, yet the book data still shows. The contents block stays
        // visible with an empty count, and both related-book views are hidden.
        server.failWith("api/novel/book/relate.do", 503);
        server.failWith("api/novel/book/chapterlist.do", 503);
        ReaderCustomSplashActivity detail = openFromRecommend();

        assertEquals(BOOK, text(detail, R.id.detail_tv_novel_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_bcv_contents).getVisibility());
        assertEquals("", text(detail, R.id.detail_contents_tv_contents_count));
        assertEquals(View.GONE, detail.findViewById(R.id.detail_tv_recommended_book).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.detail_recommend_content).getVisibility());
    }

    @Test
    public void aBookFromTheShelfShowsItsProgressAndContinues() {
        BookInfoBean book = new BookInfoBean("b1003");
        book.setBookName("雾港灯塔");
        book.setSource("siwei");
        // 0.12345 is 12.345%, which is shown as 12.3% with one decimal place.
        book.setProgress(0.12345f);
        book.setCurChapterName("第二章 塔顶的光");
        // Coming from media_bookshelf with a progress set gives the continue-reading layout.
        ReaderCustomSplashActivity detail = open(book, "media_bookshelf");

        assertEquals("已读 12.3%", text(detail, R.id.detail_tv_read_progress_number));
        assertEquals("上次读到第二章 塔顶的光", text(detail, R.id.detail_tv_read_progress_text));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_tv_read_progress_number).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_tv_read_progress_text).getVisibility());
        assertEquals("继续阅读", text(detail, R.id.detail_btn_read));
    }

    @Test
    public void aBaiduBookGetsNoShelfButtonIntroductionOrContents() {
        BookInfoBean book = new BookInfoBean("9001");
        book.setBookName("百度书");
        book.setSource("baidusdk");
        ReaderCustomSplashActivity detail = open(book, "media_recommend");

        // For a baidusdk-source book, the shelf button, the introduction and the contents are all
        // hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.detail_ll_put_in_bookshelf).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.detail_biv_introduction).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.detail_bcv_contents).getVisibility());
    }

    // ---- helpers ----

    private ReaderCustomSplashActivity openFromRecommend() {
        return openControllerFromRecommend().get();
    }

    /** Starts the app, lets the splash pass and taps the book in the Recommend tab. */
    private ActivityController<ReaderCustomSplashActivity> openControllerFromRecommend() {
        AppHarness.agreedBefore();
        main = AppHarness.launch().get();
        // Six seconds of looper time let the splash pass before the tab is searched.
        AppHarness.advance(Duration.ofSeconds(6));
        // underId 0 searches the whole pager, so the first visible match is used.
        View title = findText(main.findViewById(R.id.viewPager), BOOK, 0);
        assertNotNull("the Recommend tab lists " + BOOK, title);
        View row = title;
        // Climbs from the title TextView to the first ancestor with a click listener, which is the
        // row a user would tap.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        AppHarness.click(row);
        ActivityController<ReaderCustomSplashActivity> controller = AppHarness.follow(main);
        Intent intent = controller.get().getIntent();
        // Starts from the Recommend tab carry from=media_recommend.
        assertEquals("media_recommend", intent.getStringExtra("from"));
        return controller;
    }

    private static ReaderCustomSplashActivity open(BookInfoBean book, String from) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReaderCustomSplashActivity.class)
                .putExtra("bookInfo", book)
                .putExtra("from", from);
        // Built directly, without the main screen; idle() lets the server calls finish.
        ReaderCustomSplashActivity detail = Robolectric.buildActivity(ReaderCustomSplashActivity.class, intent).setup().get();
        AppHarness.idle();
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The first shown TextView with this text, under a view with the given id (0: anywhere). */
    private static View findText(View view, String text, int underId) {
        // Subtrees that are invisible or gone are skipped, so only text actually shown can match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Above the view with underId nothing matches. Once that view is reached, the search below
        // it continues with 0, so any text under it counts.
        if (underId != 0 && view.getId() == underId) {
            return findText(view, text, 0);
        }
        // contentEquals compares the CharSequence directly, so styled or spanned text matches too.
        if (underId == 0 && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth-first in child order; the first match found is returned.
                View found = findText(group.getChildAt(i), text, underId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
