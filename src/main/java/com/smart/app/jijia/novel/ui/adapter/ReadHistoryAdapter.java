/*
 * Lists read-history rows. AdPlace items become type 2 and are shown by AdPlaceViewHolder,
 * BookInfoBean items become type 4 and are shown by BookHoriViewHolder, and anything else gets the
 * base adapter's empty row. Every ad holder created by one adapter receives the same adCache
 * instance.
 */
package com.smart.app.jijia.novel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.ui.viewholder.AdPlaceViewHolder;
import com.smart.app.jijia.novel.ui.viewholder.BaseViewHolder;
import com.smart.app.jijia.novel.ui.viewholder.BookHoriViewHolder;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import app.ui.ErrorViewFactory;

import app.novel.model2.AdPlace;

public class ReadHistoryAdapter extends BaseMultiItemAdapter {
    /**
     * One cache per adapter, passed into every AdPlaceViewHolder this adapter creates.
     */
    private ErrorViewFactory adCache = new ErrorViewFactory(5);

    public ReadHistoryAdapter(Context context) {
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

        // The type numbers here must stay in step with getItemViewType: 2 for ads and 4 for books.
        if (viewType == 2) {
            final View view = inflater.inflate(R.layout.rv_item_ad_place, parent, false);
            holder = new AdPlaceViewHolder(context, view, viewType, adCache,true);

        } else if (viewType == 4) {
            final View view = inflater.inflate(R.layout.rv_item_book, parent, false);
            holder = new BookHoriViewHolder(context, view, viewType);
        } else {
            // Any other type, including the base default, gets the base adapter's empty row.
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof AdPlace) {
            return 2;
        } else if (item instanceof BookInfoBean) {
            return 4;
        } else {
            return super.getItemViewType(position);
        }
    }

}
