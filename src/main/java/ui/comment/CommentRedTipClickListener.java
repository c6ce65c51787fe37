package ui.comment;

import android.view.View;

import com.baidu.searchbox.toolbar.CommentRedTipLayout;

/**
 * Forwards clicks to the click listener held by the given {@link CommentRedTipLayout}.
 */
public class CommentRedTipClickListener implements View.OnClickListener {

    public final CommentRedTipLayout layout;

    public CommentRedTipClickListener(CommentRedTipLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Passes the layout itself, not the clicked view v, to the listener returned by
        // CommentRedTipLayout.a.
        CommentRedTipLayout.a(layout).onClick(layout);
    }
}
