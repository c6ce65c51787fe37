/*
 * Feeds a list of chapters into BookChapterView rows created in code, each as wide as its parent
 * and as tall as its content. updateChapters replaces the contents of the adapter's own list and
 * rebinds every row. Callers can therefore keep or change their own list without affecting what is
 * shown until the next update.
 */
package com.smart.app.jijia.novel.detail;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.reader.bean.BookChapterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are BookChapterView, so this adapter only works inside the hosts those rows open the
 * reader through: BookDetailChapterListActivity and ReaderCustomSplashActivity.
 */
public class ChaptersAdapter extends RecyclerView.Adapter<ChaptersAdapter.ChapterViewHolder> {

    /**
     * Owned by the adapter and never replaced; it is only cleared and refilled.
     */
    private List<BookChapterBean> chapters = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull ChapterViewHolder holder, int position) {
        holder.chapterView.setChapter(chapters.get(position));
    }

    @NonNull
    @Override
    public ChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BookChapterView chapterView = new BookChapterView(parent.getContext());
        chapterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ChapterViewHolder(chapterView);
    }

    public void updateChapters(List<BookChapterBean> chapters) {
        this.chapters.clear();
        this.chapters.addAll(chapters);
        // Full refresh: every visible row is rebound, and no per-item change information is given.
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        return chapters.size();
    }

    static class ChapterViewHolder extends RecyclerView.ViewHolder {
        BookChapterView chapterView;

        public ChapterViewHolder(@NonNull BookChapterView chapterView) {
            super(chapterView);
            this.chapterView = chapterView;
        }
    }
}
