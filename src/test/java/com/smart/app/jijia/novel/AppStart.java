/*
 * Drives one scripted first run of the app under Robolectric and writes a PNG of each screen it
 * reaches. main runs the JUnit test itself, prints each failure's trace and exits with 0 or 1, so
 * it can run outside a test report. The test gets the launcher activity from the package's launch
 * intent and accepts the first-run agreement. It taps the gender button when present, then steps
 * the view pager through every tab, saving a screenshot after each step. Because the looper is
 * paused, posted work runs only when idle() drains it.
 */
package com.smart.app.jijia.novel;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import localserver.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric as a user's tap on its icon does, with the local
 * server standing in for the app's servers. The application comes from the manifest, the screen
 * from the MAIN/LAUNCHER intent. Each screen reached is saved as a PNG in target/screens/.
 * Run it with: mvn -B test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {
    private static final File SCREENS = new File("target/screens");

    public static void main(String[] args) {
        // Running the class through JUnitCore still honours @RunWith, so the Robolectric runner
        // sets up the sandbox even though main is the entry point.
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "start: screens saved in " + SCREENS.getAbsolutePath() : "start failed");
        // A non-zero exit status lets whatever invoked main treat the run as failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before the test, so the app's requests during launch reach the local
        // server.
        LocalServer.startShared();
    }

    @Test
    public void start() throws Exception {
        // mkdirs does nothing when the directory already exists, so a rerun overwrites the earlier
        // PNGs by name.
        SCREENS.mkdirs();
        Application app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolving the launch intent gives the MAIN/LAUNCHER activity, so the test follows the
        // manifest rather than a fixed class.
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        ActivityInfo activityInfo = info.activityInfo;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(activityInfo.name);
        // setup() takes the activity through create, start, post-create, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity activity = controller.get();
        idle();

        // A first run asks for the agreement.
        Dialog agreement = ShadowDialog.getLatestDialog();
        // getLatestDialog returns null when no dialog was shown, and then this line throws.
        save(agreement.getWindow().getDecorView(), "1-agreement");
        agreement.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.positiveTextView).performClick();
        idle();
        // Saved right after agreeing; the gender button may be absent, which the null check below
        // allows.
        save(activity.getWindow().getDecorView(), "2-gender");
        View gender = activity.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.btnGet);
        if (gender != null) {
            gender.performClick();
            idle();
        }

        ViewPager pager = activity.findViewById(com.smart.app.jiudianjiu.xin.overMillionNovel.R.id.viewPager);
        // Each tab is selected without smooth scrolling, so the page switches at once. Files are
        // numbered after the two earlier ones; for example, tab 0 is saved as 3-tab0.png.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            idle();
            save(activity.getWindow().getDecorView(), (3 + i) + "-tab" + i);
        }
    }

    /**
     * Alternates 50 ms real sleeps with draining the paused main looper twenty times, about one
     * second in all, so background threads can post results that the next drain then runs.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void save(View view, String name) throws Exception {
        View root = view.getRootView();
        // Both sides are clamped to at least 1 because createBitmap rejects a zero size, which a
        // view that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Native graphics mode gives the drawn pixels; the quality argument has no effect for PNG,
        // which is lossless.
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
