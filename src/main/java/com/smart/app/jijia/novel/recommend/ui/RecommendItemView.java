/*
 * A card view that reports its recommended book as shown each time it is attached to a window. The
 * book comes from setRecommendBookInfo, which must be called before attachment, since both the
 * attach and detach hooks read the book's name.
 */
package com.smart.app.jijia.novel.recommend.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;

import app.novel.recommend.RecommendManager;

public class RecommendItemView extends CardView {

    /**
     * The book reported on attach; it stays null until the setter runs.
     */
    private RecommendBookInfo bookInfo;

    public RecommendItemView(@NonNull Context context) {
        super(context);
    }

    public RecommendItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.debug("RecommendItemView", "onAttachedToWindow.."+bookInfo.getBookName());
        // This runs on every attach, so a card that is detached and reattached reports the show
        // again.
        RecommendManager.getInstance().reportShow(getContext(), bookInfo, "RECOMMEND");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.debug("RecommendItemView", "onDetachedFromWindow.."+bookInfo.getBookName());
    }

    public void setRecommendBookInfo(RecommendBookInfo recommendBookInfo) {
        this.bookInfo = recommendBookInfo;
    }

}
