package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An ImageView clipped to a circle or a rounded rectangle, with a border in rounded rectangle
 * mode. The shape comes from the RoundWidget attributes, read by RoundWidgetHelper.
 */
public class RoundImageView extends ImageView {
    private final RoundWidgetHelper roundHelper;

    public RoundImageView(@NonNull Context context) {
        this(context, null);
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundHelper = new RoundWidgetHelper(context, this, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip covers only the image; the border is drawn after the restore, so it is not
        // cut off by the clip.
        int saveCount = canvas.save();
        roundHelper.clip(canvas);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
        roundHelper.drawBorder(canvas);
    }
}
