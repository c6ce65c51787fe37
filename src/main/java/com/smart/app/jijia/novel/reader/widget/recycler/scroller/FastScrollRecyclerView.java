package com.smart.app.jijia.novel.reader.widget.recycler.scroller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The reader's long lists (chapters, bookmarks). The fast-scroll thumb is RecyclerView's own,
 * switched on in the layouts (fastScrollEnabled with the reader_fast_scroll_* drawables).
 */
public class FastScrollRecyclerView extends RecyclerView {

    public FastScrollRecyclerView(@NonNull Context context) {
        super(context);
    }

    public FastScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FastScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
