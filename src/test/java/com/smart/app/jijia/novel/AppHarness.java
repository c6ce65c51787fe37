package com.smart.app.jijia.novel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.prefs.PrefsHelper;
import localserver.LocalServer;

/**
 * Runs the app as it is joined: the local server in place of the app's servers, the application
 * from the manifest, the launcher activity from its MAIN/LAUNCHER intent.
 */
public final class AppHarness {

    private AppHarness() {
    }

    /** The shared local server; the app's base URLs point at it. */
    public static LocalServer server() {
        try {
            return LocalServer.startShared();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** As if the user had agreed to the agreement on an earlier start. */
    public static void agreedBefore() {
        PrefsHelper.putBoolean("user_auth", true);
        PrefsHelper.putString("preference_like", "0");
    }

    /** Taps the app's icon: the launcher activity, resolved from the MAIN/LAUNCHER intent. */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> launch() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        try {
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            ActivityController<Activity> controller = (ActivityController<Activity>) Robolectric.buildActivity(launcher, launch);
            controller.setup();
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper and the app's background work (server calls, database) settle. */
    public static void idle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the clock (posted delays run), then settles. */
    public static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        idle();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The activity that the given one started last, built and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, next).setup();
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
