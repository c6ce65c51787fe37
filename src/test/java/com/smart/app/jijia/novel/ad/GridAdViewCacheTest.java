/*
 * Robolectric tests drive the GridAdViewCache instance the way list rows do. A Row is a
 * WaitingAdRequest keyed by channel, ad id, item and activity; when the cache fills it, it moves
 * the ad view into its own container and records it. request registers a row with getAdView, then
 * preloads into the cache and idles the main looper so the load completes. Because the instance is
 * shared, each test uses its own ad id and new activities.
 */
package com.smart.app.jijia.novel.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The shared cache of feed-ad views that the ad rows of the lists reuse. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GridAdViewCacheTest {
    private final GridAdViewCache cache = GridAdViewCache.getInstance();
    private final AdPosition position = new AdPosition.Builder().setWidth(360).setHeight(0).build();

    /** A row that shows what it is given in its own container. */
    private static class Row extends GridAdViewCache.WaitingAdRequest {
        final FrameLayout container;
        final List<AdBaseView> shown = new ArrayList<>();

        Row(Activity activity, String adId, Object key) {
            // The activity key lets the cache match this row only with ads loaded for the same
            // activity.
            super("channel", adId, key, GridAdViewCache.getActivityKey(activity));
            container = new FrameLayout(activity);
        }

        @Override
        public boolean tryFill(GridAdViewCache.AdViewCacheEntry cacheEntry) {
            AdBaseView view = cacheEntry.getAdView();
            // A view can have only one parent, and addView throws if it already has one, so the
            // view is taken out of its old row first.
            if (view.getParent() instanceof FrameLayout) {
                ((FrameLayout) view.getParent()).removeView(view);
            }
            container.addView(view);
            shown.add(view);
            // Every entry is accepted, so shown lists each view the cache handed over.
            return true;
        }
    }

    private void request(Activity activity, String adId, Object key, Row row) {
        cache.getAdView(activity, "channel", adId, key, true, row);
        // The preload runs after the row is already waiting, and idling delivers the load; per the
        // tests, the row gets filled and one ad is left over.
        cache.preLoadAdToCache(activity, "channel", adId, false, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRowGetsItsAdAgainAndTheSpareAdGoesToTheNextRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Object item1 = new Object();
        Object item2 = new Object();

        Row first = new Row(activity, "C840", item1);
        request(activity, "C840", item1, first);
        assertEquals(1, first.shown.size());
        AdBaseView ad1 = first.shown.get(0);

        // The same item bound again shows the same view; the preload left one spare for item2.
        Row again = new Row(activity, "C840", item1);
        cache.getAdView(activity, "channel", "C840", item1, true, again);
        // The same item key gets the same view back, with no further load.
        assertSame(ad1, again.shown.get(0));

        Row second = new Row(activity, "C840", item2);
        cache.getAdView(activity, "channel", "C840", item2, true, second);
        assertEquals(1, second.shown.size());
        // The other item takes the spare, which is a different view.
        assertNotSame(ad1, second.shown.get(0));
    }

    @Test
    public void releasedAdsAreDestroyedAndNotServedAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Object item = new Object();
        Row row = new Row(activity, "E850", item);
        request(activity, "E850", item, row);
        AdBaseView shown = row.shown.get(0);
        assertNotNull(shown.getParent());

        cache.releaseViewCache("channel", "E850", item);
        // Releasing removes the view from its row's container.
        assertNull(shown.getParent());

        // With the shown view gone, the item waits for a new ad and takes the preloaded one.
        Row rebound = new Row(activity, "E850", item);
        cache.getAdView(activity, "channel", "E850", item, true, rebound);
        assertEquals(1, rebound.shown.size());
        AdBaseView spare = rebound.shown.get(0);
        assertNotSame(shown, spare);

        // releaseAllAdView detaches even the spare that was taken afterwards.
        cache.releaseAllAdView();
        assertNull(spare.getParent());
    }

    @Test
    public void aPreloadedAdIsNotHandedToAnotherActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        cache.preLoadAdToCache(activity, "channel", "E848", false, position);
        shadowOf(Looper.getMainLooper()).idle();

        Row row = new Row(other, "E848", new Object());
        cache.getAdView(other, "channel", "E848", row.getKey(), true, row);
        // The ad was preloaded for activity only, so the row built for other stays unfilled.
        assertEquals(0, row.shown.size());
    }
}
