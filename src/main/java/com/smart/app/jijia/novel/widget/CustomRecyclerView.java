package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose vertical fling speed can be scaled, so a list can be made to coast less
 * far after a swipe.
 */
public class CustomRecyclerView extends RecyclerView {
    /**
     * 1 keeps the fling as RecyclerView computes it; 0.6 starts the fling at 60% of that speed.
     */
    private float flingVelocityYRatio = 1f;

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFlingVelocityYRatio(float ratio) {
        this.flingVelocityYRatio = ratio;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(velocityX, (int) (velocityY * flingVelocityYRatio));
    }
}
