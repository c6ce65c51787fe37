/*
 * Checks ErrorViewFactory as the per-item ad cache behind AdPlaceViewHolder. Binding a row with an
 * AdPlace and a position loads an ad into the row's adViewCntr once the main looper idles.
 * onRecycled empties the container, and binding the same position again returns the very same
 * AdBaseView from the factory. The constructor's number limits how many released ads are kept:
 * with 1, a second release pushes out the first. clear detaches all kept ads. A separate test
 * covers the static createErrorView placeholder.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.app.jijia.novel.ui.viewholder.AdPlaceViewHolder;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.system.advertisement.AdBaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.novel.model2.AdPlace;

/** The ads of a list's ad rows, kept per list item by the adapter's factory. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ErrorViewFactoryTest {
    /**
     * A fresh activity per test instance, because JUnit builds one instance per test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private AdPlaceViewHolder newRow(ErrorViewFactory factory) {
        // The FrameLayout parent with attachToRoot false gives the row proper layout params
        // without attaching it anywhere.
        View view = LayoutInflater.from(activity).inflate(R.layout.rv_item_ad_place, new FrameLayout(activity), false);
        return new AdPlaceViewHolder(activity, view, 2, factory, false);
    }

    private static AdBaseView adOf(AdPlaceViewHolder row) {
        ViewGroup container = row.itemView.findViewById(R.id.adViewCntr);
        // Returns null for an empty container; otherwise the first child, cast to AdBaseView.
        return container.getChildCount() == 0 ? null : (AdBaseView) container.getChildAt(0);
    }

    @Test
    public void aRowScrolledBackShowsTheSameAdOfItsItem() {
        ErrorViewFactory factory = new ErrorViewFactory(5);
        AdPlaceViewHolder row = newRow(factory);
        AdPlace place = new AdPlace("E841", 2, "readHisMiddle");

        row.bind(place, 3);
        // Ad loading is posted to the main looper, so it has to idle before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        AdBaseView ad = adOf(row);
        assertTrue(ad != null && row.itemView.getVisibility() == View.VISIBLE);

        row.onRecycled();
        assertNull(adOf(row));
        row.bind(place, 3);
        // No idle is needed here: the rebound row gets the kept ad back at once, and it is the
        // same instance.
        assertSame(ad, adOf(row));

        // Another item gets an ad of its own.
        AdPlaceViewHolder other = newRow(factory);
        // The same ad id and type at position 8 still get a different AdBaseView, so ads are kept
        // per item position.
        other.bind(new AdPlace("E841", 2, "readHisMiddle"), 8);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(ad, adOf(other));

        factory.clear();
        // After clear, the kept ad no longer has a parent.
        assertNull(ad.getParent());
    }

    @Test
    public void aBannerSlotIsKeptTooAndOnlyTheNewestReleasedAdsStay() {
        // Room for just one released ad, so that eviction can be seen.
        ErrorViewFactory factory = new ErrorViewFactory(1);
        AdPlaceViewHolder row = newRow(factory);
        AdPlace banner = new AdPlace("F835", 1, "plateBottom");
        row.bind(banner, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AdBaseView bannerAd = adOf(row);
        row.onRecycled();
        row.bind(banner, 0);
        // A type 1 banner is kept across recycle just like a type 2 feed ad.
        assertSame(bannerAd, adOf(row));
        row.onRecycled();

        // A second released item pushes the first one's ad out.
        AdPlace feed = new AdPlace("E474", 2, "plateMiddle");
        row.bind(feed, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Releasing the feed row's ad fills the single slot and evicts the banner's ad.
        row.onRecycled();
        row.bind(banner, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // With its kept ad gone, the banner gets a newly loaded view.
        assertNotSame(bannerAd, adOf(row));
    }

    @Test
    public void theErrorPlaceholderShowsItsMessage() {
        AdBaseView view = ErrorViewFactory.createErrorView(activity, "banner F838 failed", -1, 200);
        TextView text = (TextView) view.getChildAt(0);
        assertEquals("banner F838 failed", text.getText().toString());
        // The placeholder's first child is a TextView with the message; its width must be
        // MATCH_PARENT, whose constant value is -1, matching the third argument.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, text.getLayoutParams().width);
    }
}
