/*
 * Shows books as vertical cards. getItemViewType maps each BookInfoBean to type 4, and
 * onCreateViewHolder turns type 4 into a BookVertViewHolder inflated from the vertical book
 * layout. Binding goes through the base adapter unchanged.
 */
package com.smart.app.jijia.novel.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.ui.viewholder.BaseViewHolder;
import com.smart.app.jijia.novel.ui.viewholder.BookVertViewHolder;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

/**
 * Grid of books. Only BookInfoBean items get a book card here; anything else gets the base's
 * empty row.
 */
public class GridBooksAdapter extends BaseMultiItemAdapter {
    public GridBooksAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // This 4 must match the value getItemViewType returns for BookInfoBean. The layout is
        // inflated against the parent without being attached, so that RecyclerView can add it
        // itself.
        if (viewType == 4) {
            holder = new BookVertViewHolder(context, inflater.inflate(R.layout.rv_item_vert_book, parent, false), viewType);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof BookInfoBean) {
            return 4;
        }
        return super.getItemViewType(position);
    }
}
