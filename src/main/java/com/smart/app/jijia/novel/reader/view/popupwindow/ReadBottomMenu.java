/*
 * The reading menu's bottom bar: it inflates its own layout and sends taps on four buttons to a
 * Callback. The owner greys out the previous or next button at the ends of the book, and it shows
 * or hides the bar through its visibility.
 */
package com.smart.app.jijia.novel.reader.view.popupwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

/**
 * The reading menu's bottom bar: previous and next chapter, the contents, read aloud.
 */
public class ReadBottomMenu extends FrameLayout {

    /**
     * Implemented by the reading screen; each method answers one button of the bar.
     */
    public interface Callback {
        void onPrevChapter();

        void onNextChapter();

        void onOpenContents();

        void onReadAloud();
    }

    private final TextView prevView;
    private final TextView nextView;
    private final TextView aloudView;
    private Callback callback;

    public ReadBottomMenu(Context context) {
        this(context, null);
    }

    public ReadBottomMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadBottomMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true puts the inflated views inside this FrameLayout, so findViewById below
        // finds them.
        LayoutInflater.from(context).inflate(R.layout.pop_read_menu, this, true);
        // Three views are kept in fields because setChapterButtons changes them later; the
        // contents button only needs its listener.
        prevView = findViewById(R.id.read_menu_tv_prev);
        nextView = findViewById(R.id.read_menu_tv_next);
        aloudView = findViewById(R.id.read_menu_tv_aloud);
        prevView.setOnClickListener(v -> {
            // Taps made before a callback is set are dropped.
            if (callback != null) {
                callback.onPrevChapter();
            }
        });
        nextView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onNextChapter();
            }
        });
        findViewById(R.id.read_menu_tv_contents).setOnClickListener(v -> {
            if (callback != null) {
                callback.onOpenContents();
            }
        });
        aloudView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onReadAloud();
            }
        });
        // Taps on the bar stay in it instead of reaching the page below.
        setClickable(true);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Greys out the chapter buttons at the ends of the book. */
    public void setChapterButtons(boolean hasPrev, boolean hasNext) {
        prevView.setEnabled(hasPrev);
        nextView.setEnabled(hasNext);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE removes the bar from layout as well as from sight.
        setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }
}
