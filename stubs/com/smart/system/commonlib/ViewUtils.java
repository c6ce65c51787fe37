// Stand-in for ViewUtils of the ad SDK's common library (com.smart.system.commonlib, not served by
// any registry): dp/px conversion and small view helpers.
package com.smart.system.commonlib;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int px2dp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Gives the view a rounded solid background. The radius is in dp (a huge radius makes a pill);
     * the stroke width is in px, and a width of 0 or less draws no stroke.
     */
    public static void setGradientDrawable(View view, int radiusDp, int fillColor, int strokeWidth, int strokeColor) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radiusDp * view.getResources().getDisplayMetrics().density);
        drawable.setColor(fillColor);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }
}
