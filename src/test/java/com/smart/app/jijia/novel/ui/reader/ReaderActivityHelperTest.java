/*
 * Robolectric tests that take the app from its main screen into the reader for the Baidu book and
 * check what ReaderActivityHelper adds to it: timed tips, alerts, banners, reading time and
 * activeness uploads. setUp launches the main screen once and keeps its controller in main.
 * openFromRecommend and openFromBookshelf both pass through the detail screen in read, which
 * pauses and stops main. leave finishes the reader and resumes main before the reader is
 * destroyed, and the tests call leave before opening the book again. Each timed rule is checked a
 * second or two on either side of its delay on the harness clock.
 */
package com.smart.app.jijia.novel.ui.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.AppHarness;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.activity.ReaderCustomSplashActivity;
import com.smart.app.jijia.novel.dao.BookHistoryBeanDao;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.ui.activity.RecordsReadingActivity;
import com.smart.app.jijia.novel.ui.viewholder.BaseViewHolder;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.system.advertisement.AdBaseView;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.common.ActivityLifecycleTracker;
import app.novel.model2.BookReadHistory;
import app.prefs.PrefsHelper;
import db.DaoManager;
import localserver.LocalServer;

/**
 * Reading a Baidu book: the local server's catalogue holds one, 9001 "月下竹林记" (source
 * "baidutuijian"), on the second page of the 奇幻冒险 plate, which that plate's 换一换 shows. It
 * opens in the SDK's reader (FBReader), on which the app runs a ReaderActivityHelper. The config
 * server sets the delays: the eye-care tip after 10 minutes (then every 15, 30 ad-free minutes for
 * its reward), the top banner after 1 minute for 3 minutes, then again after 1 minute; the
 * heavy-reader alert 5 hours into a book read 10 hours before, again 1 hour after its reward.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderActivityHelperTest {
    private static final String BOOK = "月下竹林记";
    private static final String BOOK_ID = "9001";

    private LocalServer server;
    /**
     * Controller of the main screen, kept so that read and leave can pause, stop, restart and
     * resume it as the reader covers and uncovers it.
     */
    private ActivityController<Activity> main;

    @Before
    public void setUp() {
        AppHarness.freshProcess();
        server = AppHarness.server();
        AppHarness.agreedBefore();
        // Written when the user agreed on that earlier start (AuthDialogHelper).
        PrefsHelper.putLong("new_user_version_code", 10300000L);
        main = AppHarness.launch();
        // The splash passes.
        AppHarness.advance(Duration.ofSeconds(6));
    }

    @Test
    public void aBaiduBookFromTheRecommendTabOpensInTheSdkReaderWithTheHelperOnIt() {
        FBReader reader = openFromRecommend().get();

        assertNotNull("the reader shows the book", findText(reader.getWindow().getDecorView(), BOOK));
        ReaderActivityHelper helper = helperOf(reader);
        assertNotNull("a helper runs on the reader", helper);
        // bookInfo, readerConfig and getSourceName are read straight off the helper; 600000 ms is
        // the 10-minute first eye-care delay.
        assertEquals(BOOK_ID, helper.bookInfo.getBookId());
        assertEquals(BOOK, helper.bookInfo.getBookName());
        assertEquals("baidutuijian", helper.bookInfo.getSource());
        assertEquals("baidu", helper.getSourceName());
        assertEquals(600000, helper.readerConfig.getEyeCareFirstAlertDelay());
    }

    @Test
    public void theEyeCareTipComesAfterItsDelayAndItsRewardOpensAnAdFreeWindow() {
        ActivityController<FBReader> reader = openFromRecommend();
        // One second short of 10 minutes there is no tip yet; two more seconds cross the delay.
        AppHarness.advance(Duration.ofMinutes(10).minusSeconds(1));
        assertNull(tip(reader.get()));

        AppHarness.advance(Duration.ofSeconds(2));
        View tip = tip(reader.get());
        assertNotNull("the tip shows after 10 minutes", tip);
        assertEquals("免30分钟弹窗广告", text(tip, R.id.skip_ad_info));
        assertFalse(text(tip, R.id.message).isEmpty());

        AppHarness.click(tip.findViewById(R.id.remove_ad));
        // closeAd clicks the close mark of the reward dialog; the toast then confirms the 30
        // ad-free minutes.
        closeAd(AppHarness.latestDialog());
        assertEquals("已开启，阅读中30分钟内无弹窗广告", ShadowToast.getTextOfLatestToast());
        assertNull(tip(reader.get()));
        // The countdown ends without an interstitial: the reward was chosen.
        Dialog reward = AppHarness.latestDialog();
        // Six seconds are longer than the five-second countdown that the closed-tip test waits for
        // before its interstitial.
        AppHarness.advance(Duration.ofSeconds(6));
        assertEquals(reward, AppHarness.latestDialog());

        // No tip in the 30 ad-free minutes; the first delay runs again after them.
        AppHarness.advance(Duration.ofMinutes(40).minusSeconds(7));
        // With the 6 s already waited, this is one second short of 40 minutes after the reward,
        // which is 30 ad-free minutes plus the 10-minute first delay; two more seconds pass it.
        assertNull(tip(reader.get()));
        AppHarness.advance(Duration.ofSeconds(2));
        assertNotNull(tip(reader.get()));
    }

    @Test
    public void aClosedEyeCareTipIsFollowedByAnInterstitialAndTheNextTipAfterTheInterval() {
        ActivityController<FBReader> reader = openFromRecommend();
        // Ten minutes and one second: the tip is up, and its no_ad button closes it without a
        // reward.
        AppHarness.advance(Duration.ofMinutes(10).plusSeconds(1));
        AppHarness.click(tip(reader.get()).findViewById(R.id.no_ad));
        assertNull(tip(reader.get()));

        // The interstitial is expected five seconds after the tip closes.
        AppHarness.advance(Duration.ofSeconds(5));
        Dialog interstitial = AppHarness.latestDialog();
        assertNotNull("the interstitial follows the countdown", interstitial);
        assertTrue(interstitial.isShowing());
        closeAd(interstitial);

        // The next tip is checked one second either side of the 15-minute interval, counted from
        // the interstitial's close.
        AppHarness.advance(Duration.ofMinutes(15).minusSeconds(1));
        assertNull(tip(reader.get()));
        AppHarness.advance(Duration.ofSeconds(2));
        assertNotNull(tip(reader.get()));
    }

    @Test
    public void theHeavyReaderAlertComesInABookReadTenHoursAndItsRewardGivesAnHour() {
        // Ten hours of reading, then the book is opened again from the Bookshelf.
        ActivityController<FBReader> first = openFromRecommend();
        // Ten hours in the first session; the alert is only for a book that was already read that
        // long before it was opened, so none shows here.
        AppHarness.advance(Duration.ofHours(10));
        assertNull("no alert before ten hours were read", heavyAlert(first.get()));
        // Leaving stores these ten hours in the book's history, which the second session counts
        // from.
        leave(first);
        ActivityController<FBReader> reader = openFromBookshelf();

        // Five hours into the second session, with one second on either side.
        AppHarness.advance(Duration.ofHours(5).minusSeconds(1));
        assertNull(heavyAlert(reader.get()));
        AppHarness.advance(Duration.ofSeconds(2));
        View alert = heavyAlert(reader.get());
        assertNotNull("the alert shows 5 hours in", alert);
        assertEquals("本书你已累计阅读超过10小时", text(alert, R.id.read_time_text));
        assertEquals("继续阅读60分钟", text(alert, R.id.jj_tx));

        // The continue-reading text is also the button; its reward ad, once closed, gives an hour
        // without the alert.
        AppHarness.click(alert.findViewById(R.id.jj_tx));
        closeAd(AppHarness.latestDialog());
        assertEquals("60分钟内可连续阅读本书~", ShadowToast.getTextOfLatestToast());
        assertNull(heavyAlert(reader.get()));

        // One hour and one second after the reward, the alert returns.
        AppHarness.advance(Duration.ofHours(1).plusSeconds(1));
        assertNotNull("back after the hour", heavyAlert(reader.get()));
    }

    @Test
    public void theHeavyReaderAlertStillComesAfterTheReaderWasInTheBackground() {
        ActivityController<FBReader> first = openFromRecommend();
        AppHarness.advance(Duration.ofHours(10));
        leave(first);
        ActivityController<FBReader> reader = openFromBookshelf();
        AppHarness.advance(Duration.ofHours(2));
        reader.pause().stop();
        AppHarness.advance(Duration.ofMinutes(1));
        // Two hours, one minute stopped, then three more hours. The alert is there by then, so the
        // count did not restart at the resume, which would have needed five hours after it.
        reader.restart().resume();

        AppHarness.advance(Duration.ofHours(3));
        assertNotNull("the alert shows 5 hours in", heavyAlert(reader.get()));
    }

    @Test
    public void theTopBannerShowsAfterItsDelayGoesAfterItsTimeAndAClosedOneComesBack() {
        ActivityController<FBReader> reader = openFromRecommend();
        // At 59 s there is no banner; at 61 s it shows in a visible container.
        AppHarness.advance(Duration.ofSeconds(59));
        assertNull(banner(reader.get()));
        AppHarness.advance(Duration.ofSeconds(2));
        AdBaseView banner = banner(reader.get());
        assertNotNull("the banner shows after a minute", banner);
        assertEquals(View.VISIBLE, ((View) banner.getParent()).getVisibility());

        // Shown for 3 minutes, then slid out and removed; the next comes a minute later.
        AppHarness.advance(Duration.ofMinutes(3).plusSeconds(3));
        assertNull(banner(reader.get()));
        AppHarness.advance(Duration.ofMinutes(1));
        banner = banner(reader.get());
        assertNotNull(banner);

        // Closed by the user: gone, and the next one a minute later.
        AppHarness.click(findText(banner, "\u00d7"));
        assertNull(banner(reader.get()));
        // 61 s after the close, the next banner is back.
        AppHarness.advance(Duration.ofSeconds(61));
        assertNotNull(banner(reader.get()));
    }

    @Test
    public void leavingTheReaderAddsTheReadingTimeToTheBooksHistoryShownInHistory() {
        ActivityController<FBReader> reader = openFromRecommend();
        // Seven minutes in this session and five in the next; the history should add them up.
        AppHarness.advance(Duration.ofMinutes(7));
        leave(reader);
        reader = openFromBookshelf();
        AppHarness.advance(Duration.ofMinutes(5));
        leave(reader);

        BookReadHistory history = history(BOOK_ID);
        assertNotNull(history);
        // Integer division drops leftover seconds: for example 12 min 2 s gives 12.
        long minutes = history.getTotalReadTime() / 60000;
        assertEquals("both sessions", 12, minutes);

        AppHarness.click(main.get().findViewById(R.id.recommend_history));
        Activity screen = AppHarness.follow(main.get()).get();
        assertTrue(screen instanceof RecordsReadingActivity);
        RecyclerView rv = screen.findViewById(R.id.rv);
        // The first row is checked through its view holder's bound data, not only through its
        // text.
        Object first = ((BaseViewHolder<?>) rv.getChildViewHolder(rv.getChildAt(0))).getData();
        assertEquals(BOOK_ID, ((BookInfoBean) first).getBookId());
        assertNotNull(findText(rv, BOOK));
    }

    @Test
    public void threeMinutesOfReadingSendTheActivenessUpload() {
        // Counted before opening, so uploads already made during launch are left out.
        int before = customActiveUploads();
        ActivityController<FBReader> reader = openFromRecommend();
        // At 2:59 there is no new upload; at 3:01, after idling, there is exactly one of type 1.
        AppHarness.advance(Duration.ofMinutes(3).minusSeconds(1));
        assertEquals(before, customActiveUploads());
        AppHarness.advance(Duration.ofSeconds(2));
        AppHarness.idle();
        assertEquals(before + 1, customActiveUploads());
    }

    @Test
    public void aPauseRestartsTheThreeMinutesAndClosingTheReaderDropsThem() {
        int before = customActiveUploads();
        ActivityController<FBReader> reader = openFromRecommend();
        AppHarness.advance(Duration.ofMinutes(2));
        reader.pause();
        AppHarness.advance(Duration.ofMinutes(2));
        reader.resume();
        AppHarness.advance(Duration.ofMinutes(2));
        // Two minutes, a two-minute pause, then two more. The pause restarts the count, so no
        // upload is sent; after leave, five more minutes still bring none.
        assertEquals("two minutes since the resume", before, customActiveUploads());
        leave(reader);
        AppHarness.advance(Duration.ofMinutes(5));
        assertEquals(before, customActiveUploads());
    }

    @Test
    public void aNullExtraDoesNotStopTheBookIdInDebugBuilds() throws Exception {
        // Reflection turns on the static debug flag of DebugLogUtil for this call, and finally
        // restores the old value for later tests.
        Field debug = DebugLogUtil.class.getDeclaredField("debug");
        debug.setAccessible(true);
        boolean was = debug.getBoolean(null);
        debug.setBoolean(null, true);
        try {
            u141d.u141d.u37a.u1d54.o_2 info = new u141d.u141d.u37a.u1d54.o_2();
            info.a = BOOK_ID;
            // The from extra is put as an explicit null String; getBaiduBookId must still return
            // the id set on the book_info object.
            Intent intent = new Intent().putExtra("book_info", info).putExtra("from", (String) null);
            assertEquals(BOOK_ID, ReaderActivityHelper.getBaiduBookId(intent));
        } finally {
            debug.setBoolean(null, was);
        }
    }

    // ---- the ways in and out ----

    /** The Recommend tab: 换一换 on the 奇幻冒险 plate shows the Baidu book; its detail's read button. */
    private ActivityController<FBReader> openFromRecommend() {
        // rv is the Recommend list on the main screen.
        RecyclerView rv = main.get().findViewById(R.id.rv);
        // scrollTo lays out the adapter positions one at a time until 石头里的森林 shows; the loop then
        // climbs to the ancestor holding a change button, which is the plate.
        View plateBook = scrollTo(rv, "石头里的森林");
        View module = plateBook;
        while (module.findViewById(R.id.changeButton) == null) {
            module = (View) module.getParent();
        }
        AppHarness.click(module.findViewById(R.id.changeButton));
        View book = findText(module, BOOK);
        assertNotNull("换一换 shows the Baidu book", book);
        // clickable climbs from the title to the nearest view that has a click listener.
        AppHarness.click(clickable(book));
        return read(AppHarness.follow(main.get()).get(), "media_recommend");
    }

    /** The Bookshelf tab: the SDK's shelf holds the books opened in its reader. */
    private ActivityController<FBReader> openFromBookshelf() {
        // The bottom tab is found by its label text inside tabsLayout.
        View tab = findText(main.get().findViewById(R.id.tabsLayout), "书架");
        AppHarness.click(clickable(tab));
        View book = findText(main.get().findViewById(R.id.bookshelf_rv_baidu), BOOK);
        assertNotNull("the Baidu shelf holds the book", book);
        AppHarness.click(clickable(book));
        ActivityController<FBReader> reader = read(AppHarness.follow(main.get()).get(), "media_bookshelf");
        // Switching back to 推荐 leaves main on the Recommend tab for later steps such as the
        // history button.
        AppHarness.click(clickable(findText(main.get().findViewById(R.id.tabsLayout), "推荐")));
        return reader;
    }

    private ActivityController<FBReader> read(Activity detail, String from) {
        assertTrue(detail instanceof ReaderCustomSplashActivity);
        assertEquals(from, detail.getIntent().getStringExtra("from"));
        // The detail screen's read button opens the reader; main is then paused and stopped
        // because the reader now covers it.
        AppHarness.click(detail.findViewById(R.id.detail_btn_read));
        ActivityController<FBReader> reader = AppHarness.follow(detail);
        main.pause().stop();
        AppHarness.idle();
        return reader;
    }

    private void leave(ActivityController<FBReader> reader) {
        // The calls follow the order Android uses when a finishing activity uncovers the one
        // below: finish, pause the reader, bring main back, then stop and destroy the reader.
        reader.get().finish();
        reader.pause();
        main.restart().resume();
        reader.stop().destroy();
        AppHarness.idle();
    }

    // ---- what the reader shows ----

    private static View tip(Activity reader) {
        View view = reader.findViewById(R.id.remove_ad);
        // The grandparent of the remove_ad button is taken as the tip's root; null means the tip
        // is not in the window.
        return view != null ? (View) view.getParent().getParent() : null;
    }

    private static View heavyAlert(Activity reader) {
        // The parent of ll_book is taken as the heavy-reader alert.
        View view = reader.findViewById(R.id.ll_book);
        return view != null ? (View) view.getParent() : null;
    }

    private static AdBaseView banner(Activity reader) {
        ViewGroup content = reader.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // The banner is the first CardView child of the content frame that holds a view; an
            // empty card counts as no banner.
            if (child instanceof CardView && ((CardView) child).getChildCount() > 0) {
                return (AdBaseView) ((CardView) child).getChildAt(0);
            }
        }
        return null;
    }

    /** Closes an interstitial or reward ad by its close mark. */
    private static void closeAd(Dialog dialog) {
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The close mark is looked up only among shown views, and the dialog must no longer be
        // showing after the click.
        AppHarness.click(findText(dialog.getWindow().getDecorView(), "\u00d7"));
        assertFalse(dialog.isShowing());
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    private static ReaderActivityHelper helperOf(Activity reader) {
        try {
            // Reads the private helpers map of ActivityLifecycleTracker, keyed by the activity's
            // hash code in hexadecimal.
            Field field = ActivityLifecycleTracker.class.getDeclaredField("helpers");
            field.setAccessible(true);
            Map<String, ReaderActivityHelper> helpers = (Map<String, ReaderActivityHelper>) field.get(ActivityLifecycleTracker.getInstance());
            return helpers.get(Integer.toHexString(reader.hashCode()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BookReadHistory history(String bookId) {
        // detachAll clears cached entities, so the query reads the stored row, including the
        // totals written by leave.
        DaoManager.getInstance().getBookHistoryBeanDao().detachAll();
        List<?> rows = DaoManager.getInstance().getBookHistoryBeanDao().queryBuilder()
                .where(BookHistoryBeanDao.Properties.BookId.eq(bookId)).list();
        // Each book must have at most one history row.
        assertTrue(rows.size() <= 1);
        return rows.isEmpty() ? null : (BookReadHistory) rows.get(0);
    }

    private int customActiveUploads() {
        int count = 0;
        for (Map<String, String> upload : server.getActiveUploads()) {
            // Only uploads whose type is "1" are counted.
            if ("1".equals(upload.get("type"))) {
                count++;
            }
        }
        return count;
    }

    private static View scrollTo(RecyclerView rv, String text) {
        // Each position is scrolled to and laid out before it is searched; if no position shows
        // the text, an AssertionError names it.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            AppHarness.idle();
            View found = findText(rv, text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("not listed: " + text);
    }

    private static View clickable(View view) {
        // Climbs from the view itself up to the first view that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The first shown TextView with this text. */
    private static View findText(View view, String text) {
        // A null or non-visible view ends the search, so text inside a hidden subtree is never
        // returned.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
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
