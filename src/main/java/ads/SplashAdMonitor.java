package ads;

import android.os.SystemClock;

/**
 * Remembers when the app went to the background, so that a splash is shown again only after the
 * app stayed away long enough. ActivityLifecycleTracker reports each stop; AbsSplashAdActivity
 * asks on onNewIntent.
 */
public class SplashAdMonitor {

    /**
     * elapsedRealtime at which the app went to the background; -1 while it is in the foreground.
     */
    private static long backgroundSince = -1L;

    /**
     * A stop that leaves no activity resumed starts the background time anew; a stop while
     * another activity is resumed clears it.
     */
    public static synchronized void setBackground(boolean background) {
        backgroundSince = background ? SystemClock.elapsedRealtime() : -1L;
    }

    /**
     * True when the app has been in the background for at least timeoutMs; false in the
     * foreground.
     */
    public static synchronized boolean isTimeout(long timeoutMs) {
        return backgroundSince >= 0L && SystemClock.elapsedRealtime() - backgroundSince >= timeoutMs;
    }
}
