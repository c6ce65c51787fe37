/*
 * Answers RefreshListener's swipe checks. When delegate is set, both questions go to it. Otherwise
 * SmartUtil.canRefresh and canLoadMore decide from the view and startPoint, and the enabled flag
 * feeds only the right-swipe check.
 */
package app.touch;

import android.graphics.PointF;
import android.view.View;

import app.refresh.RefreshListener;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public class ViewPointFilter implements RefreshListener {
    public PointF startPoint;
    public RefreshListener delegate;
    public boolean enabled = true;

    @Override
    public boolean canSwipeLeft(View v) {
        if (delegate != null) {
            return delegate.canSwipeLeft(v);
        }
        return SmartUtil.canRefresh(v, startPoint);
    }

    @Override
    public boolean canSwipeRight(View v) {
        if (delegate != null) {
            return delegate.canSwipeRight(v);
        }
        return SmartUtil.canLoadMore(v, startPoint, enabled);
    }
}
