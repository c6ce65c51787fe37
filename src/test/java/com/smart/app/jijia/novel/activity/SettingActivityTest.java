/*
 * Robolectric tests drive the settings screen reached from the main screen. Before each test the
 * harness starts a fresh process, the server config gets minorsModeAutoShow false, the agreement
 * counts as given, the main screen is launched and six seconds of simulated time pass.
 * openSettings and back move between the two screens with the lifecycle calls a device would make,
 * so main sees its own pause and resume. Assertions read the switch, the stored preference, a
 * static field of the SDK API class, the pager's page count, the URL a browser screen loaded, and
 * toasts.
 */
package com.smart.app.jijia.novel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;
import com.smart.app.jijia.novel.AppHarness;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import app.prefs.PrefsHelper;

/** Settings, opened from the main screen's action bar. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Controller of the main screen launched in setUp; openSettings pauses it and back resumes it,
     * and the page-count checks are read after that resume.
     */
    private ActivityController<Activity> main;

    @BeforeClass
    public static void startServer() {
        // Calls the harness server once for the class, ahead of every setUp, which edits its
        // config.
        AppHarness.server();
    }

    @Before
    public void setUp() {
        AppHarness.freshProcess();
        // Set before launch, so the app starts with a config where minorsModeAutoShow is false.
        AppHarness.server().config().getAsJsonObject("common").addProperty("minorsModeAutoShow", false);
        AppHarness.agreedBefore();
        main = AppHarness.launch();
        // Lets six seconds of simulated time pass, so work the main screen delays at start-up has
        // run before a test looks at it.
        AppHarness.advance(Duration.ofSeconds(6));
    }

    @Test
    public void recommendationSwitchOffAndOnAndTheTabSetFollows() {
        ViewPager pager = main.get().findViewById(R.id.viewPager);
        // With recommendation on, the pager has three pages; turning it off below drops the count
        // to two, and turning it on again brings it back to three.
        assertEquals(3, pager.getAdapter().getCount());

        ActivityController<SettingActivity> settings = openSettings();
        Switch recommend = settings.get().findViewById(R.id.persion_recommend_switch);
        assertTrue(recommend.isChecked());
        // The click goes to the switch's parent row, and that is what flips the switch.
        AppHarness.click((View) recommend.getParent());
        assertFalse(recommend.isChecked());
        // The default is true, so a false result proves the click stored false rather than the key
        // being absent.
        assertFalse(PrefsHelper.getBoolean("persion_recommend_switch", true));
        assertFalse(sdkRecommendSwitch());
        back(settings);
        assertEquals("no Book city tab", 2, pager.getAdapter().getCount());

        settings = openSettings();
        recommend = settings.get().findViewById(R.id.persion_recommend_switch);
        // A new settings screen takes the switch state from the stored preference.
        assertFalse("the switch shows the stored value", recommend.isChecked());
        AppHarness.click((View) recommend.getParent());
        assertTrue(recommend.isChecked());
        // The default is false here, so true can only come from the stored value.
        assertTrue(PrefsHelper.getBoolean("persion_recommend_switch", false));
        assertTrue(sdkRecommendSwitch());
        back(settings);
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void privacyPolicyAndUserAgreementOpenInTheBrowser() {
        SettingActivity settings = openSettings().get();

        AppHarness.click(settings.findViewById(R.id.tv_privacy_policy));
        assertEquals("https://site.example/static/privacy/privacy.html?main=jdj&pkg=com.smart.app.jiudianjiu.xin.overMillionNovel",
                loadedUrl(openBrowser(settings)));

        AppHarness.click(settings.findViewById(R.id.tv_user_agreement));
        assertEquals("https://site.example/static/privacy/videoprotocol.html?main=jdj", loadedUrl(openBrowser(settings)));
    }

    @Test
    public void joiningTheQqGroupWithoutQqSaysToInstallIt() {
        // With checkActivities on, starting an intent that no activity resolves fails as it would
        // on a device; no handler is registered in this test, so it expects a toast and a
        // dismissed dialog instead of a started activity.
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).checkActivities(true);
        SettingActivity settings = openSettings().get();
        String group = AppHarness.server().config().getAsJsonObject("common").get("qq").getAsString();
        // The label is a fixed prefix followed by the group value from the server config.
        assertEquals("QQ群:" + group, ((TextView) settings.findViewById(R.id.contact_qq)).getText().toString());
        assertEquals("1.3.0", ((TextView) settings.findViewById(R.id.tvVersionName)).getText().toString());

        Dialog dialog = joinQqGroup(settings);
        assertFalse(dialog.isShowing());
        assertEquals("请先安装手Q客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joiningTheQqGroupOpensQqWithTheGroupKey() {
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).checkActivities(true);
        // Registering this component with a filter for VIEW, DEFAULT and the mqqopensdkapi scheme
        // lets the join intent resolve while checkActivities is on.
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mqqopensdkapi");
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).addActivityIfNotPresent(qq);
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).addIntentFilterForActivity(qq, filter);
        SettingActivity settings = openSettings().get();
        // Counted before the click, so the last assertion proves the click added no toast.
        int toasts = ShadowToast.shownToastCount();

        joinQqGroup(settings);
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertTrue(opened.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        String key = AppHarness.server().config().getAsJsonObject("common").get("qqKey").getAsString();
        // The data string must end with the fixed encoded suffix followed by the configured qqKey.
        assertTrue(opened.getDataString().endsWith("%26k%3D" + key));
        assertEquals("no toast", toasts, ShadowToast.shownToastCount());
    }

    /** The action bar's settings button on the Recommend tab; the main screen goes to the back. */
    private ActivityController<SettingActivity> openSettings() {
        AppHarness.click(main.get().findViewById(R.id.recommend_setting));
        ActivityController<SettingActivity> settings = AppHarness.follow(main.get());
        main.pause();
        return settings;
    }

    /** The title bar's back button; the main screen comes to the front again. */
    private void back(ActivityController<SettingActivity> settings) {
        View title = settings.get().findViewById(R.id.tv_title);
        // The back button is not found by id; it is taken as the first child of the title's
        // parent.
        AppHarness.click(((ViewGroup) title.getParent()).getChildAt(0));
        assertTrue(settings.get().isFinishing());
        // Settings is torn down before main resumes, in the order of a real back press; idle then
        // runs whatever main's resume posted.
        settings.pause().stop().destroy();
        main.resume();
        AppHarness.idle();
    }

    private static Dialog joinQqGroup(SettingActivity settings) {
        AppHarness.click(settings.findViewById(R.id.contact_qq));
        Dialog dialog = AppHarness.latestDialog();
        // The positive button must carry the expected label before it is clicked; the dialog is
        // returned so callers can check whether it was dismissed.
        assertEquals("启动QQ", ((TextView) dialog.findViewById(R.id.positiveTextView)).getText().toString());
        AppHarness.click(dialog.findViewById(R.id.positiveTextView));
        return dialog;
    }

    /** The Browser screen that the implicit intent resolves to through the manifest's filter. */
    static BrowserActivity openBrowser(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Resolving the implicit intent with MATCH_DEFAULT_ONLY and finding exactly one
        // BrowserActivity shows that the manifest filter routes it there; Robolectric does not
        // start activities itself, so the browser is built from the same intent.
        List<ResolveInfo> found = from.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(1, found.size());
        assertEquals(BrowserActivity.class.getName(), found.get(0).activityInfo.name);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        AppHarness.idle();
        return browser;
    }

    private static String loadedUrl(BrowserActivity browser) {
        return shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** What the Baidu SDK stand-in was last told. */
    private static boolean sdkRecommendSwitch() {
        // Reads the private static recommendSwitch of NovelExternalApi by reflection, giving the
        // value the field holds after the click.
        return ReflectionHelpers.getStaticField(NovelExternalApi.class, "recommendSwitch");
    }
}
