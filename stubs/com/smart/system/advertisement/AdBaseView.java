// Stand-in for the ad SDK's AdBaseView (com.smart.system.advertisement, not served by any
// registry): the view an ad is shown in. Here it holds a plain placeholder: a solid block with the
// word "Ad", and for banner and feed ads a close mark.
package com.smart.system.advertisement;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdBaseView extends FrameLayout {

    /** Lets the app take the view out of its list when the user closes the ad. */
    public interface FeedViewOperateListener {
        void onRemoveView();
    }

    final String adId;
    private FeedViewOperateListener feedViewOperateListener;
    private OnClickListener closeAction;
    private boolean showedOnScreen;
    private boolean destroyed;

    AdBaseView(Context context, String adId, AdPosition position, int defaultHeightDp, boolean closable) {
        super(context);
        this.adId = adId;
        int width = position != null && position.getWidth() > 0
                ? dp(context, position.getWidth()) : ViewGroup.LayoutParams.MATCH_PARENT;
        int heightDp = position != null && position.getHeight() > 0 ? position.getHeight() : defaultHeightDp;
        int height = heightDp > 0 ? dp(context, heightDp) : ViewGroup.LayoutParams.MATCH_PARENT;

        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(0xFF9E9E9E);
        addView(label, new LayoutParams(width, height, Gravity.CENTER));

        if (closable) {
            TextView close = new TextView(context);
            close.setText("\u00d7");
            close.setTextColor(Color.WHITE);
            close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            close.setGravity(Gravity.CENTER);
            int size = dp(context, 24);
            addView(close, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
            close.setOnClickListener(v -> {
                if (closeAction != null) {
                    closeAction.onClick(this);
                }
            });
        }
    }

    /** An empty ad view, for the app's own placeholders. */
    public AdBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.adId = null;
    }

    static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    void setCloseAction(OnClickListener closeAction) {
        this.closeAction = closeAction;
    }

    /** The ad block itself, which takes the clicks. */
    View getContentView() {
        return getChildAt(0);
    }

    /** Closes a feed ad: the app's listener is told first, then the view leaves its parent. */
    void removeByUser() {
        if (feedViewOperateListener != null) {
            feedViewOperateListener.onRemoveView();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void setFeedViewOperateListener(FeedViewOperateListener listener) {
        this.feedViewOperateListener = listener;
    }

    public void setShowedOnScreen(boolean showed) {
        this.showedOnScreen = showed;
    }

    boolean isDestroyed() {
        return destroyed;
    }

    /** Releases the ad: its callbacks stop and it leaves its parent. */
    public void onDestroy() {
        destroyed = true;
        feedViewOperateListener = null;
        closeAction = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
