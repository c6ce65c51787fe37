package com.smart.app.jijia.novel.reader.widget.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import theme.ThemeUtils;

/**
 * Lays one chapter's text out page by page (a StaticLayout cut at the page height) and turns the
 * pages: a tap on the right third or a swipe to the left goes forward, a tap on the left third or
 * a swipe to the right goes back, a tap in the middle asks for the menu. Past the last page or
 * before the first it asks its callback for the next or previous chapter. Instead of pages it can
 * show a message (loading, an error).
 */
public class PageView extends View {

    public interface Callback {
        void onPageChanged(int page, int pageCount);

        /** Forward was asked on the last page (or on a message). */
        void onChapterEnd();

        /** Back was asked on the first page (or on a message). */
        void onChapterStart();

        void onCenterClick();
    }

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint tipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint aloudPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final int footerHeight;

    private String title = "";
    private String content = "";
    private String message;
    private StaticLayout layout;
    /** Where the chapter's content starts in the laid-out text (the title comes first). */
    private int contentStart;
    /** The first line of each page. */
    private final List<Integer> pageStarts = new ArrayList<>();
    private int page;
    private int requestedPage;
    private int aloudStart = -1;
    private int aloudEnd = -1;
    private Callback callback;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(ThemeUtils.getTextColor(context));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        tipPaint.setColor(Color.GRAY);
        tipPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        aloudPaint.setColor(ThemeUtils.getAccentColor(context));
        aloudPaint.setAlpha(60);
        footerHeight = (int) (tipPaint.getFontSpacing() * 2);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                onTap(e.getX());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX < 0) {
                        nextPage();
                    } else {
                        prevPage();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setTextSize(float px) {
        textPaint.setTextSize(px);
        if (layout != null) {
            requestedPage = page;
        }
        relayout();
    }

    /**
     * Shows a chapter from the given page on; a page past the end shows the last one (so
     * Integer.MAX_VALUE opens the chapter at its end).
     */
    public void setChapter(String title, String content, int page) {
        this.message = null;
        this.title = title == null ? "" : title;
        this.content = content == null ? "" : content;
        this.requestedPage = page;
        clearAloudRange();
        relayout();
    }

    /** Shows a line of text instead of pages, e.g. while loading or when a chapter failed. */
    public void setMessage(String message) {
        this.message = message;
        this.layout = null;
        this.content = "";
        pageStarts.clear();
        page = 0;
        clearAloudRange();
        invalidate();
    }

    public String getMessage() {
        return message;
    }

    public int getPageCount() {
        return pageStarts.size();
    }

    public int getCurrentPage() {
        return page;
    }

    public void setCurrentPage(int page) {
        if (pageStarts.isEmpty()) {
            requestedPage = page;
            return;
        }
        int target = Math.max(0, Math.min(page, pageStarts.size() - 1));
        if (target != this.page) {
            this.page = target;
            invalidate();
            notifyPage();
        }
    }

    public boolean nextPage() {
        if (message == null && page < pageStarts.size() - 1) {
            setCurrentPage(page + 1);
            return true;
        }
        if (callback != null) {
            callback.onChapterEnd();
        }
        return false;
    }

    public boolean prevPage() {
        if (message == null && page > 0) {
            setCurrentPage(page - 1);
            return true;
        }
        if (callback != null) {
            callback.onChapterStart();
        }
        return false;
    }

    /** The offset in the chapter's content where a page starts (0 for the title's page). */
    public int getPageStartOffset(int page) {
        if (layout == null || page < 0 || page >= pageStarts.size()) {
            return 0;
        }
        return Math.max(0, layout.getLineStart(pageStarts.get(page)) - contentStart);
    }

    /** The content shown on a page. */
    public String getPageText(int page) {
        if (layout == null || page < 0 || page >= pageStarts.size()) {
            return "";
        }
        int end = page + 1 < pageStarts.size() ? getPageStartOffset(page + 1) : content.length();
        return content.substring(getPageStartOffset(page), Math.max(getPageStartOffset(page), end));
    }

    /** Turns to the page that shows the given offset of the content. */
    public void showOffset(int offset) {
        if (layout == null || pageStarts.isEmpty()) {
            return;
        }
        int textOffset = Math.max(0, Math.min(offset + contentStart, layout.getText().length()));
        int line = layout.getLineForOffset(textOffset);
        int target = 0;
        for (int i = 0; i < pageStarts.size(); i++) {
            if (pageStarts.get(i) <= line) {
                target = i;
            }
        }
        setCurrentPage(target);
    }

    /** Marks the part of the content being read aloud. */
    public void setAloudRange(int start, int end) {
        aloudStart = start;
        aloudEnd = end;
        invalidate();
    }

    public void clearAloudRange() {
        setAloudRange(-1, -1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the page shown; before the first layout the page asked for is kept instead.
        if (layout != null) {
            requestedPage = page;
        }
        relayout();
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom() - footerHeight;
    }

    private void relayout() {
        if (message != null) {
            return;
        }
        pageStarts.clear();
        layout = null;
        if (contentWidth() <= 0 || pageHeight() <= 0) {
            invalidate();
            return;
        }
        SpannableString text = new SpannableString(title + "\n" + content);
        text.setSpan(new RelativeSizeSpan(1.3f), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentStart = title.length() + 1;
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, contentWidth())
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0, 1.4f)
                .setIncludePad(false)
                .build();

        // A page takes the lines that fit below its first one.
        int lineCount = layout.getLineCount();
        int line = 0;
        while (line < lineCount) {
            pageStarts.add(line);
            int top = layout.getLineTop(line);
            int next = line;
            while (next < lineCount && layout.getLineBottom(next) - top <= pageHeight()) {
                next++;
            }
            line = Math.max(next, line + 1);
        }
        page = Math.max(0, Math.min(requestedPage, pageStarts.size() - 1));
        invalidate();
        notifyPage();
    }

    private void notifyPage() {
        if (callback != null) {
            callback.onPageChanged(page, pageStarts.size());
        }
    }

    private void onTap(float x) {
        int width = getWidth();
        if (x < width / 3f) {
            prevPage();
        } else if (x > width * 2 / 3f) {
            nextPage();
        } else if (callback != null) {
            callback.onCenterClick();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (message != null) {
            StaticLayout messageLayout = StaticLayout.Builder
                    .obtain(message, 0, message.length(), textPaint, Math.max(1, contentWidth()))
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
            canvas.save();
            canvas.translate(getPaddingLeft(), (getHeight() - messageLayout.getHeight()) / 2f);
            messageLayout.draw(canvas);
            canvas.restore();
            return;
        }
        if (layout == null || pageStarts.isEmpty()) {
            return;
        }
        int startLine = pageStarts.get(page);
        int endLine = page + 1 < pageStarts.size() ? pageStarts.get(page + 1) : layout.getLineCount();
        int top = layout.getLineTop(startLine);
        int bottom = layout.getLineBottom(endLine - 1);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() - top);
        canvas.clipRect(0, top, contentWidth(), bottom);
        if (aloudStart >= 0 && aloudEnd > aloudStart) {
            Path path = new Path();
            int length = layout.getText().length();
            layout.getSelectionPath(Math.min(length, aloudStart + contentStart),
                    Math.min(length, aloudEnd + contentStart), path);
            canvas.drawPath(path, aloudPaint);
        }
        layout.draw(canvas);
        canvas.restore();

        String tip = (page + 1) + "/" + pageStarts.size();
        canvas.drawText(tip, getWidth() - getPaddingRight() - tipPaint.measureText(tip),
                getHeight() - getPaddingBottom() - tipPaint.getFontSpacing() / 2, tipPaint);
    }
}
