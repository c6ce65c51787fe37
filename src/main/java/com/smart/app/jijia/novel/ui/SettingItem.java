/*
 * A settings row inflated from setting_item, whose title text comes from the first SettingItem
 * styleable attribute in XML.
 */
package com.smart.app.jijia.novel.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public class SettingItem extends RelativeLayout {
    public final TextView titleView;

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.setting_item, this);

        titleView = findViewById(R.id.tvTitle);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);
        // Index 0 is the first attribute in the SettingItem styleable. If that attribute is
        // absent, getString returns null and the title shows no text.
        titleView.setText(t.getString(0));
        // recycle hands the TypedArray back for reuse, so it must not be read after this point.
        t.recycle();
    }
}
