/*
 * Drives the launcher screen under Robolectric and checks what a user meets at start. On a first
 * start that is the agreement dialog, then the gender choice, then the tab pager; on a later start
 * it is a splash that closes on the fake clock. Every test first runs setUp, which gets a fresh
 * process and the local server and sets the server config's minorsModeAutoShow flag to false. As a
 * result no minors dialog joins the start-up queue unless a test turns the flag back on.
 * Preferences that a test needs, such as an earlier agreement or the recommendation switch, are
 * written before the launch.
 */
package com.smart.app.jijia.novel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.smart.app.jijia.novel.AppHarness;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.model2.AdConfigManager;
import app.model2.DataModel;
import app.prefs.PrefsHelper;
import localserver.LocalServer;

/** The start: the launcher screen as a user meets it, with the local server in place. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Taken from the harness in setUp, after freshProcess; tests edit its JSON config, whose
     * "common" object holds the minorsModeAutoShow flag.
     */
    private LocalServer server;

    @Before
    public void setUp() {
        AppHarness.freshProcess();
        server = AppHarness.server();
        server.config().getAsJsonObject("common").addProperty("minorsModeAutoShow", false);
    }

    @Test
    public void firstStartAsksAgreementThenGenderThenShowsTabs() {
        Activity activity = AppHarness.launch().get();
        Dialog agreement = AppHarness.latestDialog();
        assertTrue(agreement.isShowing());

        // Accepting stores user_auth as true, and the gender choice then appears inside the
        // activity's own view tree, so it is looked up with activity.findViewById rather than as a
        // Dialog.
        AppHarness.click(agreement.findViewById(R.id.positiveTextView));
        assertTrue(PrefsHelper.getBoolean("user_auth", false));
        View male = activity.findViewById(R.id.btnMale);
        assertNotNull("the gender dialog shows", male);

        AppHarness.click(male);
        // The male button is stored as gender preference "1", and once a gender is picked the
        // button is gone from the view tree.
        assertEquals("1", DataModel.getGenderPrefModel().getGenderPref());
        assertNull(activity.findViewById(R.id.btnMale));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // With the recommendation switch left at its default the pager has three pages;
        // tabSetFollowsPersonalRecommendationSwitch shows two when the switch is off.
        assertEquals(3, pager.getAdapter().getCount());
        // Umeng's common SDK, started after the agreement, finds the libraries it needs: no toast
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void refusingTheAgreementFinishes() {
        Activity activity = AppHarness.launch().get();
        // The negative button of the agreement must finish the activity and leave user_auth unset.
        AppHarness.click(AppHarness.latestDialog().findViewById(R.id.negativeTextView));
        assertTrue(activity.isFinishing());
        assertFalse(PrefsHelper.getBoolean("user_auth", false));
    }

    @Test
    public void laterStartShowsSplashThenTabs() {
        // An agreement made earlier sends the start to the splash instead of the agreement dialog.
        AppHarness.agreedBefore();
        Activity activity = AppHarness.launch().get();
        ViewGroup root = activity.findViewById(android.R.id.content);
        assertNotNull("the splash shows", findText(root, "Skip"));

        // Six seconds of fake time is past the splash's time, after which its Skip text is gone
        // and the pager is shown.
        AppHarness.advance(Duration.ofSeconds(6));
        assertNull("the splash closes after its time", findText(root, "Skip"));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void tabSetFollowsPersonalRecommendationSwitch() {
        AppHarness.agreedBefore();
        PrefsHelper.putBoolean("persion_recommend_switch", false);
        ActivityController<Activity> controller = AppHarness.launch();
        ViewPager pager = controller.get().findViewById(R.id.viewPager);
        // The pager is captured once, so the later check sees the same pager's adapter grow from 2
        // to 3 pages rather than a new pager.
        assertEquals("no Book city tab", 2, pager.getAdapter().getCount());

        PrefsHelper.putBoolean("persion_recommend_switch", true);
        // The switch is read again on resume, so pausing and resuming and then idling for posted
        // work is enough to rebuild the page set.
        controller.pause().resume();
        AppHarness.idle();
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void dialogQueueGoesOnWhenMinorsDialogIsNotShown() {
        AppHarness.agreedBefore();
        // This turns on the flag that setUp turned off, so the minors task runs in this test's
        // dialog queue.
        server.config().getAsJsonObject("common").addProperty("minorsModeAutoShow", true);
        // The user chose "never" earlier, so the minors dialog is not shown again.
        PrefsHelper.putString("minors_mode", "{\"notPrompt\":true}");
        // The config is requested and idled before the launch so the flag change is already loaded
        // when the queue starts.
        AdConfigManager.getInstance().requestConfig();
        AppHarness.idle();

        AppHarness.launch();
        AppHarness.advance(Duration.ofSeconds(6));
        // A nonzero upgrade-check time shows that the task queued after the minors task ran, so
        // the queue went on even though that dialog was skipped.
        assertTrue("the upgrade check after the minors task ran",
                PrefsHelper.getLong("last_check_upgrade_time", 0) > 0);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, compared with
     * contentEquals so a CharSequence such as spanned text also matches; it returns null when
     * nothing matches, which the splash checks use to tell shown from closed.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
