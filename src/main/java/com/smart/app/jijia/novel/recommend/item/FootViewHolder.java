/*
 * Footer row of type 8. On every attach it shows its foot view only when the adapter holds more
 * than four data items.
 */
package com.smart.app.jijia.novel.recommend.item;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public class FootViewHolder extends BaseViewHolder {
    private View footView;

    public FootViewHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
        footView = itemView.findViewById(R.id.foot_view);
        this.type = 8;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Example: with 5 data items the footer shows; with 4 it is hidden. The check repeats on
        // each attach, so it follows changes in the data count.
        if (getAdapter().getDataCount() > 4) {
            footView.setVisibility(View.VISIBLE);
        } else {
            footView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void onRecycled() {
        super.onRecycled();
    }
}
