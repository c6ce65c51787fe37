/*
 * Turns a horizontal AppCompatSeekBar upright by swapping width and height when measuring and
 * sizing, and rotating the canvas when drawing. Touches are handled here instead of by the parent:
 * each vertical position becomes a progress value, which is set on the bar and reported to the one
 * stored listener. Progress set from code therefore reaches the listener only through these
 * touches.
 */
package com.smart.app.jijia.novel.reader.widget.seekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar standing upright: the minimum at the top, the maximum at the bottom.
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    /**
     * Kept here because touches are handled by this class and not by the parent's own tracking.
     */
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        // Told only of touches here; a progress set from code reports nothing.
        listener = l;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The horizontal bar is laid out in the rotated frame.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measures as a horizontal bar with the specs swapped, and the result is
        // swapped back to stand upright.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating 90 degrees clockwise turns the bar's x axis downward, and shifting by the width
        // brings it back into view, so the minimum is at the top.
        canvas.rotate(90);
        canvas.translate(0, -getWidth());
        super.onDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes no touches, so they pass on to the views behind it.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                setPressed(true);
                setProgressFromY(event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                setProgressFromY(event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setProgressFromY(event.getY());
                setPressed(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
            default:
                break;
        }
        // Returns true for every action so that moves and the lift keep arriving after the press.
        return true;
    }

    private void setProgressFromY(float y) {
        // In the rotated frame the left and right padding lie along the height. Example: height
        // 500 with 20 px each side gives 460.
        int available = getHeight() - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return;
        }
        // y = 250 gives (250 - 20) / 460 = 0.5; with a maximum of 100 the progress is 50.
        float fraction = (y - getPaddingLeft()) / available;
        fraction = Math.max(0f, Math.min(1f, fraction));
        int progress = Math.round(fraction * getMax());
        if (progress != getProgress()) {
            setProgress(progress);
            // Re-running the size logic moves the drawn thumb to the new progress in the rotated
            // frame.
            onSizeChanged(getWidth(), getHeight(), 0, 0);
            if (listener != null) {
                listener.onProgressChanged(this, progress, true);
            }
        }
    }
}
