/*
 * Drives a plain View with performClick while advancing the Robolectric main looper clock with
 * idleFor, and counts how often SingleClickListener lets onSingleClick through. A click 200 ms
 * after the first is dropped, and one a further 300 ms later (500 ms after the first) passes. So
 * the filter's interval must exceed 200 ms and must not exceed 500 ms.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** A double tap goes through once; a tap after the interval goes through again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SingleClickListenerTest {
    /**
     * JUnit makes a new instance for each test method, so the count starts at 0 in every test.
     */
    private int clicks;

    @Test
    public void clicksWithinTheIntervalAreDropped() {
        View view = new View(ApplicationProvider.getApplicationContext());
        view.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clicks++;
            }
        });

        view.performClick();
        // idleFor moves the clock that the listener reads, so no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        view.performClick();
        assertEquals(1, clicks);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        view.performClick();
        assertEquals(2, clicks);
    }
}
