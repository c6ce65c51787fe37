/*
 * Checks the splash layer that SplashAdWrapper puts over a page, and the background timer of
 * SplashAdMonitor. Both run on Robolectric's paused main looper, so time passes only through idle
 * and idleFor. show takes the activity, the root container, a trigger name, an ad id and a
 * callback that receives the reason the splash ended. The tests read that list of reasons and the
 * root's child count before and after the looper moves.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The splash over the main page, and when it is shown again after the app was away. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashAdTest {

    @Test
    public void splashCoversThePageAndClosesWhenItsTimeIsOver() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FrameLayout page = new FrameLayout(activity);
        root.addView(page);
        activity.setContentView(root);
        List<String> reasons = new ArrayList<>();

        // The callback gets one reason string for each close. None is expected until the
        // five-second advance below.
        new SplashAdWrapper().show(activity, root, "onCreate", "@853", reasons::add);
        shadowOf(Looper.getMainLooper()).idle();

        // The page stays; the splash layer on top holds the ad.
        assertEquals(2, root.getChildCount());
        assertEquals(page, root.getChildAt(0));
        FrameLayout layer = (FrameLayout) root.getChildAt(1);
        assertTrue(layer.getChildAt(0) instanceof AdBaseView);
        assertTrue(reasons.isEmpty());

        // Five seconds of looper time are expected to end the splash with "dismissed", remove the
        // layer and leave the activity running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("dismissed"), reasons);
        assertEquals(1, root.getChildCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void splashWithoutAdIdClosesAtOnceAndDismissTakesALayerDownSilently() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        List<String> reasons = new ArrayList<>();
        SplashAdWrapper wrapper = new SplashAdWrapper();

        // With an empty ad id the test expects "error" at once, and no layer is added to the root.
        wrapper.show(activity, root, "onNewIntent", "", reasons::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error"), reasons);
        assertEquals(0, root.getChildCount());

        wrapper.show(activity, root, "onNewIntent", "@853", reasons::add);
        shadowOf(Looper.getMainLooper()).idle();
        // dismiss takes the layer down without reporting a reason. The list keeps only the one
        // "error" from the first call, even after five more seconds.
        wrapper.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, root.getChildCount());
        assertEquals(1, reasons.size());
    }

    @Test
    public void splashIsDueOnlyAfterThirtySecondsInTheBackground() {
        // The monitor's state is static, so the check first sets the background flag to a known
        // value.
        SplashAdMonitor.setBackground(false);
        assertFalse(SplashAdMonitor.isTimeout(30000L));

        SplashAdMonitor.setBackground(true);
        // 29999 ms is one short of the 30000 passed to isTimeout, and the extra 1 ms makes the
        // splash due. The splash is therefore due once the elapsed time reaches the threshold, not
        // only after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(29999));
        assertFalse(SplashAdMonitor.isTimeout(30000L));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(SplashAdMonitor.isTimeout(30000L));

        // Each going away counts anew, and moving between the app's screens ends it.
        SplashAdMonitor.setBackground(true);
        // Going to the background again restarts the count. The splash is not due here, although
        // more than 30 seconds have passed since the first setBackground(true).
        assertFalse(SplashAdMonitor.isTimeout(30000L));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        SplashAdMonitor.setBackground(false);
        assertFalse(SplashAdMonitor.isTimeout(30000L));
    }
}
