/*
 * A RecyclerView item decoration that reserves a dividerSize gap beside each item and paints a
 * strip in it using an optional drawable and an optional paint. getItemOffsets reserves space
 * below items when orientation is VERTICAL; otherwise it reserves space to their right and skips
 * GONE views. onDraw paints over every attached child, and with neither a drawable nor a paint set
 * only the gap remains.
 */
package com.smart.app.jijia.novel.recommend.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewDiver extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[] {
            android.R.attr.listDivider
    };

    private Paint dividerPaint;
    private int orientation;
    private int dividerSize;

    private Drawable divider;


    /**
     * Draws a strip under each child spanning the parent's width minus padding. E.g. a child
     * ending at 200 with bottom margin 8 and dividerSize 2 gets a strip from 208 to 210.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            // When both the drawable and the paint are set, the paint rectangle is drawn over the
            // drawable.
            if(divider!=null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if(dividerPaint!=null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * Draws a strip to the right of each child spanning the parent's height minus padding. E.g. a
     * right edge of 120 with right margin 4 and dividerSize 2 gives the strip 124 to 126.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if(divider!=null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if(dividerPaint!=null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets space below it in this branch, including GONE ones.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        }
        else {
            // GONE views get no gap, so hidden items leave no trailing space.
            if (view.getVisibility()==View.GONE) {
                outRect.set(0, 0, 0, 0);
            }else {
                outRect.set(0, 0, dividerSize, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // VERTICAL selects drawVertical, which paints to the right of the children; any other
        // orientation paints below them.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        }
        else {
            drawHorizontal(c, parent);
        }
    }
}
