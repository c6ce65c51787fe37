/*
 * A chapter row view that inflates its own layout, shows text taken from the bound chapter, and on
 * a tap asks the hosting activity to open the reader at that chapter's index. The host is found by
 * casting the view's context, so the row works only when it is created with one of those two
 * activities as its context and not with a wrapper context.
 */
package com.smart.app.jijia.novel.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.smart.app.jijia.JJFreeNovel.databinding.DetailViewBookChapterBinding;
import com.smart.app.jijia.novel.activity.ReaderCustomSplashActivity;
import com.smart.app.jijia.novel.detail.chapter.BookDetailChapterListActivity;
import com.smart.app.jijia.novel.reader.bean.BookChapterBean;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public class BookChapterView extends ConstraintLayout {

    /**
     * Set by setChapter and null until then; a tap before binding would dereference it.
     */
    private BookChapterBean chapter;
    private DetailViewBookChapterBinding binding;

    public BookChapterView(@NonNull Context context) {
        this(context, null);
    }

    public BookChapterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookChapterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.detail_view_book_chapter, this);
        binding = DetailViewBookChapterBinding.bind(view);
        // The whole row is the click target. The listener reads the chapter at tap time, so
        // rebinding a recycled row changes which chapter a tap opens.
        this.setOnClickListener(this::onChapterClick);
    }

    /**
     * The rows sit in the full list and in the contents block of the detail screen; either host
     * opens the reader at this chapter's index. setChapter must have run before the first tap.
     */
    private void onChapterClick(View view) {
        if (getContext() instanceof ReaderCustomSplashActivity) {
            ((ReaderCustomSplashActivity) getContext()).openReader(chapter.getIndex());
            return;
        }
        // Any host that is not the splash activity is taken to be the chapter list screen; any
        // other context type here throws ClassCastException.
        BookDetailChapterListActivity activity = (BookDetailChapterListActivity) getContext();
        activity.openReader(chapter.getIndex());
    }

    public void setChapter(BookChapterBean chapter) {
        this.chapter = chapter;
        binding.chapterName.setText(chapter.getUrl());
    }
}
