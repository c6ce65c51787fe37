/*
 * Exercises the static reward-ad calls of RewardAdWrapper under Robolectric. Each listener
 * callback is recorded as a string in one events list, so a test can compare the order of
 * callbacks with a plain list. The first test loads and then shows an ad on a real activity, and
 * closes it by dismissing the latest dialog. The second shows the ad once with an application
 * context and once with an empty id. Every step idles the main looper before asserting, because
 * the callbacks are expected to arrive through it.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.common.AsyncCallback;

/** The reward ad of the reader and of the plate unlock. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RewardAdWrapperTest {
    /**
     * This is an instance field, and JUnit creates a new instance for each test method, so every
     * test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    private RewardAdWrapper.RewardAdListener recorder() {
        return new RewardAdWrapper.RewardAdListener() {
            @Override
            public void onRewarded() {
                events.add("rewarded");
            }

            @Override
            public void onError(String errorMessage) {
                events.add("error");
            }

            @Override
            public void onClosed(boolean rewardSuccess) {
                events.add("closed " + rewardSuccess);
            }
        };
    }

    @Test
    public void watchingTheAdToItsCloseEarnsTheReward() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> loaded = new ArrayList<>();
        RewardAdWrapper.loadRewardAd(activity, "readerHeavyReward", "L445", new AsyncCallback<Boolean>() {
            @Override
            public void call(Boolean value) {
                loaded.add(value);
            }
        });
        // The show call comes straight after the load, with no wait. The assertions below expect
        // the load to report true and no listener callback until the ad is closed.
        RewardAdWrapper.showRewardAd("readerHeavyReward", activity, "L445", recorder());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), loaded);
        assertEquals(List.of(), events);

        Dialog ad = ShadowDialog.getLatestDialog();
        // Dismissing the dialog acts as the user closing the ad. The test expects "rewarded" first
        // and then "closed true".
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("rewarded", "closed true"), events);
    }

    @Test
    public void aContextThatIsNoActivityEndsInAnErrorWithoutClose() {
        RewardAdWrapper.showRewardAd("plateUnlock", ApplicationProvider.getApplicationContext(), "L445", recorder());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A valid activity with an empty id is also expected to fail. Both calls end in "error"
        // and neither reaches onClosed.
        RewardAdWrapper.showRewardAd("plateUnlock", activity, "", recorder());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error", "error"), events);
    }
}
