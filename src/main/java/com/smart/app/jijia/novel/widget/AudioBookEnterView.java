package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The entry view of audio books: a plain FrameLayout that layouts name as their root class.
 */
public class AudioBookEnterView extends FrameLayout {
    public AudioBookEnterView(@NonNull Context context) {
        super(context);
    }

    public AudioBookEnterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioBookEnterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
