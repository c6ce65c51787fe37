/*
 * Tests the app's push handling under Robolectric. It covers message arrival and notification
 * taps, taps that arrive through a vendor channel's agoo URI, the guide asking for notifications
 * to be enabled, and the restart service. Each test starts with reset singletons, minors-mode
 * auto-show turned off in the local server's config, and a cleared push agent instance. Most tests
 * then act as a returning user with agreedBefore() and launch the app. Messages are built as JSON
 * in the shape UMessage reads and are handed straight to the agent's registered handler.
 */
package com.smart.app.jijia.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.smart.app.jijia.novel.activity.RestartActivity;
import com.smart.app.jijia.novel.activity.SettingActivity;
import com.smart.app.jijia.novel.activity.TransferActivity;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;

import app.prefs.PrefsHelper;
import u141d.u141d.u37a.u5d9.b;

/** Push messages, the vendor push channel, the notification guide and the restart service. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The URI a vendor channel opens on a tap; vendorClick asserts that the manifest maps it to
     * PushMfrMessageActivity.
     */
    private static final String VENDOR_URI = "agoo://com.smart.app.jiudianjiu.xin.overMillionNovel/thirdpush";
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHarness.freshProcess();
        // Turned off in the server's config before any launch, so the launch does not auto-show
        // minors mode.
        AppHarness.server().config().getAsJsonObject("common").addProperty("minorsModeAutoShow", false);
        // The push agent is one per process too.
        Field instance = PushAgent.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the static to null makes getInstance build a new agent for this test's
        // Application, with no handler or registration id left from an earlier test.
        instance.set(null, null);
        app = ApplicationProvider.getApplicationContext();
    }

    @Test
    public void pushAgentRegistersOnStart() {
        // The agreement counts as accepted, so launch goes straight to the main screen, after
        // which the agent is expected to hold a registration.
        AppHarness.agreedBefore();
        AppHarness.launch();

        PushAgent agent = PushAgent.getInstance(app);
        assertNotNull("the stand-in gave a device token", agent.getRegistrationId());
        // Handlers are matched by name prefix, so PushHelper itself or any nested or anonymous
        // class inside it passes.
        assertTrue(agent.getMessageHandler().getClass().getName().startsWith(PushHelper.class.getName()));
        assertTrue(agent.getNotificationClickHandler().getClass().getName().startsWith(PushHelper.class.getName()));
    }

    @Test
    public void pushedBookIsShownAndItsNotificationOpensTheBook() throws Exception {
        AppHarness.agreedBefore();
        AppHarness.launch();

        // A go_custom message carrying a type 1 book; the next test sends the same shape with type
        // 2, which shows nothing.
        push(message("m-book", "go_custom", book(1, 4242, "Push Book")));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("New chapter", shadowOf(notification).getContentTitle().toString());

        // Sending the content intent stands for the user's tap; the notification is expected to be
        // cancelled and TransferActivity started.
        notification.contentIntent.send();
        AppHarness.idle();
        assertEquals("the tap dismisses the notification", 0, shadowOf(nm).size());
        Intent transfer = shadowOf(app).getNextStartedActivity();
        assertEquals(TransferActivity.class.getName(), transfer.getComponent().getClassName());
        Activity transferActivity = Robolectric.buildActivity(TransferActivity.class, transfer).setup().get();
        AppHarness.idle();

        // TransferActivity only passes the user on: it starts the next screens and finishes
        // itself.
        assertTrue(transferActivity.isFinishing());
        // the most recent first: the reader, over the main screen
        assertReaderOn(shadowOf(transferActivity).getNextStartedActivity(), "4242");
        // The second intent popped is the launcher. Its showSplashAd default is true, so a missing
        // extra fails the assertion just as a true value would.
        Intent launcher = shadowOf(transferActivity).getNextStartedActivity();
        assertFalse("no splash ad", launcher.getBooleanExtra("showSplashAd", true));
    }

    @Test
    public void customMessageThatIsNoBookIsNotShown() throws Exception {
        AppHarness.agreedBefore();
        AppHarness.launch();

        // The same message shape as the shown book, but with type 2; the handler posts no
        // notification for it.
        push(message("m-other", "go_custom", book(2, 4243, "Not a recommendation")));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void vendorChannelClickOpensTheTargetOfEachAction() throws Exception {
        // go_custom: the book, after the main screen
        Activity activity = vendorClick(message("v-book", "go_custom", book(1, 5151, "Vendor Book")));
        // getNextStartedActivity pops the most recent start first, so the reader intent comes
        // before the launcher intent.
        assertReaderOn(shadowOf(activity).getNextStartedActivity(), "5151");
        Intent launcher = shadowOf(activity).getNextStartedActivity();
        // Compared by component, so the check follows whatever activity the manifest launches.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), launcher.getComponent());
        assertFalse(launcher.getBooleanExtra("showSplashAd", true));

        // go_activity: the named screen, with the message's extras
        JSONObject toSettings = message("v-screen", "go_activity", null);
        // go_activity takes the class name from the body and copies the message's top-level extra
        // object into the intent, here from=push.
        toSettings.getJSONObject("body").put("activity", SettingActivity.class.getName());
        toSettings.put("extra", new JSONObject().put("from", "push"));
        activity = vendorClick(toSettings);
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("push", screen.getStringExtra("from"));
        // Building SettingActivity from the relayed intent checks that this intent can actually
        // start it.
        assertNotNull(Robolectric.buildActivity(SettingActivity.class, screen).setup().get());

        // go_app: the main screen
        activity = vendorClick(message("v-app", "go_app", null));
        // Reuses the launcher intent from the go_custom case as the expected component.
        assertEquals(launcher.getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());

        // go_url: the browser on the URL
        JSONObject toUrl = message("v-url", "go_url", null);
        // go_url reads the address from the body's url field and starts an ACTION_VIEW intent on
        // it.
        toUrl.getJSONObject("body").put("url", "https://example.com/news");
        activity = vendorClick(toUrl);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.com/news"), browser.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationGuideShowsWhileNotificationsAreOffAndOpensSettings() {
        // Notifications are disabled before launch, because the guide is expected only in this
        // state.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        AppHarness.agreedBefore();
        Activity main = AppHarness.launch().get();
        // The guide appears after a delay, and six seconds of looper time is enough here for it to
        // show.
        AppHarness.advance(Duration.ofSeconds(6));

        Dialog guide = AppHarness.latestDialog();
        assertNotNull(guide);
        assertTrue(guide.isShowing());
        // The positive button opens the notification settings screen for this app's package.
        AppHarness.click(guide.findViewById(R.id.positiveTextView));

        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void notificationGuideShowsOnceADayAndThreeTimesInAll() {
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        AppHarness.agreedBefore();
        AppHarness.launch();
        AppHarness.advance(Duration.ofSeconds(6));
        Dialog guide = AppHarness.latestDialog();
        AppHarness.click(guide.findViewById(R.id.negativeTextView));

        // a second start on the same day
        AppHarness.freshProcess();
        AppHarness.launch();
        AppHarness.advance(Duration.ofSeconds(6));
        // An identity check: had a new guide shown, getLatestDialog would return a different
        // Dialog object.
        assertTrue("not again today", AppHarness.latestDialog() == guide);

        // on a later day, after the guide was shown three times
        PrefsHelper.putString("notification_guide_date", "2000-01-01");
        PrefsHelper.putInt("notification_guide_times", 3);
        AppHarness.freshProcess();
        AppHarness.launch();
        AppHarness.advance(Duration.ofSeconds(6));
        assertTrue("not a fourth time", AppHarness.latestDialog() == guide);
    }

    @Test
    public void restartServiceWithPidBringsTheLauncherBack() {
        // The pid extra is what leads the service to bring the launcher back; without it nothing
        // starts, as the next test shows.
        ServiceController<RestartService> service = Robolectric.buildService(RestartService.class,
                new Intent(app, RestartService.class).putExtra("pid", 424242));
        // No flags, start id 1.
        service.create().startCommand(0, 1);

        Intent restart = shadowOf(service.get()).getNextStartedActivity();
        assertEquals(RestartActivity.class.getName(), restart.getComponent().getClassName());
        Activity restartActivity = Robolectric.buildActivity(RestartActivity.class, restart).setup().get();
        Intent launcher = shadowOf(restartActivity).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), launcher.getComponent());
        // FLAG_ACTIVITY_CLEAR_TASK clears the existing task before the launcher starts.
        assertTrue((launcher.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(restartActivity.isFinishing());

        // The service stops itself only after a delay, so two seconds of looper time pass before
        // the check.
        AppHarness.advance(Duration.ofSeconds(2));
        assertTrue("the service stops itself", shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void restartServiceWithoutPidStartsNothing() {
        ServiceController<RestartService> service = Robolectric.buildService(RestartService.class,
                new Intent(app, RestartService.class));
        service.create().startCommand(0, 1);

        assertNull(shadowOf(service.get()).getNextStartedActivity());
        AppHarness.advance(Duration.ofSeconds(2));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /**
     * Builds the JSON that UMessage reads: msg_id, display_type, and a body with title, text and
     * after_open. The custom payload is stored as a string, not as a nested object.
     */
    private static JSONObject message(String id, String afterOpen, JSONObject custom) throws Exception {
        JSONObject body = new JSONObject()
                .put("title", "New chapter")
                .put("text", "A book for you")
                .put("after_open", afterOpen);
        if (custom != null) {
            body.put("custom", custom.toString());
        }
        return new JSONObject().put("msg_id", id).put("display_type", "notification").put("body", body);
    }

    /**
     * The custom payload for book messages. type decides whether the handler shows the message.
     * bookID reaches the reader as a string, so 4242 is checked as "4242".
     */
    private static JSONObject book(int type, long bookId, String name) throws Exception {
        return new JSONObject()
                .put("type", type)
                .put("bookID", bookId)
                .put("bookName", name)
                .put("bookAuthor", "An Author")
                .put("progress", 0.0)
                .put("currentChapterId", "1")
                .put("currentChaptername", "Chapter 1");
    }

    /** What the push service does with a message for this device: hands it to the agent's handler. */
    private void push(JSONObject json) throws Exception {
        // Uses the handler the app set on the agent, so the app must have launched first or there
        // is no handler to call.
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, new UMessage(json));
        AppHarness.idle();
    }

    /** A tap on a notification of a vendor channel: the channel opens the app's agoo URI. */
    private Activity vendorClick(JSONObject json) {
        // The whole message travels as a JSON string in the body extra.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(VENDOR_URI)).putExtra("body", json.toString());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        // Checks that the manifest's intent filter routes the agoo URI to the vendor message
        // activity.
        assertEquals(PushMfrMessageActivity.class.getName(), info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(PushMfrMessageActivity.class, intent).setup().get();
        AppHarness.idle();
        assertTrue(activity.isFinishing());
        return activity;
    }

    private static void assertReaderOn(Intent reader, String bookId) {
        assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());
        // The book id is read from the serializable book_info extra that the reader intent
        // carries.
        assertEquals(bookId, ((b) reader.getSerializableExtra("book_info")).a);
    }
}
