/*
 * A banner that offers to resume a book: bindBookInfo fills in the book and chapter titles, then
 * slides the banner up after 3.5 seconds. Once shown, it hides itself after five seconds unless
 * the close icon hides it first, and the read button hands the bound book to BookDataManager. Both
 * slides move translationY by the view's own height over 200 ms, and only slideDown ends with the
 * view GONE.
 */
package com.smart.app.jijia.novel.recommend.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.analysis.Analytics;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;
import com.smart.app.jijia.novel.manager.BookDataManager;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public class RecentReadView extends RelativeLayout {
    private static final String TAG = RecentReadView.class.getSimpleName();


    private TextView titleView;

    private TextView captureTitleView;

    private Button readButton;

    private ImageView deleteView;

    /**
     * Set by bindBookInfo and read later by the read button's click, so it holds whichever book
     * was bound last.
     */
    private RecommendBookInfo bookInfo;

    /**
     * Shared by slideUp and the close icon so a pending auto-hide can be removed before it is
     * posted again or made redundant.
     */
    private final Handler autoHideHandler = new Handler(Looper.getMainLooper());

    private final Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            RecentReadView.this.slideDown(RecentReadView.this);
        }
    };

    public RecentReadView(Context context) {
        this(context, null);
    }

    public void slideDown(View view) {
        DebugLogUtil.debug(TAG, "slideDown.." + getTranslationY() + "Height" + getHeight());
        // Example: with height 120 px and translationY 0 the view moves from 0 to 120, shifting it
        // down by its full height.
        ObjectAnimator slideDown = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), getTranslationY() + getHeight());
        slideDown.setDuration(200);
        slideDown.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding only after the animation lets the slide be seen; GONE also frees the
                // banner's space in the parent layout.
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        slideDown.start();
        Analytics.onEvent(getContext(), "close_history");
    }

    public void slideUp(View view) {
        DebugLogUtil.debug(TAG, "slideUp.." + getTranslationY() + "Height" + getHeight());
        // Setting the offset first makes the animation start one height below and run back to
        // zero; for height 120 it goes from 120 to 0.
        setTranslationY(getHeight());
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), getTranslationY() - getHeight());
        slideUp.setDuration(200 );
        slideUp.start();
        // The listener is added after start, which still receives the end callback because the
        // animation finishes on a later frame.
        slideUp.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.VISIBLE);

                // 显示5秒后自动收起
                autoHideHandler.removeCallbacks(autoHideRunnable);
                autoHideHandler.postDelayed(autoHideRunnable, 5 * 1000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void bindBookInfo(final RecommendBookInfo recommendBookInfo) {
        bookInfo = recommendBookInfo;
        titleView.setText(recommendBookInfo.getBookName());
        DebugLogUtil.debug(TAG, "updateRecentReadView..recommendBookInfo.getCurrentChapterName()");

        captureTitleView.setText(recommendBookInfo.getCurrentChapterName());
        Analytics.onEvent(getContext(), "history_show");
        // This delay uses a fresh Handler, not autoHideHandler, so the close icon cannot cancel
        // it. Timeline: bound at 0 s, slide up from 3.5 s to 3.7 s, auto-hide posted then and
        // firing near 8.7 s.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                RecentReadView.this.slideUp(RecentReadView.this);
            }
        }, 3500);
    }

    public RecentReadView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RecentReadView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public RecentReadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.recent_read_view, this, true);
        titleView = findViewById(R.id.recent_read_title);
        captureTitleView = findViewById(R.id.capture_title);
        readButton = findViewById(R.id.read_button);
        deleteView = findViewById(R.id.delete_view);

        // 标题文字加粗
        TextPaint titleBook = titleView.getPaint();
        // FILL_AND_STROKE with a 0.7 px stroke thickens the glyphs for a bold look without a bold
        // typeface.
        titleBook.setStyle(Paint.Style.FILL_AND_STROKE);
        titleBook.setStrokeWidth(0.7f);

        // 按钮文字加粗
        TextPaint btn = readButton.getPaint();
        btn.setStyle(Paint.Style.FILL_AND_STROKE);
        btn.setStrokeWidth(0.7f);


        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the auto-hide first stops a second slideDown from running on a banner
                // already hidden.
                autoHideHandler.removeCallbacks(autoHideRunnable);
                RecentReadView.this.slideDown(RecentReadView.this);
            }
        });

        readButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 从阅读历史入口打开该书
                BookDataManager.getInstance()
                        .openBook(
                                RecentReadView.this.getContext(), bookInfo,  "HISTORY");
                Analytics.onEvent(RecentReadView.this.getContext(), "click_history_read");
            }
        });
    }
}
