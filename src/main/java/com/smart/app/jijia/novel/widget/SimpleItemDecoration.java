package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider between the items of a list: a line of the given thickness after every item but the
 * last, inset by the given padding at both ends. Nothing is drawn until a drawable is set; the
 * space is kept either way.
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final int padding;
    private Drawable drawable;

    /**
     * @param orientation RecyclerView.VERTICAL for a list that scrolls up and down, RecyclerView.HORIZONTAL for a row
     * @param size        thickness of the divider, in px
     * @param padding     inset of the divider from both ends, in px
     */
    public SimpleItemDecoration(Context context, int orientation, int size, int padding) {
        this.orientation = orientation;
        this.size = size;
        this.padding = padding;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        return adapter == null || position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (orientation == RecyclerView.VERTICAL) {
                int top = child.getBottom();
                drawable.setBounds(parent.getPaddingLeft() + padding, top, parent.getWidth() - parent.getPaddingRight() - padding, top + size);
            } else {
                int left = child.getRight();
                drawable.setBounds(left, parent.getPaddingTop() + padding, left + size, parent.getHeight() - parent.getPaddingBottom() - padding);
            }
            drawable.draw(c);
        }
    }
}
