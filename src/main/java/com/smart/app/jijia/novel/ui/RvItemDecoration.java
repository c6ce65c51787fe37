/*
 * Reserves dividerHeight pixels below each RecyclerView item and draws a divider drawable in that
 * space between items. An item opts out by tagging its view with Boolean false under
 * view_tag_rv_divider. getItemOffsets and onDraw use the same check, so the reserved space and the
 * drawn lines agree.
 */
package com.smart.app.jijia.novel.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public class RvItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int dividerHeight;
    private int dividerMargin;

    /**
     * Returns true unless the tag is a Boolean false. A missing tag, or a tag of any other type,
     * counts as true.
     */
    private static boolean shouldDrawDivider(View view) {
        Object valObj = view.getTag(R.id.view_tag_rv_divider);
        boolean isLeaveDivider = true;

        if (valObj instanceof Boolean) {
            isLeaveDivider = ((Boolean) valObj).booleanValue();
        }

        return isLeaveDivider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (shouldDrawDivider(view)) {
            // Only the bottom offset is set, and it is added even for the last item, where no line
            // is drawn.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Without a drawable nothing is drawn, but the offsets from getItemOffsets still apply.
        if (divider == null) {
            return;
        }
        int left = dividerMargin;
        // Example: a width of 1080 with a margin of 30 draws the line from 30 to 1050.
        int right = parent.getWidth() - dividerMargin;

        int childCount = parent.getChildCount();

        // 最后一个不画底边线
        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            boolean isGone = view.getVisibility() == View.GONE;

            boolean shouldDrawDivider = shouldDrawDivider(view);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The line starts below the child's bottom margin, inside the gap that getItemOffsets
            // reserved.
            int top = view.getBottom() + layoutParams.bottomMargin;
            int bottom = top + dividerHeight;

            divider.setBounds(left, top, right, bottom);

            // Bounds are set even for skipped children, but only visible, non-opted-out children
            // are drawn.
            if (!isGone && shouldDrawDivider) {
                divider.draw(c);
            }
        }
    }
}
