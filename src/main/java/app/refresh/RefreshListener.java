package app.refresh;

import android.view.View;

/**
 * Decides whether the content can still be swiped at its start (left) or end (right).
 */
public interface RefreshListener {

    boolean canSwipeLeft(View content);

    boolean canSwipeRight(View content);
}
