/*
 * Inflates custom_action_bar and turns taps on four views into one integer callback: search is 1,
 * ranking is 2, history is 3 and setting is 4. The constructor registers this object as the click
 * listener of all four views. onClick then picks the number by comparing the tapped view with the
 * stored fields.
 */
package com.smart.app.jijia.novel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public class CustomActionBar extends LinearLayout implements View.OnClickListener {
    private View settingView;
    private View searchView;
    private View rankingView;
    private View historyView;
    private OnActionItemClickListener listener;

    public CustomActionBar(Context context) {
        this(context, null);
    }

    public CustomActionBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CustomActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with this as the parent attaches the layout's views, so the lookups below can
        // find them. If any of the four IDs is missing, the setOnClickListener calls that follow
        // would fail.
        LinearLayout.inflate(context, R.layout.custom_action_bar, this);

        searchView = findViewById(R.id.recommend_search);
        rankingView = findViewById(R.id.recommend_ranking);
        historyView = findViewById(R.id.recommend_history);
        settingView = findViewById(R.id.recommend_setting);

        searchView.setOnClickListener(this);
        rankingView.setOnClickListener(this);
        historyView.setOnClickListener(this);
        settingView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are dropped without being stored.
        if (listener != null) {
            // The comparison is by reference, so only the four stored views produce a callback.
            if (v == searchView) {
                listener.onItemClick(1);
            } else if (v == rankingView) {
                listener.onItemClick(2);
            } else if (v == historyView) {
                listener.onItemClick(3);
            } else if (v == settingView) {
                listener.onItemClick(4);
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops callbacks.
     */
    public void setOnClickItemListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The position is one of the fixed codes 1 to 4 set in onClick, not an adapter index.
     */
    public interface OnActionItemClickListener {
        void onItemClick(int position);
    }
}
