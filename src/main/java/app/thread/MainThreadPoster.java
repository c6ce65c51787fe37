package app.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, for work that must run on the main thread.
 */
public class MainThreadPoster {
    private static volatile MainThreadPoster instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadPoster getInstance() {
        if (instance == null) {
            synchronized (MainThreadPoster.class) {
                if (instance == null) {
                    instance = new MainThreadPoster();
                }
            }
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
