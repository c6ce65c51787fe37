/*
 * Shows one book on the shelf as a tile: its name, a rounded cover with a placeholder, and a read
 * percentage. A tap opens the reader with the current book. After enterSelectMode, a tap instead
 * flips a checked flag, which isSelected reports. exitSelectMode clears the check before leaving
 * select mode, so a tile never re-enters select mode already checked.
 */
package com.smart.app.jijia.novel.bookshelf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.app.jijia.JJFreeNovel.databinding.BookshelfViewBookInShelfBinding;
import com.smart.app.jijia.novel.activity.ReaderCustomSplashActivity;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.recommend.ui.GlideRoundTransform;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import java.math.BigDecimal;

/**
 * 书架的一笔数据
 */
public class BookInShelfView extends androidx.appcompat.widget.LinearLayoutCompat {
    private BookshelfViewBookInShelfBinding binding;
    private BookInfoBean book;

    /**
     * selectMode decides what a tap does; checked is the selection state reported by isSelected.
     */
    private boolean selectMode = false;
    private boolean checked = false;

    /**
     * Outside select mode the tap launches the reader with the current book, so setBook must have
     * been called first.
     */
    private void onItemClick() {
        if (selectMode) {
            if (checked) {
                setUnchecked();
            } else {
                setChecked();
            }
        } else {
            openReader();
        }
    }

    public BookInShelfView(@NonNull Context context) {
        this(context, null);
    }

    public BookInShelfView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookInShelfView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.bookshelf_view_book_in_shelf, this);
        binding = BookshelfViewBookInShelfBinding.a(view);
        // The listener is on the whole tile, so a tap anywhere on it counts.
        setOnClickListener(this::handleClick);
    }

    private void handleClick(View view) {
        onItemClick();
    }

    private void openReader() {
        Intent novelIntent = new Intent(getContext(), ReaderCustomSplashActivity.class);
        novelIntent.putExtra("from", "media_bookshelf");
        // This putExtra overload is chosen only because BookInfoBean is Serializable or
        // Parcelable; the reader receives the book under "bookInfo".
        novelIntent.putExtra("bookInfo", book);
        getContext().startActivity(novelIntent);
    }

    public void enterSelectMode() {
        selectMode = true;
        binding.f.setVisibility(View.VISIBLE);
    }

    public void exitSelectMode() {
        setUnchecked();
        selectMode = false;
        binding.f.setVisibility(View.GONE);
    }

    public BookInfoBean getBook() {
        return book;
    }

    public void setChecked() {
        checked = true;
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_checked);
        binding.c.setImageDrawable(drawable);
    }

    private void setUnchecked() {
        checked = false;
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_unchecked);
        binding.c.setImageDrawable(drawable);
    }

    /**
     * Overrides View.isSelected to return the checked flag instead of the view's own selected
     * state.
     */
    @Override
    public boolean isSelected() {
        return checked;
    }

    /**
     * The book must be non-null, because its name is read right away; each call rebinds every
     * field.
     */
    public void setBook(BookInfoBean book) {
        this.book = book;
        binding.d.setText(book.getBookName());
        String imageUrl = book.getCover();
        RequestOptions requestOptions = new RequestOptions()
                .transform(new GlideRoundTransform(getContext(), 3));

        // A null or empty URL loads the placeholder directly, and a URL that fails to load falls
        // back to the same drawable.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext()).load(imageUrl)
                    .error(R.drawable.img_fengmian)
                    .apply(requestOptions).into(binding.b);
        } else {
            Glide.with(getContext()).load(R.drawable.img_fengmian)
                    .apply(requestOptions).into(binding.b);
        }

        float progress = book.getProgress();
        if (progress >= 0) {
            // The fraction is scaled to a percentage and rounded half-up to one decimal place; for
            // example, 0.5 shows "已读50.0%". A negative progress leaves the text unchanged.
            float value = new BigDecimal(progress * 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            binding.e.setText("已读" + value + "%");
        }
    }
}
