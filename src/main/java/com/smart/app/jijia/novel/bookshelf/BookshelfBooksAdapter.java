/*
 * Keeps its own copy of the shelf books and creates each BookInShelfView in code instead of
 * inflating a row layout. setBooks replaces the contents and refreshes the whole list. Each bind
 * re-attaches the current long-click listener, so a listener set later reaches rows as they are
 * bound again.
 */
package com.smart.app.jijia.novel.bookshelf;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import java.util.ArrayList;
import java.util.List;

public class BookshelfBooksAdapter extends RecyclerView.Adapter<BookshelfBooksAdapter.BookViewHolder> {

    static class BookViewHolder extends RecyclerView.ViewHolder {

        public BookInShelfView bookView;

        public BookViewHolder(@NonNull BookInShelfView bookView) {
            super(bookView);
            this.bookView = bookView;
        }
    }

    /**
     * setBooks copies the elements, so later changes to the caller's list do not show until the
     * next setBooks; a null argument throws.
     */
    private final List<BookInfoBean> books = new ArrayList<>();
    private View.OnLongClickListener longClickListener = BookshelfBooksAdapter::onItemLongClick;

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
        holder.bookView.setBook(books.get(position));
        holder.bookView.setOnLongClickListener(longClickListener);
    }

    /**
     * The default consumes nothing, so a long press falls through to normal handling.
     */
    private static boolean onItemLongClick(View view) {
        return false;
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BookInShelfView bookInShelfView = new BookInShelfView(parent.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        bookInShelfView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new BookViewHolder(bookInShelfView);
    }

    public void setBooks(List<BookInfoBean> books) {
        this.books.clear();
        this.books.addAll(books);
        notifyDataSetChanged();
    }

    public void setLongClickListener(View.OnLongClickListener listListener) {
        this.longClickListener = listListener;
    }

    @Override
    public int getItemCount() {
        return books.size();
    }
}
