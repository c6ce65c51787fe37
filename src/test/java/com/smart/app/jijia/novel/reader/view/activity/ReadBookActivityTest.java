/*
 * Runs ReadBookActivity under Robolectric with native graphics on a small screen, against a
 * LocalServer shared by the class whose base URL replaces the app's navigation URLs. Each test
 * opens book b1001 through controllerFor. It lets BooksModelManager.openNovel start the reader
 * from a plain host activity, then builds the reader from the captured intent. Taps, swipes and
 * the menu drive the PageView, while await and idleFor pump the main looper in real time as loads
 * finish off it. Every controller built is recorded, so closeActivities can destroy those still
 * alive after the test.
 */
package com.smart.app.jijia.novel.reader.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.reader.service.MediaButtonIntentReceiver;
import com.smart.app.jijia.novel.reader.service.ReadAloudService;
import com.smart.app.jijia.novel.reader.view.adapter.BookmarkAdapter;
import com.smart.app.jijia.novel.reader.view.adapter.ChapterListAdapter;
import com.smart.app.jijia.novel.reader.widget.page.PageView;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.system.advertisement.AdBaseView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.AppUrls;
import app.model.ReaderConfig;
import app.model2.BooksModelManager;
import db.BookShelfDao;
import db.DaoManager;
import localserver.LocalServer;

/**
 * The app's own reader as BooksModelManager.openNovel opens it, reading the local server's
 * catalogue: book b1001 has the chapters c1, c2 and c3. The small screen gives a chapter several
 * pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w240dp-h320dp")
public class ReadBookActivityTest {
    /**
     * The opening text of each served chapter; shows checks the first page against these.
     */
    private static final String CHAPTER_1 = "天还没有完全亮";
    private static final String CHAPTER_2 = "这一天，老人离开时";
    private static final String CHAPTER_3 = "少年叫陈遥";

    private static LocalServer server;
    /**
     * Every controller a test builds, including hosts, so each can be torn down after the test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void pointAtLocalServer() throws IOException {
        // Both URL fields are static, so every request the app makes for the rest of the class
        // goes to this server.
        server = LocalServer.startShared();
        AppUrls.navBaseUrl = AppUrls.tNavBaseUrl = server.getBaseUrl();
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : controllers) {
            // A test may destroy a controller itself, so only those still alive are destroyed
            // here.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Runs work posted during teardown before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOwnBookOpensAtItsFirstChapterFetchedFromTheServer() {
        ReadBookActivity reader = open(null);

        PageView pageView = reader.findViewById(R.id.pageView);
        assertTrue(shows(pageView, CHAPTER_1));
        assertEquals("第一章 六点的门铃", text(reader, R.id.tv_chapter_name));
        // The chapter request must carry the book's id and the first chapter's id.
        LocalServer.Request request = server.lastRequest("api/novel/book/chapter.do");
        assertEquals("b1001", request.params.get("bookId"));
        assertEquals("c1", request.params.get("chapterId"));
    }

    @Test
    public void tapsAndSwipesTurnThePages() {
        ReadBookActivity reader = open(null);
        PageView pageView = reader.findViewById(R.id.pageView);
        // Needs at least two pages, or the turns below would cross into another chapter.
        assertTrue(pageView.getPageCount() > 1);

        // A tap at 90% of the width turns forward and one at 10% turns back.
        tap(pageView, 0.9f);
        assertEquals(1, pageView.getCurrentPage());
        tap(pageView, 0.1f);
        assertEquals(0, pageView.getCurrentPage());
        // A swipe leftward from 80% to 10% turns forward, and the reverse swipe turns back.
        swipe(pageView, 0.8f, 0.1f);
        assertEquals(1, pageView.getCurrentPage());
        swipe(pageView, 0.1f, 0.8f);
        assertEquals(0, pageView.getCurrentPage());
        assertTrue(shows(pageView, CHAPTER_1));
    }

    @Test
    public void theMenuGoesToTheNextAndPreviousChapter() {
        ReadBookActivity reader = open(null);
        PageView pageView = reader.findViewById(R.id.pageView);

        // openMenu shows the menu first if it is hidden; the next chapter is loaded off the main
        // thread, hence await.
        openMenu(reader).findViewById(R.id.read_menu_tv_next).performClick();
        await(() -> shows(pageView, CHAPTER_2));
        assertEquals("第二章 窗边的笔记本", text(reader, R.id.tv_chapter_name));

        openMenu(reader).findViewById(R.id.read_menu_tv_prev).performClick();
        await(() -> shows(pageView, CHAPTER_1));
    }

    @Test
    public void goingBackFromAChaptersFirstPageOpensThePreviousChapterAtItsEnd() {
        // Index 1 opens the second chapter.
        ReadBookActivity reader = open(1);
        PageView pageView = reader.findViewById(R.id.pageView);
        assertTrue(shows(pageView, CHAPTER_2));

        // A back tap on a chapter's first page loads the previous chapter and lands on its last
        // page.
        tap(pageView, 0.1f);

        await(() -> shows(pageView, CHAPTER_1));
        assertEquals(pageView.getPageCount() - 1, pageView.getCurrentPage());
    }

    @Test
    public void readingOnPastAChapterShowsAFeedAdOverTheNextChapter() {
        ReadBookActivity reader = open(null);
        PageView pageView = reader.findViewById(R.id.pageView);
        ViewGroup adPage = reader.findViewById(R.id.reader_fl_ad_container);

        // Turns to the last page of the first chapter; the extra tap after the loop crosses the
        // chapter boundary.
        while (pageView.getCurrentPage() < pageView.getPageCount() - 1) {
            tap(pageView, 0.9f);
        }
        tap(pageView, 0.9f);

        // The ad page is shown over the reader, with an AdBaseView as its first child.
        assertEquals(View.VISIBLE, adPage.getVisibility());
        assertTrue(adPage.getChildAt(0) instanceof AdBaseView);
        await(() -> shows(pageView, CHAPTER_2));
        // A tap on the ad page hides it and removes the ad view.
        adPage.performClick();
        assertEquals(View.GONE, adPage.getVisibility());
        assertFalse(adPage.getChildAt(0) instanceof AdBaseView);
    }

    @Test
    public void theContentsJumpToAChapter() {
        ReadBookActivity reader = open(null);

        openMenu(reader).findViewById(R.id.read_menu_tv_contents).performClick();
        ChapterListActivity contents = openContents(reader);
        RecyclerView chapters = listWith(contents, ChapterListAdapter.class);
        // Three chapters are listed; position 2 is the third.
        assertEquals(3, chapters.getAdapter().getItemCount());
        chapters.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertTrue(contents.isFinishing());
        PageView pageView = reader.findViewById(R.id.pageView);
        await(() -> shows(pageView, CHAPTER_3));
        assertEquals("第三章 少年的来意", text(reader, R.id.tv_chapter_name));
    }

    @Test
    public void aBookmarkIsAddedAndOpenedFromTheList() {
        ReadBookActivity reader = open(null);
        PageView pageView = reader.findViewById(R.id.pageView);
        // Turns to page 1 so the bookmark records a page other than the first.
        tap(pageView, 0.9f);

        openMenu(reader).findViewById(R.id.reading_iv_bookmark).performClick();
        await(() -> DaoManager.getInstance().getBookmarkBeanDao().count() == 1);
        // The stored values match where the reader was: getToken is the book id, getLevel 0 the
        // first chapter, getCount 1 the page turned to, and page 1's text starts with getFont.
        ReaderConfig bookmark = DaoManager.getInstance().getBookmarkBeanDao().loadAll().get(0);
        assertEquals("b1001", bookmark.getToken());
        assertEquals(0, (int) bookmark.getLevel());
        assertEquals(1, (int) bookmark.getCount());
        assertTrue(pageView.getPageText(1).startsWith(bookmark.getFont()));

        // Moving to chapter 2 means opening the bookmark must change chapter as well as page.
        openMenu(reader).findViewById(R.id.read_menu_tv_next).performClick();
        await(() -> shows(pageView, CHAPTER_2));
        openMenu(reader).findViewById(R.id.read_menu_tv_contents).performClick();
        ChapterListActivity contents = openContents(reader);
        RecyclerView bookmarks = listWith(contents, BookmarkAdapter.class);
        // The bookmark list fills asynchronously, so its count is awaited before the tap.
        await(() -> bookmarks.getAdapter().getItemCount() == 1);
        bookmarks.findViewHolderForAdapterPosition(0).itemView.performClick();

        await(() -> shows(pageView, CHAPTER_1));
        assertEquals(1, pageView.getCurrentPage());
    }

    @Test
    public void theReaderComesBackAtTheChapterAndPageItWasLeftAt() {
        // A controller is kept here because the test destroys the reader itself to make it save
        // its position.
        ActivityController<ReadBookActivity> first = controllerFor(null);
        ReadBookActivity reader = first.get();
        PageView pageView = reader.findViewById(R.id.pageView);
        await(() -> shows(pageView, CHAPTER_1));
        openMenu(reader).findViewById(R.id.read_menu_tv_next).performClick();
        await(() -> shows(pageView, CHAPTER_2));
        tap(pageView, 0.9f);

        // Destroying the reader stores the position; it is awaited because the write may land
        // after destroy returns.
        first.pause().stop().destroy();
        await(() -> {
            BookInfoBean stored = DaoManager.getInstance().getBookInfoBeanDao().load("b1001");
            return stored != null && stored.getCurChapterIndex() == 1 && stored.getCurChapterPage() == 1;
        });
        BookInfoBean stored = DaoManager.getInstance().getBookInfoBeanDao().load("b1001");
        assertEquals("第二章 窗边的笔记本", stored.getCurChapterName());
        // Chapter index 1 of 3 puts progress above 1/3 and at most 2/3, with 0.001 of slack for
        // float rounding.
        assertTrue(stored.getProgress() > 1f / 3 && stored.getProgress() <= 2f / 3 + 0.001f);

        // With no chapter index the reader resumes at the stored chapter and page.
        ReadBookActivity again = open(null);
        PageView pageAgain = again.findViewById(R.id.pageView);
        assertTrue(shows(pageAgain, CHAPTER_2));
        assertEquals(1, pageAgain.getCurrentPage());
    }

    @Test
    public void leavingTheReaderOffersToPutTheBookOnTheShelf() {
        ReadBookActivity reader = open(null);
        // Pumps the looper for 300 ms of real time before leaving.
        idleFor(300);

        // Back press on a book not yet on the shelf brings up a dialog; its positive button adds
        // the book and finishes the reader.
        reader.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(reader::isFinishing);
        assertTrue(new BookShelfDao().isInShelf("b1001"));
    }

    @Test
    public void readingAloudStartsPausesAndStopsAlsoByTheMediaButtons() {
        ReadBookActivity reader = open(null);
        Application app = ApplicationProvider.getApplicationContext();

        openMenu(reader).findViewById(R.id.read_menu_tv_aloud).performClick();
        // The reader only records the service start; the test creates the service from that intent
        // and delivers the command itself.
        Intent play = shadowOf(app).getNextStartedService();
        assertEquals("play", play.getAction());
        ServiceController<ReadAloudService> service = Robolectric.buildService(ReadAloudService.class, play)
                .create().startCommand(0, 1);
        idleFor(100);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.mediaPlayerPop).getVisibility());
        // The player is as high as its content: the menu below it stays whole on the screen.
        View bottomMenu = reader.findViewById(R.id.read_menu_bottom);
        Rect shown = new Rect();
        assertTrue(bottomMenu.getGlobalVisibleRect(shown));
        // Equal heights mean no part of the bottom menu is clipped on screen.
        assertEquals(bottomMenu.getHeight(), shown.height());

        // Play/pause on a headset pauses the voice, and the next press goes on.
        assertTrue(MediaButtonIntentReceiver.handleMediaButton(app, mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        idleFor(100);
        Intent pause = shadowOf(app).getNextStartedService();
        assertEquals("pause", pause.getAction());
        // Each delivered command gets the next start id: 1 play, 2 pause, 3 resume.
        service.withIntent(pause).startCommand(0, 2);
        idleFor(100);
        assertTrue(MediaButtonIntentReceiver.handleMediaButton(app, mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        idleFor(100);
        Intent resume = shadowOf(app).getNextStartedService();
        assertEquals("resume", resume.getAction());
        service.withIntent(resume).startCommand(0, 3);

        // The engine is ready: the chapter's paragraphs are read from the page shown.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow engine does not finish initialising by itself; SUCCESS is reported by hand,
        // after which the queued text is spoken as three utterances.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(3, tts.getSpokenTextList().size());
        assertTrue(tts.getSpokenTextList().get(0).strip().startsWith(CHAPTER_1));

        // The read-aloud button stops it.
        reader.findViewById(R.id.read_menu_tv_aloud).performClick();
        // Pressing the read-aloud button again records a stop of ReadAloudService.
        assertEquals(ReadAloudService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Destroying the service shuts the engine down and hides the player.
        service.destroy();
        idleFor(100);
        assertTrue(tts.isShutdown());
        assertEquals(View.GONE, reader.findViewById(R.id.mediaPlayerPop).getVisibility());
    }

    @Test
    public void readingAloudGoesOnToTheNextChapter() {
        ReadBookActivity reader = open(null);
        Application app = ApplicationProvider.getApplicationContext();
        openMenu(reader).findViewById(R.id.read_menu_tv_aloud).performClick();
        ServiceController<ReadAloudService> service = Robolectric.buildService(ReadAloudService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        // The engine reads the whole chapter as soon as it is ready.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        PageView pageView = reader.findViewById(R.id.pageView);
        // Reading past the end of the chapter moves the reader on, which starts the service again
        // with the next chapter's text.
        await(() -> shows(pageView, CHAPTER_2));
        Intent next = shadowOf(app).getNextStartedService();
        assertEquals("play", next.getAction());
        assertTrue(next.getStringExtra("content").strip().startsWith(CHAPTER_2));
        // The service is destroyed here, since closeActivities handles only activities.
        service.destroy();
    }

    @Test
    public void aMediaButtonOpensTheReaderAndReadsAloudWhenNoReaderIsOpen() {
        // The book went on the shelf on an earlier visit.
        ReadBookActivity first = open(null);
        idleFor(300);
        first.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(first::isFinishing);
        Application app = ApplicationProvider.getApplicationContext();
        // Every activity is destroyed and the list cleared, so no reader is open and
        // closeActivities does not touch them again.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        controllers.clear();

        // With no reader open, a headset hook press starts ReadBookActivity with readAloud set.
        assertTrue(MediaButtonIntentReceiver.handleMediaButton(app, mediaButton(KeyEvent.KEYCODE_HEADSETHOOK)));

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("readAloud", false));
        ActivityController<ReadBookActivity> controller = Robolectric.buildActivity(ReadBookActivity.class, intent).setup();
        controllers.add(controller);
        // The reader starts the play service after loading the chapter, so the test waits for that
        // start.
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent play = shadowOf(app).getNextStartedService();
        assertEquals("play", play.getAction());
        assertTrue(play.getStringExtra("content").strip().startsWith(CHAPTER_1));
    }

    @Test
    public void aChapterTheServerCannotGiveShowsAnError() {
        // The failure is taken back in finally, since the server is shared by the other tests.
        server.failWith("api/novel/book/chapter.do", 500);
        try {
            ActivityController<ReadBookActivity> controller = controllerFor(null);
            ReadBookActivity reader = controller.get();
            PageView pageView = reader.findViewById(R.id.pageView);
            String error = reader.getString(R.string.reader_chapter_error);
            // The page view shows the error text with no pages, and the reader stays open.
            await(() -> error.equals(pageView.getMessage()));
            assertFalse(reader.isFinishing());
            assertEquals(0, pageView.getPageCount());
        } finally {
            server.failWith("api/novel/book/chapter.do", 0);
        }
    }

    // ---- helpers ----

    private ReadBookActivity open(Integer chapterIndex) {
        // Waits until the first chapter is laid out; await fails after ten seconds.
        ReadBookActivity reader = controllerFor(chapterIndex).get();
        PageView pageView = reader.findViewById(R.id.pageView);
        await(() -> pageView.getPageCount() > 0);
        return reader;
    }

    /** Opens b1001 the way the book detail does, through BooksModelManager.openNovel. */
    private ActivityController<ReadBookActivity> controllerFor(Integer chapterIndex) {
        // A plain host activity lets openNovel's startActivity be captured by its shadow instead
        // of launching anything.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        controllers.add(host);
        BookInfoBean book = new BookInfoBean("b1001");
        book.setBookName("晨光咖啡馆");
        book.setAuthor("林溪");
        book.setSource("siwei");
        // A null chapterIndex leaves the choice of chapter to the reader, which is the first
        // chapter or the stored position.
        BooksModelManager.getInstance().openNovel(host.get(), book, chapterIndex, "default");
        // getNextStartedActivity takes the intent off the queue, so each start is read once.
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ReadBookActivity> controller = Robolectric.buildActivity(ReadBookActivity.class, intent).setup();
        controllers.add(controller);
        return controller;
    }

    private ChapterListActivity openContents(ReadBookActivity reader) {
        // The contents menu item starts ChapterListActivity from the reader.
        Intent intent = shadowOf(reader).getNextStartedActivity();
        assertEquals(ChapterListActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ChapterListActivity> controller = Robolectric.buildActivity(ChapterListActivity.class, intent).setup();
        controllers.add(controller);
        idleFor(100);
        return controller.get();
    }

    /**
     * Walks the whole decor view tree and returns the first RecyclerView whose adapter is of the
     * given class; fail throws, so the null return is never reached.
     */
    private static RecyclerView listWith(Activity activity, Class<?> adapterClass) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        for (View view : found) {
            if (view instanceof RecyclerView && adapterClass.isInstance(((RecyclerView) view).getAdapter())) {
                return (RecyclerView) view;
            }
        }
        fail("no list with " + adapterClass.getSimpleName());
        return null;
    }

    /**
     * Adds views in pre-order: a parent comes before its children.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * A tap at mid-width toggles the menu, so the tap is made only when the menu is hidden; an
     * open menu is left as it is.
     */
    private static View openMenu(ReadBookActivity reader) {
        View menu = reader.findViewById(R.id.fl_menu);
        if (menu.getVisibility() != View.VISIBLE) {
            tap(reader.findViewById(R.id.pageView), 0.5f);
        }
        assertEquals(View.VISIBLE, menu.getVisibility());
        return menu;
    }

    /** The page view shows a chapter that starts with the given text. */
    private static boolean shows(PageView pageView, String start) {
        // A null message rules out the loading and error states; the first page's text, stripped
        // of surrounding whitespace, must start with the given chapter text.
        return pageView.getMessage() == null && pageView.getPageCount() > 0
                && pageView.getPageText(0).strip().startsWith(start);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only an ACTION_DOWN key event is attached.
     */
    private static Intent mediaButton(int keyCode) {
        return new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    /**
     * Sends DOWN then UP 50 ms apart at mid-height, e.g. 0.9 on a 240-pixel-wide view taps at
     * x=216, then runs what the gesture posted.
     */
    private static void tap(View view, float xFraction) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() * xFraction;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Five MOVE events 10 ms apart split the distance evenly, e.g. 0.8 to 0.1 on a width of 200
     * goes 160, 132, 104, 76, 48, 20.
     */
    private static void swipe(View view, float fromFraction, float toFraction) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float from = view.getWidth() * fromFraction;
        float to = view.getWidth() * toFraction;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE,
                    from + (to - from) * i / 5, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, to, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits in real time rather than fake time, pumping the main looper every 10 ms so work
     * finished on other threads gets posted and run.
     */
    private static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Polls every 10 ms for up to ten seconds of real time, pumping the looper between checks. One
     * more idle after success runs anything the last step posted.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
