/*
 * Covers minors mode across simulated app starts: the daily prompt on launch, turning the mode on
 * from Settings with a password typed twice, quitting it with the right password, and a
 * forgotten-password request that ends it a day later. The mode's state is JSON in the
 * "minors_mode" preference. Tests seed it, read it back with params and age it with nextDay.
 * newProcess clears singletons and the application's init flag, so the next start rereads that
 * state. autoShow sets the config server's minorsModeAutoShow flag and refetches until the app's
 * config holds it.
 */
package com.smart.app.jijia.novel.minors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.smart.app.jijia.novel.AppHarness;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.activity.SettingActivity;
import com.smart.app.jijia.novel.ui.activity.MainActivity;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;

import app.model2.AdConfigManager;
import app.prefs.PrefsHelper;
import localserver.LocalServer;

/** Minors mode: the daily dialog, turning the mode on from Settings, quitting it, a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class MinorsModeTest {
    /**
     * LocalDate.toString gives the ISO year-month-day form that is written into the stored date
     * fields.
     */
    private static final String YESTERDAY = LocalDate.now().minusDays(1).toString();
    private LocalServer server;
    /**
     * The current launch, kept so the next start or tearDown destroys it first.
     */
    private ActivityController<Activity> main;

    @Before
    public void setUp() throws Exception {
        // The server is needed before autoShow, which edits its config.
        server = AppHarness.server();
        newProcess();
        autoShow(false);
        AppHarness.agreedBefore();
    }

    @After
    public void tearDown() throws Exception {
        // The server's config and the app's singletons outlive the test: leave them as they were.
        if (main != null) {
            // Only a launch that was actually started is destroyed.
            main.pause().stop().destroy();
        }
        autoShow(false);
        newProcess();
    }

    @Test
    public void dailyDialogShowsOnALaterStartAndNeverStopsIt() throws Exception {
        // The flag is set before the stored state is seeded and the process restarted, so the
        // restart sees it.
        autoShow(true);
        // Shown on five earlier days, so "never" is offered.
        PrefsHelper.putString("minors_mode", "{\"lastDate\":\"" + YESTERDAY + "\",\"dialogAutoShowCount\":5}");
        // A new process: the start reads the config that the server sent last, before its answer
        newProcess();
        // The dialog appears because lastDate is a day back and the count has reached five.
        Activity activity = start();
        View never = activity.findViewById(R.id.btnNotPrompt);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panel).getVisibility());
        assertEquals(View.VISIBLE, never.getVisibility());

        // Choosing "never" removes the dialog's view and stores notPrompt.
        AppHarness.click(never);
        assertNull(activity.findViewById(R.id.rootView));
        assertTrue(params().notPrompt);

        // Even on the next day, notPrompt keeps the dialog from showing.
        nextDay();
        assertNull("not asked again", start().findViewById(R.id.rootView));
    }

    @Test
    public void dailyDialogFollowsConfigAndShowsOncePerDay() throws Exception {
        // Seeded with no count; setUp left the flag false, so this first start shows nothing.
        PrefsHelper.putString("minors_mode", "{\"lastDate\":\"" + YESTERDAY + "\"}");
        assertNull("the config doesn't ask for it", start().findViewById(R.id.rootView));

        autoShow(true);
        Activity activity = start();
        // The count has not reached five, so the "never" button stays hidden.
        assertEquals("no \"never\" before five shows", View.GONE, activity.findViewById(R.id.btnNotPrompt).getVisibility());
        // A touch on the mask closes it as the close button does.
        View mask = activity.findViewById(R.id.rootView);
        // Only an ACTION_DOWN is sent, at (1,1) inside the mask, with times and meta state 0.
        mask.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppHarness.idle();
        assertNull(activity.findViewById(R.id.rootView));
        // The first automatic show brings the stored count to 1.
        assertEquals(1, params().dialogAutoShowCount);
        assertTrue("the queue went on to the upgrade check", PrefsHelper.getLong("last_check_upgrade_time", 0) > 0);

        // lastDate is now today, so a second start on the same day shows nothing.
        assertNull("once a day", start().findViewById(R.id.rootView));
        nextDay();
        Activity nextDay = start();
        assertNotNull("again the next day", nextDay.findViewById(R.id.rootView));
        AppHarness.click(nextDay.findViewById(R.id.imageClose));
        assertNull(nextDay.findViewById(R.id.rootView));
        // The second day's show raises the count to 2.
        assertEquals(2, params().dialogAutoShowCount);
    }

    @Test
    public void settingsStartsMinorsModeWithAPasswordEnteredTwice() {
        Activity home = start();
        AppHarness.click(home.findViewById(R.id.btnSetting));
        Activity settings = AppHarness.follow(home).get();
        assertTrue(settings instanceof SettingActivity);
        AppHarness.click(settings.findViewById(R.id.btnParentalControlMode));
        AppHarness.click(settings.findViewById(R.id.tvStartMinorsMode));
        // The dialog opened by the parental-control button has closed by the time the mode's first
        // screen is followed.
        assertNull(settings.findViewById(R.id.rootView));

        Activity readMe = AppHarness.follow(settings).get();
        AppHarness.click(readMe.findViewById(R.id.btnGet));
        Activity setPassword = AppHarness.follow(readMe).get();
        type(setPassword, "1234");
        // A second code that differs from the first is rejected with a toast, and the mode stays
        // off.
        type(setPassword, "5678");
        assertEquals("与刚才输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(MinorsModeManager.getInstance().isMinorsMode());
        // The screen still compares against the first code, so typing it again completes the setup
        // and finishes the screen.
        type(setPassword, "1234");
        assertTrue(setPassword.isFinishing());
        assertTrue(MinorsModeManager.getInstance().isMinorsMode());

        Activity minorsHome = AppHarness.follow(setPassword).get();
        assertTrue(minorsHome instanceof MainActivity);
        assertNotNull(minorsHome.findViewById(R.id.btnQuitMinorsMode));
        // In minors mode the pager gets no adapter, so no tabs are built.
        assertNull("no tabs", ((ViewPager) minorsHome.findViewById(R.id.viewPager)).getAdapter());
    }

    @Test
    public void quitRefusesAWrongCodeAndTakesTheRightOne() {
        // Seeds the mode as already on with a known password, skipping the setup flow.
        PrefsHelper.putString("minors_mode", "{\"minorsMode\":true,\"password\":\"1234\"}");
        Activity home = start();
        AppHarness.click(home.findViewById(R.id.btnQuitMinorsMode));
        Activity quit = AppHarness.follow(home).get();
        // A wrong code shows a toast and leaves both the screen and the mode in place.
        type(quit, "0000");
        assertEquals("密码错误，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(quit.isFinishing());
        assertTrue(MinorsModeManager.getInstance().isMinorsMode());

        type(quit, "1234");
        assertTrue(quit.isFinishing());
        Activity tabs = AppHarness.follow(quit).get();
        assertNull(tabs.findViewById(R.id.minorsModeView));
        // Back in normal mode the pager holds three tabs.
        assertEquals(3, ((ViewPager) tabs.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void forgottenPasswordEndsTheModeOnTheNextDay() throws Exception {
        PrefsHelper.putString("minors_mode", "{\"minorsMode\":true,\"password\":\"1234\"}");
        Activity home = start();
        AppHarness.click(home.findViewById(R.id.btnQuitMinorsMode));
        Activity quit = AppHarness.follow(home).get();
        AppHarness.click(quit.findViewById(R.id.tvForgotPassword));
        Activity forgot = AppHarness.follow(quit).get();
        // The request takes two taps on btnGet, with a second of fake time between them, before
        // the screen finishes.
        AppHarness.click(forgot.findViewById(R.id.btnGet));
        AppHarness.advance(Duration.ofSeconds(1));
        AppHarness.click(forgot.findViewById(R.id.btnGet));
        assertTrue(forgot.isFinishing());
        assertEquals("申请已发送，请于次日再来", ShadowToast.getTextOfLatestToast());

        newProcess();
        // Within the same day the request has not yet taken effect.
        assertNotNull("still on the same day", start().findViewById(R.id.minorsModeView));

        nextDay();
        Activity tabs = start();
        assertNull(tabs.findViewById(R.id.minorsModeView));
        assertEquals(3, ((ViewPager) tabs.findViewById(R.id.viewPager)).getAdapter().getCount());
        // Ending the mode this way also clears the stored password.
        assertNull(params().password);
    }

    /** A later start: the launcher, past its splash and the dialogs queued after it. */
    private Activity start() {
        // Destroying the previous launch first keeps a single main activity alive at a time.
        if (main != null) {
            main.pause().stop().destroy();
        }
        main = AppHarness.launch();
        // Ten seconds of fake time cover the splash and the dialogs queued after it.
        AppHarness.advance(Duration.ofSeconds(10));
        return main.get();
    }

    /** Types a code into the screen's VerifyCodeView. */
    private static void type(Activity activity, String code) {
        ((EditText) ((ViewGroup) activity.findViewById(R.id.codeView)).getChildAt(1)).setText(code);
        // Lets the effects of setting the code run on the main looper before the caller asserts.
        AppHarness.idle();
    }

    /** What the config server answers for minorsModeAutoShow, fetched as the app does at start. */
    private void autoShow(boolean show) {
        // Edits the server's config JSON in place, so the value persists on the shared server
        // until changed again.
        server.config().getAsJsonObject("common").addProperty("minorsModeAutoShow", show);
        AdConfigManager manager = AdConfigManager.getInstance();
        // A fetch still running at the call is not repeated: wait for one that brings the value.
        for (int i = 0; i < 20 && (manager.getCfgResponse().isLoaded()
                || manager.getConfig().getCommon().isMinorsModeAutoShow() != show); i++) {
            // Up to 20 rounds of fetch and idle; the assertion after the loop fails if the value
            // never arrived.
            manager.requestConfig();
            AppHarness.idle();
        }
        assertEquals(show, manager.getConfig().getCommon().isMinorsModeAutoShow());
    }

    private static MmParams params() {
        // Reads the stored JSON back into MmParams, as the manager keeps it.
        return new Gson().fromJson(PrefsHelper.getString("minors_mode", null), MmParams.class);
    }

    /** The next day: the days the manager kept move one back; then a new process starts. */
    private static void nextDay() throws Exception {
        // Only dates already set are moved back a day. A lastDate of today becomes YESTERDAY, so
        // the next start counts as a new day and the forgotten-password end date counts as passed.
        MmParams params = params();
        if (params.lastDate != null) {
            params.lastDate = YESTERDAY;
        }
        if (params.forgotPasswordEndDate != null) {
            params.forgotPasswordEndDate = YESTERDAY;
        }
        PrefsHelper.putString("minors_mode", new Gson().toJson(params));
        newProcess();
    }

    /** A new process: the app's singletons and the application's one-time init start over. */
    private static void newProcess() throws Exception {
        AppHarness.freshProcess();
        // getDeclaredField throws if the field is renamed; the flag is reset on the application
        // instance so the next launch reruns its one-time init.
        Field initialized = MyApplication.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(MyApplication.getInstance(), false);
    }
}
