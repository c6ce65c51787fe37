/*
 * Lists a book's chapters and highlights the current one. Each bind compares the chapter's
 * getIndex with currentChapterId to choose the text color. Local books, and chapters whose
 * checkMatch passes, are shown selected and bold. A tap calls setCurrentChapter and reports the
 * chapter index to the listener. setCurrentChapter finds the old and new rows by scanning for the
 * chapter index and rebinds only those rows.
 */
package com.smart.app.jijia.novel.reader.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.reader.bean.BookChapterBean;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import theme.ThemeUtils;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ChapterViewHolder> {
    private BookInfoBean bookInfo;
    private List<BookChapterBean> chapters;
    private List<BookChapterBean> searchResults = new ArrayList<>();
    /**
     * Holds a chapter index as returned by getIndex, not a row position; it starts at 0.
     */
    private int currentChapterId = 0;
    private boolean searching = false;
    private final OnChapterClickListener listener;
    /**
     * Filled in onCreateViewHolder from the parent's theme, so it is set before the first bind.
     */
    private int textColorNormal;
    private int textColorCurrent;

    public ChapterListAdapter(BookInfoBean bookInfo, List<BookChapterBean> chapterList,
                              @NonNull OnChapterClickListener listener) {
        this.bookInfo = bookInfo;
        this.chapters = chapterList;

        this.listener = listener;
        // Uses the application context because the adapter has no view yet when it is constructed.
        Context context = MyApplication.getInstance().getApplicationContext();
        textColorCurrent = ContextCompat.getColor(context, R.color.chapter_item_text_current);
    }

    private void onChapterClick(int position, BookChapterBean chapter, View view) {
        setCurrentChapter(position);

        // The second argument is always 0 from this adapter.
        listener.onChapterSelected(chapter.getIndex(), 0);
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterViewHolder holder, int position) { }

    @Override
    public void onBindViewHolder(@NonNull ChapterViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        int adapterPosition = holder.getLayoutPosition();
        if (adapterPosition == getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Any payload, such as the 0 sent by refreshChapter, only marks the
        // row selected and bold. Text, color and click binding are skipped.
        if (payloads.size() > 0) {
            holder.title.setSelected(true);
            holder.title.getPaint().setFakeBoldText(true);
            return;
        }

        BookChapterBean currentItem;
        List<BookChapterBean> currentList = (searching ? searchResults : chapters);
        // Rows are read from searchResults when searching is set, otherwise from chapters,
        // matching getItemCount.
        currentItem = currentList.get(adapterPosition);

        if (currentItem.getIndex() == currentChapterId) {
            holder.title.setTextColor(textColorCurrent);
        } else {
            holder.title.setTextColor(textColorNormal);
        }
        holder.title.setText(currentItem.getDisplayName(holder.title.getContext()));

        // 本地书籍或已匹配的章节加粗显示
        if (Objects.equals(bookInfo.getSummary(), "loc_book")
                || currentItem.checkMatch(bookInfo)) {
            holder.title.setSelected(true);
            holder.title.getPaint().setFakeBoldText(true);
        } else {
            holder.title.setSelected(false);
            holder.title.getPaint().setFakeBoldText(false);
        }

        // The lambda captures the position and item from this bind, so the click reports whatever
        // was bound last.
        holder.container.setOnClickListener(v -> onChapterClick(adapterPosition, currentItem, v));
    }

    @NonNull
    @Override
    public ChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Re-read each time a holder is created, so a theme change reaches rows created
        // afterwards.
        textColorNormal = ThemeUtils.getTextColor(parent.getContext());
        return new ChapterViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chapter_list, parent, false));
    }

    @Override
    public int getItemCount() {
        // Either a null book or a null chapter list gives an empty list.
        if (bookInfo == null || chapters == null) {
            return 0;
        }
        if (searching) {
            return searchResults.size();
        }
        return chapters.size();
    }

    public void setCurrentChapter(int chapter) {
        // The old row is looked up before currentChapterId changes, because the lookup relies on
        // the old value.
        int oldPosition = positionOf(currentChapterId);
        currentChapterId = chapter;
        // Rebinds the rows of the old and the new current chapter, found by chapter index.
        if (oldPosition >= 0) {
            notifyItemChanged(oldPosition);
        }
        int newPosition = positionOf(chapter);
        // If the old and new chapter sit in the same row, for example both at position 3, that row
        // is notified only once.
        if (newPosition >= 0 && newPosition != oldPosition) {
            notifyItemChanged(newPosition);
        }
    }

    /**
     * Linear scan of the visible list; returns -1 when the index is absent or the list is null.
     */
    private int positionOf(int chapterIndex) {
        List<BookChapterBean> currentList = (searching ? searchResults : chapters);
        for (int i = 0; currentList != null && i < currentList.size(); i++) {
            if (currentList.get(i).getIndex() == chapterIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 刷新指定章节的条目显示
     *
     * @param chapter 更新章节ID
     */
    public void refreshChapter(int chapter) {
        // Here chapter is used directly as a row position and checked against the chapter count:
        // with 10 chapters, 9 is refreshed and 10 is ignored.
        if (chapters.size() > chapter) {
            notifyItemChanged(chapter, 0);
        }
    }

    /**
     * Caches the title, divider and tap target of an item_chapter_list row.
     */
    static class ChapterViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private View divider;
        private View container;

        ChapterViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_name);
            divider = itemView.findViewById(R.id.v_line);
            container = itemView.findViewById(R.id.ll_name);
        }
    }

    public interface OnChapterClickListener {
        void onChapterSelected(int chapterId, int fromBookmark);
    }
}
