/*
 * Binds a book to a horizontal row showing cover, bold name, description and category text.
 * Exposure is sent each time the row attaches, and a pending cover load is cancelled when the row
 * is recycled.
 */
package com.smart.app.jijia.novel.ui.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.smart.app.jijia.JJFreeNovel.databinding.RvItemBookBinding;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public class BookHoriViewHolder extends BaseViewHolder<BookInfoBean> {

    final RvItemBookBinding binding;

    public BookHoriViewHolder(Context context, @NonNull View asView, int viewType) {
        super(context, asView, viewType);

        binding = RvItemBookBinding.bind(asView);

        // FILL_AND_STROKE with a 0.7 px stroke thickens the glyphs for a bold-looking name without
        // a bold typeface.
        TextPaint paint = binding.bookName.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.7f);
    }

    @Override
    public void onAttached() {
        super.onAttached();

        // Fires on every attach, so one book can be reported several times as it scrolls in and
        // out.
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

        // Clears the previous book's cover first, so a reused row does not show it while the new
        // image loads.
        binding.cover.setImageDrawable(null);
        Glide.with(getContext())
                .load(data.getCover())
                .fallback(R.drawable.img_fengmian)
                .error(R.drawable.img_fengmian)
                .into(binding.cover);

        binding.bookDesc.setText(data.getBookDesc());

        // Two names give "Fantasy • Xianxia", a single name is shown with no separator, and
        // neither gives an empty string.
        String bookType = "";
        if (!TextUtils.isEmpty(data.getClassName())) {
            bookType += data.getClassName();
        }
        if (!TextUtils.isEmpty(data.getChildClassName())) {
            bookType += (bookType.length() > 0 ? " • " : "") + data.getChildClassName();
        }
        binding.bookType.setText(bookType);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
