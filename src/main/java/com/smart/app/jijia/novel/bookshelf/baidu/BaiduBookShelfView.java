/*
 * Shows a book list in a three-column staggered grid, with expand and collapse buttons. setBooks
 * is the entry point: it hides the whole view for a null or empty list, stores the full list plus
 * a preview of its first three books, and shows the preview. The two click handlers then swap the
 * adapter between the stored allBooks and previewBooks, toggling which button is visible.
 */
package com.smart.app.jijia.novel.bookshelf.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.smart.app.jijia.JJFreeNovel.databinding.BookshelfViewBaiduBinding;
import com.smart.app.jijia.novel.bookshelf.BookshelfBooksAdapter;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduBookShelfView extends LinearLayoutCompat {
    private BookshelfViewBaiduBinding binding;
    private BookshelfBooksAdapter adapter;
    private List<BookInfoBean> allBooks = new ArrayList<>();
    private List<BookInfoBean> previewBooks = new ArrayList<>();

    public BaiduBookShelfView(Context context) {
        this(context, null);
    }

    public BaiduBookShelfView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaiduBookShelfView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The threshold of 3 matches the preview size: only longer lists get an expand button. The
     * collapse button is always hidden here, because setBooks always shows the preview afterwards.
     */
    private void updateExpandButtons(final List<BookInfoBean> books) {
        if (books.size() <= 3) {
            if (binding.expandButton.getVisibility() == VISIBLE) {
                binding.expandButton.setVisibility(GONE);
            }
            if (binding.collapseButton.getVisibility() == VISIBLE) {
                binding.collapseButton.setVisibility(GONE);
            }
        } else {
            if (binding.expandButton.getVisibility() == GONE) {
                binding.expandButton.setVisibility(VISIBLE);
            }
            if (binding.collapseButton.getVisibility() == VISIBLE) {
                binding.collapseButton.setVisibility(GONE);
            }
        }
    }

    /**
     * Button state is updated only for a non-empty list. A null or empty list only hides the view.
     */
    private void updateVisibility(final List<BookInfoBean> books) {
        if (books == null || books.isEmpty()) {
            if (getVisibility() == VISIBLE) {
                setVisibility(GONE);
            }
        } else {
            if (getVisibility() == GONE) {
                setVisibility(VISIBLE);
            }
            updateExpandButtons(books);
        }
    }

    /**
     * 折叠
     */
    private void onCollapseClick(View v) {
        if (previewBooks.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        binding.expandButton.setVisibility(VISIBLE);
        binding.collapseButton.setVisibility(GONE);

        adapter.setBooks(previewBooks);
    }

    /**
     * 展开更多
     */
    private void onExpandClick(View v) {
        if (allBooks.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        binding.expandButton.setVisibility(GONE);
        binding.collapseButton.setVisibility(VISIBLE);

        adapter.setBooks(allBooks);
    }

    private void initViews(Context context) {
        // inflate attaches the layout to this view and returns this view as the root, which the
        // binding then wraps.
        binding = BookshelfViewBaiduBinding.bind(inflate(context, R.layout.bookshelf_view_baidu, this));

        adapter = new BookshelfBooksAdapter();
        // Three spans, matching the three-book preview row.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.bookList.setLayoutManager(layoutManager);
        binding.bookList.setItemAnimator(new DefaultItemAnimator());
        binding.bookList.setAdapter(adapter);
        binding.bookList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Clears the layout manager's cached span assignments on every scroll state
                // change, so the items' columns are recomputed.
                layoutManager.invalidateSpanAssignments();
            }
        });

        binding.expandButton.setOnClickListener(this::onExpandClick);
        binding.collapseButton.setOnClickListener(this::onCollapseClick);
    }

    /**
     * allBooks keeps the caller's list reference, while previewBooks is always a new list of the
     * first min(3, n) books. For example, with 5 books the preview holds books 0 to 2 and the
     * expand button shows. A null or empty list hides the view but keeps the previous lists.
     */
    public void setBooks(List<BookInfoBean> books) {
        updateVisibility(books);

        if (books == null || books.isEmpty()) {
            return;
        }

        allBooks = books;

        previewBooks = new ArrayList<>();
        if (books.size() > 3) {
            for (int i = 0; i < 3; i++) {
                previewBooks.add(books.get(i));
            }
        } else {
            previewBooks.addAll(books);
        }

        adapter.setBooks(previewBooks);
    }

}
