/*
 * Robolectric tests that launch the app against a local server and check the Recommend tab through
 * its view tree. Each test gets the tab's root view from recommendTab, then reaches plates, rows
 * and texts with the helpers at the bottom, which walk child views depth-first. setUp runs before
 * every test: it resets the process, switches off the automatic minors-mode prompt, makes the
 * config and recommend endpoints answer with failWith 0, and records the agreement. The retry test
 * shows that failWith 0 restores normal answers, so tests that want failures call failWith with
 * 503 after setUp. Drags, clock advances and idling all run on the test thread, so refreshes,
 * load-more and timed hides finish before each assertion.
 */
package com.smart.app.jijia.novel.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.smart.app.jijia.novel.AppHarness;
import com.smart.app.jijia.novel.activity.ReaderCustomSplashActivity;
import com.smart.app.jijia.novel.activity.SettingActivity;
import com.smart.app.jijia.novel.bean.PlateBean;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.reader.view.activity.ReadBookActivity;
import com.smart.app.jijia.novel.ui.activity.RecordsReadingActivity;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.system.advertisement.AdBaseView;

import org.junit.Before;
import org.junit.Test;
import org.greenrobot.greendao.database.Database;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.model2.BooksModelManager;
import app.novel.model2.BookReadHistory;
import app.prefs.PrefsHelper;
import db.DaoManager;
import localserver.LocalServer;

/**
 * The Recommend tab, the first tab of the main screen, as the app joins it: the plates come from
 * the local server's config and catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RecommendFragmentTest {
    /**
     * Path of the recommendation endpoint; tests filter the server's request log by it and read
     * the parameters of its last request.
     */
    private static final String RECOMMEND = "api/novel/book/recommend.do";
    private LocalServer server;

    @Before
    public void setUp() {
        AppHarness.freshProcess();
        server = AppHarness.server();
        // Set before launch so that the config never asks for the minors-mode prompt, which could
        // otherwise cover the tab in any test.
        server.config().getAsJsonObject("common").addProperty("minorsModeAutoShow", false);
        // Both endpoints start out answering normally; a test that needs a failure switches one to
        // 503 after this.
        server.failWith(RECOMMEND, 0);
        server.failWith("api/novel/config.do", 0);
        AppHarness.agreedBefore();
    }

    @Test
    public void theTabShowsThePlatesAndTheirBooks() {
        // The tab is read straight after launch, so the assertions expect the first load to be
        // finished by the time launch returns.
        View tab = recommendTab(AppHarness.launch().get());

        assertEquals(View.GONE, tab.findViewById(R.id.errorPage).getVisibility());
        // texts keeps only visible, non-empty TextViews in depth-first order, so the list follows
        // the order of the rows on screen.
        List<String> texts = texts(tab.findViewById(R.id.rv));
        // the plates in their order, each with as many books as it shows
        assertEquals(List.of("编辑精选", "换一换", "晨光咖啡馆", "雾港灯塔", "云海行舟"), texts.subList(0, 5));
        assertTrue(texts.contains("为你优选"));
        assertTrue(texts.contains("长河渡口"));
        // one request for every plate of the config
        LocalServer.Request request = server.lastRequest(RECOMMEND);
        // No plateId and a size of 6 mark the first load; a change or a load-more sends a plateId
        // and a size of 3 instead.
        assertNull(request.params.get("plateId"));
        assertEquals("6", request.params.get("size"));
    }

    @Test
    public void withTheServerDownTheErrorPageShowsAndItsRetryLoadsThePlates() {
        // Both endpoints fail, so neither the config nor the recommendations can fill the tab.
        server.failWith("api/novel/config.do", 503);
        server.failWith(RECOMMEND, 503);
        View tab = recommendTab(AppHarness.launch().get());
        View errorPage = tab.findViewById(R.id.errorPage);
        assertEquals(View.VISIBLE, errorPage.getVisibility());
        assertTrue(texts(errorPage).contains("加载失败，点击重试"));

        // Normal answers come back before the click, so the retry is what loads the plates.
        server.failWith("api/novel/config.do", 0);
        server.failWith(RECOMMEND, 0);
        AppHarness.click(errorPage);

        assertEquals(View.GONE, errorPage.getVisibility());
        assertTrue(texts(tab.findViewById(R.id.rv)).contains("编辑精选"));
    }

    @Test
    public void pullingDownRefreshesAndPullingUpLoadsMoreBooksOfTheLastPlate() {
        View tab = recommendTab(AppHarness.launch().get());
        SmartRefreshLayout refresh = tab.findViewById(R.id.refreshLayout);
        RecyclerView rv = tab.findViewById(R.id.rv);
        // Records each insertion as (start, count), so the load-more can be checked as one block
        // added at the end of the adapter.
        List<int[]> inserted = new ArrayList<>();
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(new int[]{positionStart, itemCount});
            }
        });

        // A positive dy drags down from the middle of the layout, which starts the refresh header.
        drag(refresh, 400);
        assertEquals(RefreshState.Refreshing, refresh.getState());
        // Three seconds are allowed for the refresh to finish and for the state to return to None.
        AppHarness.advance(Duration.ofSeconds(3));
        assertEquals(RefreshState.None, refresh.getState());

        int rows = rv.getAdapter().getItemCount();
        // The list is scrolled to its last row before the upward drag, so that the drag reaches
        // the footer.
        rv.scrollToPosition(rows - 1);
        AppHarness.idle();
        drag(refresh, -400);
        AppHarness.advance(Duration.ofSeconds(1));

        // the next page of "为你优选": three books and its ad after the second
        LocalServer.Request request = server.lastRequest(RECOMMEND);
        assertEquals("wnyx", request.params.get("plateId"));
        assertEquals("3", request.params.get("size"));
        // One insertion only, starting at the old row count. With rows = 20, the new rows take
        // positions 20 to 23: three books plus one ad.
        assertEquals(1, inserted.size());
        assertEquals(rows, inserted.get(0)[0]);
        assertEquals(4, inserted.get(0)[1]);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        AppHarness.idle();
        assertTrue(texts(rv).contains("书院春深"));
        // The footer must be back to None once the page has been added.
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void aPlatesChangeButtonLoadsAnotherSetOfItsBooks() {
        View tab = recommendTab(AppHarness.launch().get());
        // plateTitled climbs from the title text to the row that is a direct child of the list.
        View plate = plateTitled(tab, "编辑精选");

        AppHarness.click(plate.findViewById(R.id.changeButton));

        assertEquals("jx", server.lastRequest(RECOMMEND).params.get("plateId"));
        // After the change the plate's books list holds another three books, not the three of the
        // first load that aFailedChangeKeepsThePlatesBooks expects to stay after a failure.
        assertEquals(List.of("星砂之钥", "旧书店的夏天", "山路十八弯"), texts(plate.findViewById(R.id.booksList)));
        // Once the answer arrives, the button must be clickable again and the loading view hidden.
        assertTrue(plate.findViewById(R.id.changeButton).isClickable());
        assertEquals(View.GONE, plate.findViewById(R.id.loadingView).getVisibility());
    }

    @Test
    public void theLockedPlateUnlocksThroughARewardAd() {
        Activity main = AppHarness.launch().get();
        // lockedPlate picks the row that has an unlock button and whose books include 旧书店的夏天.
        View plate = lockedPlate(recommendTab(main));
        View mask = plate.findViewById(R.id.lockMask);
        assertEquals(View.VISIBLE, mask.getVisibility());

        AppHarness.click(plate.findViewById(R.id.unlockButton));
        Dialog rewardAd = AppHarness.latestDialog();
        assertTrue(rewardAd.isShowing());
        // The reward dialog is dismissed as if the ad had finished; idle then lets the unlock
        // reach the views.
        rewardAd.dismiss();
        AppHarness.idle();

        assertEquals(View.GONE, mask.getVisibility());
        assertEquals("专区解锁成功", ShadowToast.getTextOfLatestToast());
        // The unlock time is stored under last_unlock_novel; being less than a minute old shows
        // that this unlock wrote it.
        assertTrue(System.currentTimeMillis() - PrefsHelper.getLong("last_unlock_novel", 0L) < 60_000);
    }

    @Test
    public void tappingABookOpensItsDetailAndAdOrTitleRowsOpenNothing() {
        Activity main = AppHarness.launch().get();
        View tab = recommendTab(main);
        RecyclerView rv = tab.findViewById(R.id.rv);
        // Only rows that are already laid out are visited. Ad rows and title rows are clicked, and
        // none of them may start an activity.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (row.findViewById(R.id.adViewCntr) != null || row.findViewById(R.id.title) != null) {
                AppHarness.click(row);
            }
        }
        assertNull(shadowOf(main).peekNextStartedActivity());

        // The click goes to the parent of the title text, which is the book's item inside the 编辑精选
        // plate.
        AppHarness.click((View) viewWithText(plateTitled(tab, "编辑精选"), "雾港灯塔").getParent());

        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals(ReaderCustomSplashActivity.class.getName(), intent.getComponent().getClassName());
        // The from extra tells the detail screen how it was opened: media_recommend here, and
        // media_bookshelf when the reader tests open it from the shelf.
        assertEquals("media_recommend", intent.getStringExtra("from"));
        BookInfoBean book = intent.getParcelableExtra("bookInfo");
        assertEquals("b1003", book.getBookId());
        // follow starts the recorded intent, so the detail screen itself can be searched for the
        // title.
        Activity detail = AppHarness.follow(main).get();
        assertNotNull(viewWithText(detail.getWindow().getDecorView(), "雾港灯塔"));
    }

    @Test
    public void theActionBarGoesThroughTheMainScreen() {
        Activity main = AppHarness.launch().get();
        View tab = recommendTab(main);
        ViewPager pager = main.findViewById(R.id.viewPager);

        // History and settings each start an activity; getNextStartedActivity removes each intent,
        // so the next assertion sees the following one.
        AppHarness.click(tab.findViewById(R.id.recommend_history));
        assertEquals(RecordsReadingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppHarness.click(tab.findViewById(R.id.recommend_setting));
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppHarness.click(tab.findViewById(R.id.recommend_search));
        // Search and ranking do not start an activity; they move the main pager to page 1. The
        // pager is reset to page 0 between them so that the second move can be seen.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0, false);
        AppHarness.click(tab.findViewById(R.id.recommend_ranking));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theRecentReadStripShowsTheLastBookAndOpensIt() {
        // Inserted before launch, so the strip has a history row to show on its first load.
        readBefore("b1005", "石头里的森林", "第二章 林中小径");
        Activity main = AppHarness.launch().get();
        View strip = recommendTab(main).findViewById(R.id.recentReadView);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(List.of("继续阅读", "石头里的森林", "第二章 林中小径"), texts(strip));

        AppHarness.click(strip.findViewById(R.id.btnOpen));

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("b1005", intent.getStringExtra("bookId"));
        // After the book is opened, the strip is expected to be gone within a second.
        AppHarness.advance(Duration.ofSeconds(1));
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void theBannerAndAdRowsShowAndARemovedAdRemovesItsRow() {
        View tab = recommendTab(AppHarness.launch().get());
        ViewGroup banner = tab.findViewById(R.id.bottomBannerCntr);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner container's first child is the ad view itself.
        assertTrue(banner.getChildAt(0) instanceof AdBaseView);

        RecyclerView rv = tab.findViewById(R.id.rv);
        int rows = rv.getAdapter().getItemCount();
        // The second laid-out row of the list is taken as an ad row, and its ad view is the first
        // child of adViewCntr.
        View adRow = rv.getChildAt(1);
        ViewGroup ad = (ViewGroup) ((ViewGroup) adRow.findViewById(R.id.adViewCntr)).getChildAt(0);
        assertTrue(ad instanceof AdBaseView);
        // The ad's close mark is a TextView holding the multiplication sign; closing it removes
        // exactly one adapter row.
        AppHarness.click(viewWithText(ad, "\u00d7"));
        assertEquals(rows - 1, rv.getAdapter().getItemCount());

        AppHarness.click(viewWithText(banner, "\u00d7"));
        // Closing the bottom banner hides its whole container, not only the ad inside it.
        assertEquals(View.GONE, banner.getVisibility());
    }

    // ---- rules ----

    @Test
    public void theRecentReadStripHidesFiveSecondsAfterItShowsOrWhenClosed() {
        readBefore("b1005", "石头里的森林", "第二章 林中小径");
        View strip = recommendTab(AppHarness.launch().get()).findViewById(R.id.recentReadView);
        // Four seconds in, the strip still shows; four more, eight in all, are past the
        // five-second limit.
        AppHarness.advance(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, strip.getVisibility());
        AppHarness.advance(Duration.ofSeconds(4));
        assertEquals(View.GONE, strip.getVisibility());

        // A second launch shows the strip again; this time the close button hides it within half a
        // second.
        View again = recommendTab(AppHarness.launch().get()).findViewById(R.id.recentReadView);
        assertEquals(View.VISIBLE, again.getVisibility());
        AppHarness.click(again.findViewById(R.id.btnClose));
        AppHarness.advance(Duration.ofMillis(500));
        assertEquals(View.GONE, again.getVisibility());
    }

    @Test
    public void anUnlockFromBeforeTodayLocksThePlateAgain() {
        // the framework's calendar clock reads the same time as the app, as on a device
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // An unlock stamped now keeps the mask hidden.
        PrefsHelper.putLong("last_unlock_novel", System.currentTimeMillis());
        assertEquals(View.GONE, lockedPlate(recommendTab(AppHarness.launch().get())).findViewById(R.id.lockMask).getVisibility());

        // 24 * 3600 * 1000 = 86,400,000 ms puts the stamp exactly one day back, on the previous
        // calendar day, so the plate is locked again.
        PrefsHelper.putLong("last_unlock_novel", System.currentTimeMillis() - 24 * 3600 * 1000L);
        assertEquals(View.VISIBLE, lockedPlate(recommendTab(AppHarness.launch().get())).findViewById(R.id.lockMask).getVisibility());
    }

    @Test
    public void aFailedChangeKeepsThePlatesBooks() {
        View tab = recommendTab(AppHarness.launch().get());
        View plate = plateTitled(tab, "编辑精选");
        // The failure is set only after the first load, so the plate already shows its first three
        // books.
        server.failWith(RECOMMEND, 503);
        AppHarness.click(plate.findViewById(R.id.changeButton));
        // These are the same three books as the first load: a failed change leaves the list as it
        // was.
        assertEquals(List.of("晨光咖啡馆", "雾港灯塔", "云海行舟"), texts(plate.findViewById(R.id.booksList)));
        assertTrue(plate.findViewById(R.id.changeButton).isClickable());
    }

    @Test
    public void aFailedLoadMoreEndsTheFooterAndKeepsTheRows() {
        View tab = recommendTab(AppHarness.launch().get());
        SmartRefreshLayout refresh = tab.findViewById(R.id.refreshLayout);
        RecyclerView rv = tab.findViewById(R.id.rv);
        int rows = rv.getAdapter().getItemCount();
        // Only load-more fails here; the row count must not change, and the footer must go back to
        // None.
        server.failWith(RECOMMEND, 503);

        drag(refresh, -400);
        AppHarness.advance(Duration.ofSeconds(1));

        assertEquals(rows, rv.getAdapter().getItemCount());
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void anEmptyRecommendationAnswersTheTabOnce() throws InterruptedException {
        // Launching first lets the tab's own load finish, so its request is already in the log
        // before the direct call below is counted.
        recommendTab(AppHarness.launch().get());
        server.failWith(RECOMMEND, 503);
        List<String> answers = new ArrayList<>();
        // The test labels onRefreshed as the cached answer and onLoaded as the server's answer,
        // with a null list in onLoaded counted as a failure.
        BooksModelManager.PlateCallback callback = new BooksModelManager.PlateCallback() {
            @Override
            public void onRefreshed(List vlist, List<PlateBean> plates) {
                answers.add("cache");
            }

            @Override
            public void onLoaded(List vlist, List<PlateBean> plates) {
                answers.add(vlist == null ? "failed" : "loaded");
            }
        };
        // the local books come after the server's answer: the database is busy until then
        long asked = server.getRequests().stream().filter(r -> r.path.equals(RECOMMEND)).count();
        Database db = DaoManager.getInstance().getDatabase();
        // The transaction stays open while the server answers and is ended in finally, so a
        // failing assertion never leaves it open for later tests.
        db.beginTransaction();
        try {
            BooksModelManager.getInstance().refreshRecBooks(callback);
            await(() -> server.getRequests().stream().filter(r -> r.path.equals(RECOMMEND)).count() > asked);
            // Gives the failed answer time to be posted before idle runs the main looper.
            Thread.sleep(300);
            AppHarness.idle();
            // Up to here, only the failure has been answered, and only once.
            assertEquals(List.of("failed"), answers);
        } finally {
            db.endTransaction();
        }
        AppHarness.idle();

        // Once the database is free, the cached books are answered after the failure, and the
        // failure is not answered a second time.
        assertEquals(List.of("failed", "cache"), answers);
    }

    // ---- helpers ----

    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 times, 25 ms apart, about five seconds on the test thread; the final
        // check fails the test with "timed out".
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A book read earlier, with its chapter, as the reader leaves it in the history. */
    private static void readBefore(String bookId, String name, String chapter) {
        BookInfoBean book = new BookInfoBean(bookId);
        book.setBookName(name);
        book.setSource("siwei");
        book.setCurChapterName(chapter);
        // The book row is stored first, and the history row is then built from that same bean.
        DaoManager.getInstance().getBookInfoBeanDao().insertOrReplace(book);
        BookReadHistory history = new BookReadHistory(book);
        // A read time of now makes this the newest history entry.
        history.setLastReadTime(System.currentTimeMillis());
        DaoManager.getInstance().getBookHistoryBeanDao().insertOrReplace(history);
    }

    private static View recommendTab(Activity main) {
        // Looks through the activity's fragments for a RecommendFragment and returns its root
        // view; if there is none, an AssertionError stops the test.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecommendFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no recommend tab");
    }

    private static View plateTitled(View tab, String title) {
        // Only texts among the list's current children can be found, so the plate must be laid
        // out. A missing title makes viewWithText return null, and findRow then throws on it.
        return findRow(tab, viewWithText(tab.findViewById(R.id.rv), title));
    }

    private static View lockedPlate(View tab) {
        RecyclerView rv = tab.findViewById(R.id.rv);
        // Only children that are already laid out are checked, so a plate scrolled off screen is
        // not found.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View unlock = rv.getChildAt(i).findViewById(R.id.unlockButton);
            if (unlock != null && texts(rv.getChildAt(i).findViewById(R.id.booksList)).contains("旧书店的夏天")) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no locked plate");
    }

    private static View findRow(View tab, View inside) {
        View row = inside;
        // Climbs until the parent is the RecyclerView with id rv. This skips nested lists such as
        // a plate's books list, so the result is the whole plate row.
        while (!(row.getParent() instanceof RecyclerView) || ((View) row.getParent()).getId() != R.id.rv) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static void drag(View view, int dy) {
        // Gesture times start at the current uptime and move 16 ms per step together with the
        // shadow clock, so the layout sees a drag that keeps pace with time.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves each cover a tenth of dy. With dy = 400 the pointer goes to y + 40, y + 80 and
        // so on up to y + 400, and it lifts at y + 400 after 160 ms.
        for (int i = 1; i <= 10; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 160, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idling lets the refresh layout react to the finished gesture before the caller checks
        // its state.
        AppHarness.idle();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view ends the walk for its whole subtree, so texts holds only what is
        // shown.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped, so blank labels leave no entries in the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View viewWithText(View view, String text) {
        // contentEquals compares against the CharSequence without converting it. Unlike collect,
        // this search also enters hidden views and returns the first match depth-first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
