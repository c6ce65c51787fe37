/*
 * A FrameLayout that, when a touch starts within 80 dp of its top edge, asks its ancestors not to
 * intercept the rest of that gesture, so scrolling parents cannot take it over; touches lower down
 * are dispatched as usual.
 */
package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;

import app.util.DisplayUtil;

public class BmobBokCityView extends FrameLayout {
    public BmobBokCityView(@NonNull Context context) {
        super(context);
    }

    public BmobBokCityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BmobBokCityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DebugLogUtil.debug("BmobBokCityView", "dispatchTouchEvent..ev" + ev.getY() + "view.y=" + this.getY() + "tran=" + this.getTranslationY() + "this.=" + this.getHeight());
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // With a density of 3, the limit is 240 px; the flag applies until the gesture ends,
            // because ancestors clear it again at the next down event.
            if (ev.getY() <= DisplayUtil.dp2px(this.getContext(), 80))
                requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
