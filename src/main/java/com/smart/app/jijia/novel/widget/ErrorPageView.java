/*
 * An overlay that shows either a spinning loading icon with a fixed message, or an icon and a
 * message with a click listener, and it can be hidden. It intercepts and consumes every touch, so
 * its children and the views beneath it get nothing while it is shown. Taps reach only this view's
 * own click listener, which is set in the message mode and cleared while loading or hidden. Each
 * of the show and hide calls resets the icon and listener, so they can be called in any order.
 */
package com.smart.app.jijia.novel.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public class ErrorPageView extends FrameLayout {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_LOAD_FAILED = 2;

    private final ImageView iconView;
    private final TextView messageView;

    /**
     * Looked up from the inflated layout but never read afterwards.
     */
    private ViewGroup contentView;

    private Animator loadingAnimator;

    /**
     * Written by setState but never read.
     */
    private int state = STATE_NORMAL;

    public ErrorPageView(@NonNull Context context) {
        this(context, null);
    }

    public ErrorPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.error_page_view, this, true);

        contentView = findViewById(R.id.content);

        iconView = findViewById(R.id.iv);
        messageView = findViewById(R.id.tv);

        // Turns the icon a full 360 degrees every 1000 ms at a steady speed, restarting from 0
        // without end until it is cancelled.
        ObjectAnimator loadingAnim = ObjectAnimator.ofFloat(iconView, "rotation", 0f, 360f).setDuration(1000L);
        loadingAnim.setRepeatCount(ObjectAnimator.INFINITE);
        loadingAnim.setRepeatMode(ObjectAnimator.RESTART);
        loadingAnim.setInterpolator(new LinearInterpolator());
        loadingAnimator = loadingAnim;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true sends every event to this view's own onTouchEvent, so its children never
        // receive touches.
        super.onInterceptTouchEvent(event);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super still runs the standard click handling, so a listener set by show fires on tap,
        // while returning true keeps events from passing to views beneath.
        super.onTouchEvent(event);
        return true;
    }

    private void resetLoadingIcon() {
        if (loadingAnimator.isRunning()) {
            loadingAnimator.cancel();
        }
        // Cancelling leaves the icon at whatever angle it had reached, so the rotation is put back
        // to 0 before a static icon is shown.
        iconView.setRotation(0);
    }

    private void startLoadingAnimation() {
        // The check means repeated showLoading calls keep one smooth spin rather than restarting
        // it from 0.
        if (!loadingAnimator.isRunning()) {
            loadingAnimator.start();
        }
    }

    private void setState(int state) {
        this.state = state;
    }

    public void hide() {
        setOnClickListener(null);

        iconView.setImageDrawable(null);
        messageView.setText(null);

        resetLoadingIcon();
        setVisibility(GONE);
    }

    public void showLoadFailed(OnClickListener toDoWhenClick) {
        show("加载失败，点击重试", R.drawable.bd_error_page_loading_fail, toDoWhenClick);
    }

    public void show(String message, @DrawableRes int iconId, OnClickListener toDoWhenClick) {
        setState(STATE_LOAD_FAILED);

        setOnClickListener(toDoWhenClick);

        iconView.setImageResource(iconId);
        messageView.setText(message);

        // Stops any spin left over from showLoading, so the new icon is drawn upright and still.
        resetLoadingIcon();
        setVisibility(VISIBLE);
    }

    public void showLoading() {
        setState(STATE_LOADING);

        // No click listener while loading, so taps are consumed but do nothing until the result is
        // shown.
        setOnClickListener(null);

        iconView.setImageResource(R.drawable.bd_error_page_loading);
        messageView.setText("努力加载中...");

        setVisibility(VISIBLE);
        startLoadingAnimation();
    }

    public TextView getTextView() {
        return messageView;
    }
}
