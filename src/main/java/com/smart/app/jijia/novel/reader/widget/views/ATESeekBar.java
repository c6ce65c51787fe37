/*
 * Tints the seek bar's thumb and progress with the theme's accent colour.
 */
package com.smart.app.jijia.novel.reader.widget.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import theme.ThemeUtils;

/**
 * A seek bar whose thumb and progress take the theme's accent colour.
 */
public class ATESeekBar extends AppCompatSeekBar {

    public ATESeekBar(Context context) {
        this(context, null);
    }

    public ATESeekBar(Context context, AttributeSet attrs) {
        // seekBarStyle keeps the theme's normal seek bar look, apart from the tint.
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public ATESeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A single colour is used for every state, so pressed or disabled bars keep the same tint.
        ColorStateList accent = ColorStateList.valueOf(ThemeUtils.getAccentColor(context));
        setThumbTintList(accent);
        setProgressTintList(accent);
    }
}
