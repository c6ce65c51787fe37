/*
 * Seeds the "alive_days" pref with a count of 3 and a lastDate long past, then records two visits
 * on the same day. The first visit counts a new day (3 becomes 4) and stores today as lastDate.
 * The second then matches lastDate and leaves the count at 4.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;

import app.prefs.PrefsHelper;

/** A new day adds one to the stored count; another visit on the same day adds nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AliveDaysUtilsTest {

    @Test
    public void countsEachDayOnce() {
        // A lastDate well before today ensures that the first visit falls on a new day.
        PrefsHelper.putString("alive_days", "{ \"aliveDays\":3, \"lastDate\": \"2000-01-01\"}");

        AliveDaysUtils.recordDailyVisit();
        assertEquals(4, AliveDaysUtils.getAliveDays());
        String today = DateUtils2.dayFormatter.get().format(new Date());
        // The stored JSON must now contain today's date in DateUtils2's day format.
        assertTrue(PrefsHelper.getString("alive_days", null).contains(today));

        AliveDaysUtils.recordDailyVisit();
        assertEquals(4, AliveDaysUtils.getAliveDays());
    }
}
