/*
 * Checks ChapterFeedAdCache, which keeps a preloaded AdBaseView feed ad for the reader, and
 * PreloadCallback, which hands a load's answer back to the cache together with the number of
 * retries left. The tests read the package-visible adViews list and requesting flag directly. They
 * move time with the main looper.
 */
package app.braroza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.smart.app.jijia.novel.reader.view.activity.ReadBookActivity;
import com.smart.system.advertisement.AdBaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

/** The feed ad the reader keeps ready for the page between two chapters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChapterFeedAdCacheTest {
    /**
     * The reader activity is built but not set up. It serves only as the activity the cache
     * belongs to.
     */
    private final ReadBookActivity reader = Robolectric.buildActivity(ReadBookActivity.class).get();

    @Test
    public void onlyOneLoadIsInFlightAndTakingAnAdStartsTheRefill() {
        ChapterFeedAdCache helper = new ChapterFeedAdCache(reader);
        helper.preloadAd();
        // A second preload while a load is still in flight is expected to start nothing new, so
        // only one ad ends up cached.
        helper.preloadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, helper.adViews.size());

        // takeAd hands out the cached view and starts a refill straight away, which is why
        // requesting is already true in the next assertion.
        AdBaseView first = helper.takeAd();
        assertNotNull(first);
        // The refill is on its way; nothing is cached until it answers.
        assertTrue(helper.requesting);
        assertNull(helper.takeAd());
        shadowOf(Looper.getMainLooper()).idle();
        AdBaseView second = helper.takeAd();
        assertNotNull(second);
        assertTrue(first != second);

        // release is expected to leave the cache empty once the looper has run.
        helper.release();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.adViews.isEmpty());
    }

    @Test
    public void anEmptyAnswerIsRetriedOnceAfterFiveSeconds() {
        ChapterFeedAdCache helper = new ChapterFeedAdCache(reader);
        // The flag is set by hand, as an in-flight load would set it, and the callback is expected
        // to clear it.
        helper.requesting = true;
        // The callback gets one retry and an empty answer. The next load is expected after exactly
        // 5000 ms: at 4999 ms nothing is cached, and at 5000 ms one ad is cached.
        new PreloadCallback(helper, 1).onLoadSuccess(new ArrayList<>());
        assertFalse(helper.requesting);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertFalse(helper.requesting);
        assertTrue(helper.adViews.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, helper.adViews.size());

        // The retry itself had no retry left: another empty answer is not asked again.
        helper.adViews.clear();
        helper.requesting = true;
        // With no retries left, an empty answer ends the loading. Ten seconds later the cache is
        // still empty and no request is running.
        new PreloadCallback(helper, 0).onLoadSuccess(new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(helper.adViews.isEmpty());
        assertFalse(helper.requesting);
    }
}
