/*
 * End-to-end tests of the app's reports. Each test starts a fresh process through AppHarness
 * against a LocalServer, drives the app as a user would, and then reads what the server recorded
 * or what the analytics SDK logged under its tag. The server records active uploads by type and
 * book stats by user and book. Uploads go out asynchronously, so the assertions follow waitFor,
 * which idles the app until a condition holds or a real-time deadline passes. Counts are compared
 * with a value taken at the start of each test, so uploads already on the server do not affect the
 * result.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.gson.JsonParser;
import com.smart.app.jijia.novel.AppHarness;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Date;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.common.AppUrls;
import app.prefs.PrefsHelper;
import app.util.DateUtils2;
import localserver.LocalServer;

/**
 * The reports, read from what the local server kept: the active uploads (system 101, custom 1,
 * next day 2), the book stats of the Recommend tab, and the named events (the TalkingData
 * stand-in logs each event with its map).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private static final String BOOK = "晨光咖啡馆";
    private static final String BOOK_ID = "b1001";
    private LocalServer server;

    @Before
    public void setUp() {
        AppHarness.freshProcess();
        server = AppHarness.server();
        // This value is set in the server's config before any launch in the class reads it.
        server.config().getAsJsonObject("common").addProperty("minorsModeAutoShow", false);
    }

    @Test
    public void firstRunSendsTheSystemActiveOnce() {
        int before = uploads("101");
        firstRun();
        // The wait ends as soon as one upload arrives, and the exact before + 1 below also catches
        // a second upload.
        waitFor(() -> uploads("101") > before, 5000);
        assertEquals(before + 1, uploads("101"));
        Map<String, String> upload = server.getActiveUploads().get(server.getActiveUploads().size() - 1);
        // The last upload in the server's list is taken as the one just sent.
        assertFalse("the device's OAID", upload.get("oaid").isEmpty());

        // a later start
        AppHarness.freshProcess();
        AppHarness.launch();
        AppHarness.idle();
        // A second launch in a new process must not add another type 101 upload. The test idles
        // instead of waiting, because nothing is expected to arrive.
        assertEquals(before + 1, uploads("101"));
    }

    @Test
    public void aUserWhoCameFromAnOlderVersionSendsNoActive() {
        int before = server.getActiveUploads().size();
        // agreed on a start of an older version, which kept no new-user version
        AppHarness.agreedBefore();
        AppHarness.launch();
        AppHarness.idle();
        // The count covers uploads of every type, so an upload of any kind would fail the test.
        assertEquals(before, server.getActiveUploads().size());
    }

    @Test
    public void aFailedSystemActiveIsSentAgainOnTheNextStart() {
        int before = uploads("101");
        // The server answers this path with the given status. 0 clears the status, and the finally
        // block clears it even when the wait throws, so later tests do not get failing answers.
        server.failWith(AppUrls.uploadActivePath, 503);
        try {
            firstRun();
            // The test waits until the failing type 101 request was actually made. The assertion
            // below then shows that the request was not counted as an upload, not that it was
            // never tried.
            waitFor(() -> server.lastRequest(AppUrls.uploadActivePath) != null
                    && "101".equals(server.lastRequest(AppUrls.uploadActivePath).params.get("type")), 5000);
        } finally {
            server.failWith(AppUrls.uploadActivePath, 0);
        }
        assertEquals(before, uploads("101"));

        AppHarness.freshProcess();
        AppHarness.launch();
        waitFor(() -> uploads("101") > before, 5000);
        assertEquals(before + 1, uploads("101"));
    }

    @Test
    public void aStartOnTheNextDaySendsTheNextDayActiveAfterReading() {
        int before = uploads("2");
        firstRun();
        read();
        // The test waits until the stored upload_active value is 1, and only then checks that no
        // type 2 upload went out on the same day.
        waitFor(() -> "1".equals(String.valueOf(PrefsHelper.getLong("upload_active", 0))), 5000);
        assertEquals("no next-day upload on the day of the activation", before, uploads("2"));

        // The next day. The JVM's date cannot move under the test, so the activation is dated a
        // day back instead.
        String yesterday = DateUtils2.dayFormatter.get().format(new Date(System.currentTimeMillis() - 86400000L));
        PrefsHelper.putString("upload_active_date", yesterday);
        AppHarness.freshProcess();
        AppHarness.launch();
        // The next-day upload is expected only after the three minutes of reading on the new
        // start.
        read();
        waitFor(() -> uploads("2") > before, 5000);
        assertEquals(before + 1, uploads("2"));
    }

    @Test
    public void bookShowsAndTapsOnTheRecommendTabReachTheServerWithin90Seconds() {
        AppHarness.agreedBefore();
        Activity main = AppHarness.launch().get();
        AppHarness.advance(Duration.ofSeconds(6));
        String uid = uid();
        assertNotNull("logged in", uid);
        // before is null when the server holds no stat yet for this user and book. changed() and
        // the assertions below treat null as zero.
        int[] before = server.getBookStat(uid, BOOK_ID);

        View book = findText(main.findViewById(R.id.rv), BOOK);
        assertNotNull(book);
        // The click goes to the nearest ancestor of the title that has a click listener, not to
        // the TextView itself.
        AppHarness.click(clickable(book));

        // The stats go out on a 90-second timer of its own (java.util.Timer), which runs on the
        // real clock.
        waitFor(() -> changed(before, server.getBookStat(uid, BOOK_ID)), 95000);
        int[] stat = server.getBookStat(uid, BOOK_ID);
        // Going by the assertion messages, index 0 of a stat is clicks and index 1 is shows.
        assertEquals("click", (before == null ? 0 : before[0]) + 1, stat[0]);
        // the book stands on two plates of the tab, so it was shown at least once
        assertTrue("show", stat[1] > (before == null ? 0 : before[1]));
    }

    @Test
    public void namedEventsReachTheSinksWithTheirMaps() {
        AppHarness.agreedBefore();
        Activity main = AppHarness.launch().get();
        AppHarness.advance(Duration.ofSeconds(6));
        // The log is cleared after launch, so event() finds only what the click produced.
        ShadowLog.clear();

        AppHarness.click(clickable(findText(main.findViewById(R.id.rv), BOOK)));

        String click = event("novel_click");
        assertNotNull("novel_click was sent", click);
        // The logged line holds the event's map as key=value text, and the checks look only for
        // substrings of it.
        assertTrue(click, click.contains("from=media_recommend"));
        assertTrue(click, click.contains("source=siwei"));
    }

    // ---- the ways the app is used ----

    /** A new install: the agreement, then the gender choice. */
    private static void firstRun() {
        Activity main = AppHarness.launch().get();
        // This taps the positive button of the most recent dialog, which is the agreement on a new
        // install.
        AppHarness.click(AppHarness.latestDialog().findViewById(R.id.positiveTextView));
        View male = main.findViewById(R.id.btnMale);
        // The gender screen may not appear, so the button is tapped only when it is found.
        if (male != null) {
            AppHarness.click(male);
        }
    }

    /** Three minutes in the reader of the novel SDK. */
    private static void read() {
        Robolectric.buildActivity(FBReader.class).setup();
        // The time is one second past three minutes, so a three-minute reading threshold is
        // crossed, not just reached.
        AppHarness.advance(Duration.ofMinutes(3).plusSeconds(1));
    }

    // ---- what was sent ----

    private int uploads(String type) {
        int count = 0;
        for (Map<String, String> upload : server.getActiveUploads()) {
            if (type.equals(upload.get("type"))) {
                count++;
            }
        }
        return count;
    }

    private static String uid() {
        String login = PrefsHelper.getString("login_info", null);
        return login == null ? null : JsonParser.parseString(login).getAsJsonObject().get("uid").getAsString();
    }

    private static boolean changed(int[] before, int[] now) {
        // Returns true when stats appear for the first time or when either count has changed. A
        // null now means that nothing has arrived yet.
        return now != null && (before == null || now[0] != before[0] || now[1] != before[1]);
    }

    /** The last event of this name that the TalkingData stand-in logged, with its map. */
    private static String event(String name) {
        String found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TalkingDataSDK")) {
            // The trailing space stops a name from matching a longer event name that begins with
            // it. Later matches overwrite earlier ones, so the last one wins.
            if (item.msg.startsWith("onEvent " + name + " ")) {
                found = item.msg;
            }
        }
        return found;
    }

    private static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        // The deadline is on the wall clock, which idling does not move. On timeout the method
        // returns without failing, and the assertion that follows reports the problem.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            AppHarness.idle();
        }
    }

    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View findText(View view, String text) {
        // Views that are not visible are skipped together with their subtrees, so only a title on
        // screen can match. The search is depth-first and returns the first match in child order.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against the CharSequence directly, so styled text that is not a
        // String still matches.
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
