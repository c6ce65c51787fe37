/*
 * Contents block for the detail screen: it shows the book's status text, a chapter count and a
 * scrolling chapter list, and opens the full chapter list screen when tapped. The host calls
 * setBook and setContents separately. A tap does nothing until setBook has supplied a book, which
 * is then passed on as the "bookInfo" extra that the list screen reads back.
 */
package com.smart.app.jijia.novel.detail;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.app.jijia.JJFreeNovel.databinding.DetailViewBookContentsBinding;
import com.smart.app.jijia.novel.detail.chapter.BookDetailChapterListActivity;
import com.smart.app.jijia.novel.reader.bean.BookChapterBean;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import java.util.List;

public class BookContentsView extends ConstraintLayout {

    private BookInfoBean book;
    /**
     * Holds only the last list passed to setContents; the adapter keeps its own copy of the
     * entries.
     */
    private List<BookChapterBean> chapters;
    private DetailViewBookContentsBinding binding;

    private ChaptersAdapter chaptersAdapter;
    private boolean loaded = false;

    public BookContentsView(@NonNull Context context) {
        this(context, null);
    }

    public BookContentsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookContentsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.detail_view_book_contents, this);
        binding = DetailViewBookContentsBinding.bind(view);
        chaptersAdapter = new ChaptersAdapter();
        // The rows are BookChapterView instances with their own click listeners, so a tap on a row
        // opens the reader through the host activity and does not reach this view's click
        // listener.
        binding.contentsTable.setAdapter(chaptersAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        binding.contentsTable.setLayoutManager(linearLayoutManager);

        this.setOnClickListener(v -> onContentsClick(context, v));
    }

    private void onContentsClick(Context context, View view) {
        if (book == null) {
            return;
        }
        Intent intent = new Intent(context, BookDetailChapterListActivity.class);
        // The key must match the name BookDetailChapterListActivity reads with getParcelableExtra.
        intent.putExtra("bookInfo", book);
        context.startActivity(intent);
    }

    public void setBook(BookInfoBean book) {
        this.book = book;
        binding.bookState.setText(book.getStatusText());
    }

    public void setContents(List<BookChapterBean> chapters) {
        this.chapters = chapters;
        chaptersAdapter.updateChapters(chapters);
        // The label concatenates the size, so 25 chapters gives 共25章. A null list has already
        // thrown inside updateChapters before this line runs.
        binding.contentsCount.setText("共" + chapters.size() + "章");
    }

}
