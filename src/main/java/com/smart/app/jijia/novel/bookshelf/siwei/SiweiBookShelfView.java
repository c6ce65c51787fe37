/*
 * Shows a book list in a three-column staggered grid, with expand and collapse buttons and an edit
 * mode for selecting books. The expanded field tracks which list the adapter shows, and
 * wasExpanded saves it across edit mode. enterEditMode shows all books and then puts each child
 * BookInShelfView into select mode. selectAll, getSelectedBooks and exitEditMode walk the same
 * children by index. setBooks must first have received a non-empty list, because allBooks and
 * previewBooks start null and collapse, expand and exitEditMode use them.
 */
package com.smart.app.jijia.novel.bookshelf.siwei;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.smart.app.jijia.JJFreeNovel.databinding.BookshelfViewSiweiBinding;
import com.smart.app.jijia.novel.bookshelf.BookInShelfView;
import com.smart.app.jijia.novel.bookshelf.BookshelfBooksAdapter;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import java.util.ArrayList;
import java.util.List;

public class SiweiBookShelfView extends LinearLayoutCompat {
    private BookshelfViewSiweiBinding binding;

    private BookshelfBooksAdapter adapter;
    private boolean expanded = false;
    private boolean wasExpanded = false;

    private List<BookInfoBean> allBooks;
    private List<BookInfoBean> previewBooks;

    public SiweiBookShelfView(@NonNull Context context) {
        this(context, null);
    }

    public SiweiBookShelfView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SiweiBookShelfView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Only lists longer than the three-book preview get an expand button. The collapse button is
     * hidden in either case.
     */
    private void updateExpandButtons(final List<BookInfoBean> books) {
        if (books.size() <= 3) {
            if (binding.expandButton.getVisibility() == VISIBLE) {
                binding.expandButton.setVisibility(GONE);
            }
        } else {
            if (binding.expandButton.getVisibility() == GONE) {
                binding.expandButton.setVisibility(VISIBLE);
            }
        }

        if (binding.collapseButton.getVisibility() == VISIBLE) {
            binding.collapseButton.setVisibility(GONE);
        }
    }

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
     * The expand button comes back only when there are more books than the preview holds.
     */
    private void collapse() {
        expanded = false;

        if (allBooks.size() > 3) {
            binding.expandButton.setVisibility(VISIBLE);
        }

        binding.collapseButton.setVisibility(GONE);
        adapter.setBooks(previewBooks);
    }

    private void expand() {
        expanded = true;

        binding.expandButton.setVisibility(GONE);
        binding.collapseButton.setVisibility(VISIBLE);

        adapter.setBooks(allBooks);
    }

    private void initViews(Context context) {
        binding = BookshelfViewSiweiBinding.bind(inflate(context, R.layout.bookshelf_view_siwei, this));

        adapter = new BookshelfBooksAdapter();
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.bookList.setLayoutManager(layoutManager);
        binding.bookList.setItemAnimator(new DefaultItemAnimator());
        binding.bookList.setAdapter(adapter);
        binding.bookList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                layoutManager.invalidateSpanAssignments();
            }
        });

        binding.expandButton.setOnClickListener(this::onExpandClick);
        binding.collapseButton.setOnClickListener(this::onCollapseClick);
    }

    /**
     * 展开更多
     */
    private void onExpandClick(View v) {
        expand();
    }

    /**
     * 折叠
     */
    private void onCollapseClick(View v) {
        collapse();
    }

    /**
     * expanded is saved before expand() overwrites it, so exitEditMode can restore the earlier
     * state. The collapse button is hidden again so the full list stays shown while editing.
     */
    public void enterEditMode() {
        wasExpanded = expanded;

        expand();

        binding.collapseButton.setVisibility(GONE);

        // The count is read now from the adapter, which after expand() holds allBooks. The loop
        // itself runs in a later message on this view's queue.
        final int count = adapter.getItemCount();
        post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < count; i++) {
                    // Children are fetched by index and cast, so every child of bookList must be a
                    // BookInShelfView.
                    final BookInShelfView view = (BookInShelfView) (binding.bookList.getChildAt(i));
                    view.enterSelectMode();
                }
            }
        });
    }

    /**
     * The result is in child order and holds only books whose views report isSelected().
     */
    public List<BookInfoBean> getSelectedBooks() {
        List<BookInfoBean> selectedBooks = new ArrayList<>();
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            final BookInShelfView view = (BookInShelfView) (binding.bookList.getChildAt(i));
            if (view.isSelected()) {
                selectedBooks.add(view.getBook());
            }
        }

        return selectedBooks;
    }

    /**
     * Select mode is cleared on every child before the list is swapped back. For example, if the
     * view was collapsed before editing, wasExpanded is false and collapse() shows the three-book
     * preview again.
     */
    public void exitEditMode() {
        final int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            final BookInShelfView view = (BookInShelfView) (binding.bookList.getChildAt(i));
            view.exitSelectMode();
        }

        // With an empty allBooks, the view keeps showing the full list and is not restored.
        if (allBooks.isEmpty()) {
            return;
        }

        if (wasExpanded) {
            expand();
        } else {
            collapse();
        }
    }

    public void selectAll() {
        final int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            final BookInShelfView view = (BookInShelfView) (binding.bookList.getChildAt(i));
            view.setChecked();
        }
    }

    /**
     * The listener is handed to the adapter, not set on this view.
     */
    public void setBookViewLongClickListener(OnLongClickListener listener) {
        adapter.setLongClickListener(listener);
    }

    /**
     * Each non-empty call resets to the collapsed preview, and wasExpanded is left unchanged.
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

        expanded = false;
        adapter.setBooks(previewBooks);
    }
}
