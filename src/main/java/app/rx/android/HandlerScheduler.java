/*
 * RxJava Scheduler that runs tasks by posting Messages to an Android Handler, optionally marked
 * asynchronous. scheduleDirect posts a single task. createWorker returns a HandlerWorker that tags
 * each of its messages with itself, so its dispose can remove them all at once. Both paths pass
 * the task through RxJavaPlugins.onSchedule and wrap it in a HandlerRunnable, which serves as the
 * message callback and as the Disposable returned to the caller.
 */
package app.rx.android;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

final class HandlerScheduler extends Scheduler {
    private final Handler handler;
    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Objects.requireNonNull(run, "run == null");
        Objects.requireNonNull(unit, "unit == null");

        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        HandlerRunnable scheduled = new HandlerRunnable(handler, decoratedRun);
        // With the runnable as the message callback, the handler runs it rather than calling
        // handleMessage.
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            // Asynchronous messages are not held back by synchronization barriers in the looper's
            // queue.
            message.setAsynchronous(true);
        }
        // TimeUnit.toMillis truncates, so a delay of 1500 microseconds becomes 1 ms. Direct tasks
        // carry no obj token, so no worker's dispose removes them.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    private static final class HandlerRunnable implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable runnable;

        private volatile boolean disposed;

        HandlerRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            // Removes the message only if it is still pending; a task already running finishes,
            // and the flag only changes what isDisposed reports.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            // Errors go to RxJavaPlugins.onError instead of propagating out of the handler's
            // looper thread.
            try {
                runnable.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }

    private static final class HandlerWorker extends Worker {
        private final Handler handler;
        private final boolean async;

        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            Objects.requireNonNull(run, "run == null");
            Objects.requireNonNull(unit, "unit == null");

            // Skips posting entirely once the worker is disposed.
            if (disposed) {
                return Disposables.disposed();
            }

            Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

            HandlerRunnable scheduled = new HandlerRunnable(handler, decoratedRun);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (async) {
                message.setAsynchronous(true);
            }
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            // The flag is set before messages are removed, which pairs with the re-check in
            // schedule: a message posted during a concurrent dispose is either removed here by its
            // obj token or removed by schedule itself.
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
