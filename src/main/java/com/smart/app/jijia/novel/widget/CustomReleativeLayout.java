package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A RelativeLayout that watches touches passing through to its children and tells the listener
 * when a mostly vertical drag passes 50 px. It never consumes events itself.
 */
public class CustomReleativeLayout extends RelativeLayout {

    private TouchMoveListener touchMoveListener;

    private float downX;
    private float downY;
    /**
     * -1 means nothing reported yet in this gesture, 1 means up, 2 means down.
     */
    private int touchDirection = -1;

    public CustomReleativeLayout(@NonNull Context context) {
        super(context);
    }

    public CustomReleativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomReleativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                touchDirection = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                float gapX = ev.getX() - downX;
                float gapY = ev.getY() - downY;
                // Gaps are measured from the down point. Each direction is reported once until
                // the other one fires.
                if (Math.abs(gapX) <= Math.abs(gapY) && Math.abs(gapY) > 50) {
                    int direction = gapY < 0 ? 1 : 2;
                    if (direction != touchDirection) {
                        touchDirection = direction;
                        if (touchMoveListener != null) {
                            touchMoveListener.onTouchMove(direction);
                        }
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface TouchMoveListener {
        void onTouchMove(int direction); //1上滑，2下滑
    }

    public void setTouchMoveListener(TouchMoveListener touchMoveListener) {
        this.touchMoveListener = touchMoveListener;
    }
}
