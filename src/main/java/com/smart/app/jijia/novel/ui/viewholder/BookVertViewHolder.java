/*
 * Binds a book to a vertical tile with only cover and bold name. Exposure is sent on each attach,
 * and a pending cover load is cancelled when the tile is recycled.
 */
package com.smart.app.jijia.novel.ui.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.smart.app.jijia.JJFreeNovel.databinding.RvItemVertBookBinding;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public class BookVertViewHolder extends BaseViewHolder<BookInfoBean> {

    final RvItemVertBookBinding binding;

    public BookVertViewHolder(Context context, @NonNull View asView, int viewType) {
        super(context, asView, viewType);

        binding = RvItemVertBookBinding.bind(asView);

        // FILL_AND_STROKE with a 0.7 px stroke makes the name look bold without changing the
        // typeface.
        TextPaint paint = binding.bookName.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.7f);
    }

    @Override
    public void onAttached() {
        super.onAttached();

        // Fires on every attach, so a tile that scrolls back into view reports again.
        notifyItemShow();
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        Glide.with(getContext()).clear(binding.cover);  // 取消加载
        binding.cover.setImageDrawable(null);
    }

    @Override
    public void bind(BookInfoBean data, int position) {
        super.bind(data, position);

        String bookName = data.getBookName();
        // Debug builds prefix the name with "bdsdk" or "bdtj" to show the book's source.
        if (DebugLogUtil.isDebugEnabled()) {
            if ("baidusdk".equals(data.getSource())) {
                bookName = "bdsdk" + bookName;
            } else if ("baidutuijian".equals(data.getSource())) {
                bookName = "bdtj" + bookName;
            }
        }

        binding.bookName.setText(bookName);

        // Clears any previous cover so a reused tile does not show it while the new image loads.
        binding.cover.setImageDrawable(null);
        Glide.with(getContext())
                .load(data.getCover())
                .fallback(R.drawable.img_fengmian)
                .error(R.drawable.img_fengmian)
                .into(binding.cover);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
