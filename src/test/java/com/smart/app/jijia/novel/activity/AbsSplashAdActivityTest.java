/*
 * Tests when AbsSplashAdActivity shows its splash: at creation, and on a return from the
 * background only after 30 seconds away. Page is an empty subclass, which lets Robolectric build
 * the abstract activity. The callback records each time the splash path lets the caller go on. The
 * looper clock is advanced to pass the splash's timeout and the time spent away.
 */
package com.smart.app.jijia.novel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.SplashAdMonitor;
import app.common.AsyncCallback;

/** The splash of the main screen: at start, and again on a return after 30 s away. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AbsSplashAdActivityTest {

    public static class Page extends AbsSplashAdActivity {
    }

    private final List<String> done = new ArrayList<>();
    private final AsyncCallback<Void> callback = new AsyncCallback<Void>() {
        @Override
        public void call(Void param) {
            done.add("done");
        }
    };

    @Test
    public void theSplashShowsAtStartAndOnAReturnOnlyAfterThirtySecondsAway() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        FrameLayout root = new FrameLayout(page);
        page.setContentView(root);

        // A true result means a splash was shown. It adds one child to the container, which is
        // removed when the callback runs after five seconds.
        assertTrue(page.showSplashAd("onCreate", root, callback));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, root.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("done"), done);
        assertEquals(0, root.getChildCount());

        // Back after 10 s: no splash, the caller goes on at once.
        SplashAdMonitor.setBackground(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(page.showSplashAd("onNewIntent", root, callback));
        assertEquals(2, done.size());
        assertEquals(0, root.getChildCount());

        SplashAdMonitor.setBackground(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After 30 seconds away the splash shows again; its callback has not run yet, so the count
        // stays at 2.
        assertTrue(page.showSplashAd("onNewIntent", root, callback));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, root.getChildCount());
        assertEquals(2, done.size());
    }
}
