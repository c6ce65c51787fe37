/*
 * A frame layout that watches vertical swipes passing through it and tells a listener when the
 * finger moves up or down, without consuming any events. dispatchTouchEvent records the down point
 * and compares each move against it. It calls onDirection once per change of direction, and
 * children still receive every event through the normal dispatch.
 */
package com.smart.app.jijia.novel.recommend.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;

public class RecommendParentView extends FrameLayout {

    private TouchMoveListener touchMoveListener;

    public RecommendParentView(@NonNull Context context) {
        super(context);
    }

    public RecommendParentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendParentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    float downX;
    float downY;
    /**
     * The last direction reported in the current gesture: -1 none, 1 up, 2 down. It is reset on
     * each ACTION_DOWN so a new gesture can report again.
     */
    int touchDirection = -1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                touchDirection = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                float gapX = moveX - downX;
                float gapY = moveY - downY;

                // Only moves that are at least as vertical as horizontal count.
                if (Math.abs(gapX) <= Math.abs(gapY)) {

                    // A direction fires after more than 50 px of travel from the down point, and
                    // only if it differs from the last one. E.g. down at y=300 then y=240 gives
                    // gapY -60 and reports up once; moving back to y=360 gives +60 and reports
                    // down.
                    if (touchDirection != 1 && gapY < 0 && Math.abs(gapY) > 50) {
                        DebugLogUtil.debug("MyCoordinatorLayout", "dispatchTouchEvent..UP");
                        if (touchMoveListener != null) {
                            touchMoveListener.onDirection(1);
                        }
                        touchDirection = 1;
                    } else if (touchDirection != 2 && gapY > 0 && Math.abs(gapY) > 50) {
                        touchDirection = 2;
                        if (touchMoveListener != null) {
                            touchMoveListener.onDirection(2);
                        }
                        DebugLogUtil.debug("MyCoordinatorLayout", "dispatchTouchEvent..DOWN");
                    }
                }
                break;
        }
        // Always forwards to the normal dispatch, so the detection never blocks children.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public interface TouchMoveListener {
        void onDirection(int direction); //1上滑，2下滑
    }

    public void setTouchMoveListener(TouchMoveListener touchMoveListener) {
        this.touchMoveListener = touchMoveListener;
    }
}
