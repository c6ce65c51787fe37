package app.ui;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets through one click at a time: a click within MIN_INTERVAL_MS of the
 * last one that went through is dropped, so a double tap does not open a page twice.
 */
public abstract class SingleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500;
    private long lastClickTime = -MIN_INTERVAL_MS;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_INTERVAL_MS) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
