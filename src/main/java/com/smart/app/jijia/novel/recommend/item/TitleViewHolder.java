/*
 * Holds a section-title row: it looks up the title text view, thickens its glyphs with a 0.7 px
 * fill-and-stroke, and marks the holder as type 7. Binding and recycling only defer to the base
 * class. The attach and detach hooks log the ad id when the bound item is an AdInfo.
 */
package com.smart.app.jijia.novel.recommend.item;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import app.novel.model.AdInfo;

/**
 * 标题
 */
public class TitleViewHolder extends BaseViewHolder {

    private TextView titleView;
    public TitleViewHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
        titleView = itemView.findViewById(R.id.commen_title);
        TextPaint tp = titleView.getPaint();
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(0.7f);
        // Every title row carries the fixed view type 7, set here instead of being passed in.
        type = 7;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Nothing is logged for any other item type.
        if (item instanceof AdInfo) {
            DebugLogUtil.debug("AdViewHolder", "onViewAttachedToWindow..."+((AdInfo) item).getAdId());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (item instanceof AdInfo) {
            DebugLogUtil.debug("AdViewHolder", "onViewDetachedFromWindow..."+((AdInfo) item).getAdId());
        }
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
    }

    @Override
    public void bind(Object item, final int position) {
        super.bind(item, position);
    }
}
