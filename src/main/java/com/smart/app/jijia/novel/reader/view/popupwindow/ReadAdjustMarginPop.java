package com.smart.app.jijia.novel.reader.view.popupwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The reader's panel for the page margins: a plain panel over the page that the reading menu shows and
 * hides.
 */
public class ReadAdjustMarginPop extends FrameLayout {

    public ReadAdjustMarginPop(Context context) {
        super(context);
    }

    public ReadAdjustMarginPop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadAdjustMarginPop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }
}
