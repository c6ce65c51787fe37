/*
 * Robolectric tests load a banner ad and a feed ad through the wrappers on a 360x640dp xxhdpi
 * screen, where one dp is three pixels, and gather what the listeners receive into results. Each
 * test idles the main looper after the load, so callbacks posted there have run, and then reads
 * the width that the ad view's first child was laid out with.
 */
package com.smart.app.jijia.novel.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.smart.system.advertisement.AdBaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.util.DisplayUtil;

/** The banner and feed wrappers: the sizes they ask for and the failures they pass on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class AdWrappersTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and an empty
     * results list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> results = new ArrayList<>();

    private static int adWidthPx(AdBaseView view) {
        return view.getChildAt(0).getLayoutParams().width;
    }

    @Test
    public void aBannerAskedAtTheScreenWidthInPixelsIsThatWide() {
        BannerAdWrapper.loadBannerAd(activity, "bookshelfBottomBanner", "F838", 1080, new BannerAdWrapper.BannerAdListener() {
            @Override
            public void onLoaded(AdBaseView adBaseView) {
                results.add(adBaseView);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1080, adWidthPx((AdBaseView) results.get(0)));
    }

    @Test
    public void aFeedAdAskedInDpIsThatWide() {
        // px2dp turns 1008 pixels into 336 dp at density three; the assertion expects the wrapper
        // to lay the ad out at 1008 pixels again.
        FeedAdWrapper.loadFeedAd(activity, "detailFeed", DisplayUtil.px2dp(activity, 1008), 0, "E843", new FeedAdWrapper.FeedAdListener() {
            @Override
            public void onLoadSuccess(List<AdBaseView> adViewInfoList) {
                results.addAll(adViewInfoList);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1008, adWidthPx((AdBaseView) results.get(0)));
    }

    @Test
    public void aBannerThatFailsReachesTheCallersOnError() {
        BannerAdWrapper.loadBannerAd(activity, "readerTopBanner", "", 1080, new BannerAdWrapper.BannerAdListener() {
            @Override
            public void onLoaded(AdBaseView adBaseView) {
                results.add(adBaseView);
            }

            @Override
            public void onError() {
                results.add("error");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The list holds exactly one entry, the error marker, so onLoaded never added a view.
        assertEquals(List.of("error"), results);
    }
}
