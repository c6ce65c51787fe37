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

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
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

    /**
     * A new process, as far as the app's own singletons go: Robolectric gives each test a new
     * Application but keeps the static state of the app's classes, which a real start would not
     * have. Call it first in a test (before anything that uses those singletons).
     */
    public static void freshProcess() {
        for (String name : new String[]{"app.model2.DataModel", "app.model2.AdConfigManager",
                "app.model2.BooksModelManager", "com.smart.app.jijia.novel.ui.actmsg.UITaskManager",
                "com.smart.app.jijia.novel.minors.MinorsModeManager", "app.ad.NovelAdManager",
                "app.memory.CacheManager", "app.ui.BookStatManager", "analytics.UploadActiveUtils"}) {
            try {
                renew(Class.forName(name));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
    }

    private static void renew(Class<?> type) throws ReflectiveOperationException {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object fresh = constructor.newInstance();
        // The singleton sits in the class itself or in a nested holder class.
        for (Class<?> holder : withNested(type)) {
            for (Field field : holder.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    setStatic(field, fresh);
                }
            }
        }
    }

    private static Class<?>[] withNested(Class<?> type) {
        Class<?>[] nested = type.getDeclaredClasses();
        Class<?>[] all = new Class<?>[nested.length + 1];
        all[0] = type;
        System.arraycopy(nested, 0, all, 1, nested.length);
        return all;
    }

    private static void setStatic(Field field, Object value) throws ReflectiveOperationException {
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        unsafe.putObjectVolatile(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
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
