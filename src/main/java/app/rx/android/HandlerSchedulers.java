package app.rx.android;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

import java.util.Objects;
import java.util.concurrent.Callable;

/** Factory for schedulers which queue actions on an Android {@link android.os.Handler}. */
public final class HandlerSchedulers {

    /**
     * The Callable defers reading MainHolder, so the main-looper Handler is created on first use,
     * not when this class loads.
     */
    private static final Scheduler mainScheduler = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainHolder.scheduler;
        }
    });

    /**
     * Convert the given {@link android.os.Looper} to a scheduler which sends ordinary,
     * non-asynchronous messages.
     */
    public static Scheduler fromLooper(Looper looper) {
        return fromLooperWithAsync(looper, false);
    }

    /**
     * Like {@link #fromLooper(Looper)}, but when {@code async} is set uses
     * {@link Message#setAsynchronous(boolean)} on API levels that support it.
     */
    @SuppressLint("NewApi")
    public static Scheduler fromLooperWithAsync(Looper looper, boolean async) {
        Objects.requireNonNull(looper, "looper == null");
        // Below API 16 async is forced off. From 16 to 21 a throwaway message probes the call, and
        // from 22 on it is used directly.
        if (Build.VERSION.SDK_INT < 16) {
            async = false;
        } else if (async && Build.VERSION.SDK_INT < 22) {
            // Confirm that the method is available on this API level despite being @hide.
            Message message = Message.obtain();
            try {
                message.setAsynchronous(true);
            } catch (NoSuchMethodError e) {
                async = false;
            }
            // The probe message goes back to the pool whether or not the call threw.
            message.recycle();
        }
        return new HandlerScheduler(new Handler(looper), async);
    }

    /** Scheduler which executes actions on the Android main thread. */
    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
    }

    private static final class MainHolder {
        static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
