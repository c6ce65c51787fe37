/*
 * Paints the text white on a rounded rectangle filled with the theme's accent colour.
 */
package com.smart.app.jijia.novel.reader.widget.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import theme.ThemeUtils;

/**
 * A text button on a rounded background of the theme's accent colour.
 */
public class ATEAccentBgTextView extends AppCompatTextView {

    public ATEAccentBgTextView(Context context) {
        this(context, null);
    }

    public ATEAccentBgTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's usual text view style.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ATEAccentBgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ThemeUtils.getAccentColor(context));
        // 4 dp in pixels, e.g. 12 px at density 3.
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setTextColor(Color.WHITE);
    }
}
