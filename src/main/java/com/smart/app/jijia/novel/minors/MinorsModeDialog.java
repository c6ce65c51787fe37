/*
 * Builds a minors-mode prompt as a view overlay on the activity's content frame rather than as a
 * window dialog. Whichever way it is dismissed is reported as a numeric state to
 * DialogActionListener, and the listener is called only after the overlay has been removed.
 * Dismissal comes from a touch on the surrounding mask or from one of four buttons. The "don't
 * prompt again" button appears only when the caller allows it, and the bottom panel can be held
 * back for three seconds.
 */
package com.smart.app.jijia.novel.minors;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.widget.DialogRelativeLayout;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.system.commonlib.ViewUtils;

import app.ui.SingleClickListener;

public class MinorsModeDialog {

    /**
     * Detaches the overlay from the content frame; every dismissal path calls this before the
     * listener hears about it.
     */
    public static void removeDialog(ViewGroup layout, ViewGroup rootView) {
        layout.removeView(rootView);
    }

    /**
     * canShowNotPrompt toggles the third button, listener may be null, and delayShow defers
     * showing the panel by 3000 ms.
     */
    public static void showDialog(@NonNull Activity activity, boolean canShowNotPrompt, @Nullable DialogActionListener listener, boolean delayShow) {
        final FrameLayout layout = (FrameLayout) activity.findViewById(android.R.id.content);

        ViewGroup rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_minors_mode_set, null);
        DialogRelativeLayout dialogRootView = rootView.findViewById(R.id.rootView);

        View startButton = rootView.findViewById(R.id.tvStartMinorsMode);
        TextView notPromptButton = rootView.findViewById(R.id.btnNotPrompt);

        TextView noticeButton = rootView.findViewById(R.id.btnGet);
        ViewUtils.setGradientDrawable(noticeButton, 25, 0xFFFFFFFF, 1, 0xFF000000);

        ImageView closeBtn = rootView.findViewById(R.id.imageClose);

        LinearLayout panel = rootView.findViewById(R.id.panel);
        if (canShowNotPrompt) {
            ViewUtils.setGradientDrawable(notPromptButton, 25, 0xFFFFFFFF, 1, 0xFF000000);
            notPromptButton.setVisibility(View.VISIBLE);
        } else {
            notPromptButton.setVisibility(View.GONE);
        }
        // The panel is forced to wrap its content and sit at the bottom of its RelativeLayout,
        // whatever the layout file sets.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        panel.setLayoutParams(layoutParams);
        // Only the panel is deferred, because the mask is added at once; during the three seconds
        // a touch on the mask already dismisses the overlay with state 4.
        if (delayShow) {
            layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    panel.setVisibility(View.VISIBLE);
                    panel.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.view_anim));
                }
            }, 3000);
        } else {
            panel.setVisibility(View.VISIBLE);
            panel.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.view_anim));
        }

        layout.addView(dialogRootView);

        // Any touch event reaching the mask, even the first down event, removes the overlay and
        // reports state 4, and returning false leaves the event unconsumed. Touches inside the
        // panel never get here, because its click listener makes the panel consume them.
        dialogRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                removeDialog(layout, dialogRootView);
                if (listener != null) {
                    listener.onAction(4);
                }
                return false;
            }
        });
        panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止底部点击穿透，仅消费点击事件
            }
        });
        // With a null listener this button and the three below do nothing, so a touch on the mask
        // is the only way out.
        noticeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    removeDialog(layout, dialogRootView);
                    listener.onAction(2);
                }
            }
        });

        startButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    removeDialog(layout, dialogRootView);
                    listener.onAction(1);
                }
            }
        });

        notPromptButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    removeDialog(layout, dialogRootView);
                    listener.onAction(3);
                }
            }
        });
        closeBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    removeDialog(layout, dialogRootView);
                    listener.onAction(5);
                }
            }
        });
    }

    /**
     * Each state arrives after the overlay is already gone, so a receiver does not need to remove
     * it.
     */
    public interface DialogActionListener {
        // 1:马上设置, 2:了解, 3:不再弹出, 4:点击蒙层关闭, 5：关闭按钮
        void onAction(int state);
    }
}
