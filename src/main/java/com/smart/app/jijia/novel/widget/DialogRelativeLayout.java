package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The full-screen root of an in-page dialog: a plain RelativeLayout that layouts name as their root class.
 */
public class DialogRelativeLayout extends RelativeLayout {
    public DialogRelativeLayout(@NonNull Context context) {
        super(context);
    }

    public DialogRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
