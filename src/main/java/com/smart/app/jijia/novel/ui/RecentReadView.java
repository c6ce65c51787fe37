/*
 * Shows a bottom card for the recently read book, with its name, its current chapter, and open and
 * close buttons. show fills in the text and calls showWithAnimation, which registers a layout
 * listener and makes the view visible. Each layout pass with a positive height pushes the view
 * down by at least its height and reschedules a slide-up 1500 ms later. The slide-up removes the
 * listener, animates translationY to 0 over 300 ms and then calls onShow. hideWithAnimation slides
 * the view down by its measured height over 200 ms and then sets it to GONE.
 */
package com.smart.app.jijia.novel.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;
import com.smart.system.commonlib.ViewUtils;

public class RecentReadView extends RelativeLayout implements View.OnClickListener {
    private TextView titleView;
    private TextView captureTitleView;
    private ImageView closeView;
    private Button openButton;
    private BookInfoBean bookInfo;
    private RecentReadCallback callback;

    /**
     * Every constructor takes an AttributeSet, so this view is built from layout XML. -1 is passed
     * on for both style arguments.
     */
    public RecentReadView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RecentReadView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public RecentReadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        inflate(context, R.layout.recent_read_view, this);

        titleView = findViewById(R.id.recent_read_title);
        captureTitleView = findViewById(R.id.capture_title);
        closeView = findViewById(R.id.btnClose);
        openButton = findViewById(R.id.btnOpen);

        TextPaint paint = titleView.getPaint();
        // FILL_AND_STROKE with a 0.7 px stroke draws the glyph outlines as well as filling them,
        // which makes the text heavier without a bold typeface.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.7f);  // 设置描边宽度

        TextPaint paint2 = openButton.getPaint();
        paint2.setStyle(Paint.Style.FILL_AND_STROKE);
        paint2.setStrokeWidth(0.7f);  // 设置描边宽度

        closeView.setOnClickListener(this);
        openButton.setOnClickListener(this);
    }

    private void slideUpAnimation(int[] fromTy, OnLayoutChangeListener[] listener, RecentReadCallback callback) {
        float curTy = getTranslationY();
        DebugLogUtil.debug("RecentReadView", "slideUp  执行动画 fromTy:" + fromTy[0] + ", curTy = " + curTy);
        // The listener is removed before animating, so later layout passes can no longer reset the
        // offset or schedule another slide.
        removeOnLayoutChangeListener(listener[0]);
        // notifyShow runs only after the 300 ms animation ends, so onShow means the card is fully
        // in place.
        animate().translationY(0).setDuration(300).withEndAction(() -> notifyShow(callback)).start();
    }

    /**
     * 布局变化时，按布局高度下移，并在延迟指定时间后再上滑
     */
    private void onSlideLayoutChange(int[] fromTy, Runnable runnable, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int height = bottom - top;
        int oldHeight = oldBottom - oldTop;

        DebugLogUtil.debug("RecentReadView", "slideUp onLayoutChange height:" + height + ", oldHeight:" + oldHeight + ", fromTy:" + fromTy[0]);

        // Passes that report zero height are skipped, because they give no distance to slide from.
        if (height > 0) {
            // 取布局高度与当前起始位移中的较大值作为起始位移
            fromTy[0] = Math.max(height, fromTy[0]);

            setTranslationY(fromTy[0]);

            // The pending runnable is cancelled before posting, so only the latest pass's timer
            // survives. Repeated layouts push the slide-up to 1500 ms after the last one.
            removeCallbacks(runnable);
            postDelayed(runnable, 1500);
        }
    }

    // 显示阅读记录
    private void showWithAnimation(RecentReadCallback callback) {
        int[] fromTy = new int[]{ViewUtils.dp2px(getContext(), 80)};
        // The one-element arrays let the lambdas share a changing offset, and let the runnable
        // reach the listener that is created after it.
        OnLayoutChangeListener[] listener = new OnLayoutChangeListener[1];
        Runnable runnable = () -> slideUpAnimation(fromTy, listener, callback);
        listener[0] = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onSlideLayoutChange(fromTy, runnable, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);

        addOnLayoutChangeListener(listener[0]);
        // Becoming visible triggers a layout pass, which fires the listener and starts the
        // sequence.
        setVisibility(VISIBLE);
    }

    public void hide() {
        hideWithAnimation();
    }

    private void hideWithAnimation() {
        // Animates from the current translation to the measured height. If the measured height is
        // 0, the view does not move before it goes GONE.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", getMeasuredHeight());
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is set GONE only when the animation ends, so the slide stays visible
                // until then.
                setVisibility(GONE);
            }
        });
        animator.start();
    }

    /**
     * 首页显示最近阅读书籍
     */
    public void show(BookInfoBean bookInfo, RecentReadCallback callback) {
        DebugLogUtil.debugFormat("RecentReadView", "show height[%d]", getMeasuredHeight());
        // The text is filled in before the animation starts, so the first layout pass measures the
        // final content. bookInfo must be non-null, because its book name is read right away.
        this.bookInfo = bookInfo;
        this.callback = callback;
        titleView.setText(bookInfo.getBookName());
        String chapterTitle = bookInfo.getCurChapterName();
        captureTitleView.setText(chapterTitle);
        showWithAnimation(callback);
    }

    private static void notifyShow(RecentReadCallback callback) {
        if (callback != null) {
            callback.onShow();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == openButton) {
            // Open starts the hide animation and calls onOpen at once, without waiting for it to
            // finish. Close only calls onClose and leaves the view as it is.
            hideWithAnimation();

            if (callback != null) {
                callback.onOpen();
            }
        } else if (v == closeView) {
            if (callback != null) {
                callback.onClose();
            }
        }
    }

    public interface RecentReadCallback {
        void onOpen();

        void onShow();

        void onClose();
    }
}
