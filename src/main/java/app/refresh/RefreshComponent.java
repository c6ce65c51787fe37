/*
 * Contract for a pull-to-refresh part: it takes touch events, reports refreshing and loading
 * state, supplies its own view and content view, lays itself out inside a RefreshLayout, and
 * builds animator listeners for an offset.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshComponent {

    void handleTouch(MotionEvent ev);

    void setRefreshListener(RefreshListener listener);

    boolean isRefreshing();

    void setLoading(boolean loading);

    boolean isLoading();

    @NonNull
    View getView();

    @NonNull
    View getContentView();

    void onLayoutChanged(RefreshLayout layout, View oldView, View newView);

    void onLayoutChild(int width, int height, int paddingTop);

    ValueAnimator.AnimatorUpdateListener createAnimatorUpdater(int offset);

}
