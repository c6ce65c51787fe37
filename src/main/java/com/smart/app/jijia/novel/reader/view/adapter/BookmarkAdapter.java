/*
 * Lists a book's bookmarks (ReaderConfig items) in chapter-list-styled rows. Rows read from
 * searchResults when the searching flag is set and from bookmarks otherwise. The list is empty
 * whenever bookInfo is null. A tap forwards the bookmark's level and count to the listener, and a
 * long press forwards the whole bookmark.
 */
package com.smart.app.jijia.novel.reader.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import java.util.ArrayList;
import java.util.List;

import app.model.ReaderConfig;

import android.text.TextUtils;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {

    private final OnBookmarkClickListener listener;

    private BookInfoBean bookInfo;
    private List<ReaderConfig> bookmarks = new ArrayList<>();
    private List<ReaderConfig> searchResults = new ArrayList<>();

    private boolean searching = false;

    public BookmarkAdapter(BookInfoBean bookInfo, @NonNull OnBookmarkClickListener listener) {
        this.bookInfo = bookInfo;
        this.listener = listener;
    }

    private void onItemClick(ReaderConfig bookmark, View view) {
        if (listener != null) {
            // getLevel and getCount arrive at the listener as its level and idx parameters.
            listener.onBookmarkClick(bookmark.getLevel(), bookmark.getCount());
        }
    }

    private boolean onItemLongClick(ReaderConfig bookmark, View view) {
        if (listener != null) {
            listener.onBookmarkLongClick(bookmark);
        }

        // Returning true consumes the long press, so no click fires after it.
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarkViewHolder holder, int position) { }

    @Override
    public void onBindViewHolder(@NonNull BookmarkViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        int adapterPosition = holder.getLayoutPosition();
        // The last row hides its divider; with 5 items, position 4 gets GONE and positions 0 to 3
        // show the divider.
        if (adapterPosition == getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        ReaderConfig currentItem;
        List<ReaderConfig> currentList = (searching ? searchResults : bookmarks);
        currentItem = currentList.get(adapterPosition);

        // The title shows getFont when it is non-empty and falls back to getLabel otherwise.
        holder.title.setText(TextUtils.isEmpty(currentItem.getFont()) ? currentItem.getLabel() : currentItem.getFont());

        holder.container.setOnClickListener(v -> onItemClick(currentItem, v));
        holder.container.setOnLongClickListener(v -> onItemLongClick(currentItem, v));
    }

    @Override
    public int getItemCount() {
        // A null book gives zero rows even if bookmarks were set.
        if (bookInfo == null) {
            return 0;
        }

        if (searching) {
            return searchResults.size();
        }

        return bookmarks.size();
    }

    @NonNull
    @Override
    public BookmarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookmarkViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chapter_list, parent, false));
    }

    public void setBookmarks(List<ReaderConfig> bookmarkList) {
        // Keeps the caller's list reference without copying it and redraws every row.
        this.bookmarks = bookmarkList;
        notifyDataSetChanged();
    }

    static class BookmarkViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private View divider;
        private View container;

        BookmarkViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_name);
            divider = itemView.findViewById(R.id.v_line);
            container = itemView.findViewById(R.id.ll_name);
        }
    }

    public interface OnBookmarkClickListener {
        void onBookmarkClick(int level, int idx);

        void onBookmarkLongClick(ReaderConfig bookmark);
    }
}
