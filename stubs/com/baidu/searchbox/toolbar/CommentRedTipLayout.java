// Stand-in for the Baidu novel SDK's CommentRedTipLayout (com.baidu.searchbox.toolbar, not served
// by any public registry): the comment button of its toolbar. a(layout) hands out the layout's
// click listener (a no-op one when none is set).
package com.baidu.searchbox.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CommentRedTipLayout extends FrameLayout {
    private OnClickListener clickListener;

    public CommentRedTipLayout(Context context) {
        super(context);
    }

    public CommentRedTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
        super.setOnClickListener(listener);
    }

    public static OnClickListener a(CommentRedTipLayout layout) {
        return layout.clickListener != null ? layout.clickListener : v -> { };
    }
}
