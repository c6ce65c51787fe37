package com.smart.app.jijia.novel.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.smart.app.jijia.JJFreeNovel.databinding.DetailViewBookIntroductionBinding;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import app.model2.AdConfigManager;

public class BookIntroductionView extends ConstraintLayout {

    /**
     * True after collapse() and false after expand(); onToggleClick reads it to choose the
     * opposite state.
     */
    private boolean expanded = false;
    /**
     * Full line count measured in updateExpandButton and used as the max lines when expanding; it
     * is 0 until measured.
     */
    private int lineCount = 0;
    private boolean showCopyright = false;
    private DetailViewBookIntroductionBinding binding;

    public BookIntroductionView(Context context) {
        this(context, null);
    }

    public BookIntroductionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookIntroductionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void collapse() {
        expanded = true;
        binding.copyright.setVisibility(GONE);
        binding.introductionContent.setMaxLines(3);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.detail_ic_expand);
        binding.shrunkenImage.setImageDrawable(drawable);
    }

    private void expand() {
        expanded = false;
        binding.copyright.setVisibility(showCopyright ? VISIBLE : GONE);
        binding.introductionContent.setMaxLines(lineCount);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.detail_ic_collapse);
        binding.shrunkenImage.setImageDrawable(drawable);
    }

    private void updateExpandButton() {
        // getLineCount only gives a useful value after layout, which is why setBook posts this
        // call. For example, a description that wraps to 5 lines sets lineCount to 5 and collapses
        // to 3. A description of 3 lines or fewer stays fully shown, and no click listener is set.
        lineCount = binding.introductionContent.getLineCount();
        if (lineCount <= 3) {
            return;
        }

        collapse();
        this.setOnClickListener(this::onToggleClick);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.detail_view_book_introduction, this);
        binding = DetailViewBookIntroductionBinding.bind(view);
        String copyright = AdConfigManager.getInstance().getCopyrightHolder();
        binding.copyright.setText(context.getString(R.string.detail_introduction_copyright, copyright));
    }


    private void onToggleClick(View view) {
        if (expanded) {
            expand();
        } else {
            collapse();
        }
    }

    public void setBook(BookInfoBean book) {
        binding.author.setText(book.getAuthor());
        binding.introductionContent.setText(book.getBookDesc());
        binding.introductionContent.post(this::updateExpandButton);
        showCopyright = book.isSiweiSource();
        if (book.isSiweiSource()) {
            binding.copyright.setVisibility(VISIBLE);
        } else {
            binding.copyright.setVisibility(GONE);
        }

    }
}
