/*
 * Full chapter list screen. It reads the book from the "bookInfo" intent extra, shows its title,
 * asks the view model to load chapters and renders them through ChaptersAdapter with a count
 * label. A sort button reorders the loaded list in place by chapter index and passes it back to
 * the adapter. Row taps come back through openReader, which resets the saved page to zero, stores
 * the book in the background and hands off to the novel opener at the tapped index. If the extra
 * is missing, the screen shows a toast and the view model is never created.
 */
package com.smart.app.jijia.novel.detail.chapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.app.jijia.JJFreeNovel.databinding.DetailActivityChapterListBinding;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.activity.BaseActivity;
import com.smart.app.jijia.novel.detail.ChaptersAdapter;
import com.smart.app.jijia.novel.reader.bean.BookChapterBean;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import java.util.Collections;
import java.util.List;

import app.model2.BooksModelManager;

public class BookDetailChapterListActivity extends BaseActivity {

    private DetailActivityChapterListBinding binding;
    private BookDetailChapterListViewModel viewModel;
    private ChaptersAdapter adapter;
    private BookInfoBean bookInfo;
    /**
     * Starts true. Each toggle flips it and sets the sort direction, button label and icon
     * together.
     */
    private boolean descending = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        binding = DetailActivityChapterListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        // Read after initViews, so the list and buttons exist even when the extra is missing and
        // onCreate returns early.
        bookInfo = getIntent().getParcelableExtra("bookInfo");
        if (bookInfo == null) {
            Toast.makeText(this, "未获取到书籍信息", Toast.LENGTH_SHORT).show();
            DebugLogUtil.warn("BookDetailChapterListActivity", "book is null");
            return;
        }

        showBookTitle();

        viewModel = new ViewModelProvider(this).get(BookDetailChapterListViewModel.class);
        // The view model survives recreation. On a rotation this observer at once receives the
        // list already loaded, and loadChapters then runs again.
        observeChapters();
        viewModel.loadChapters(bookInfo);
    }

    private void observeChapters() {
        viewModel.getChapters().observe(this, this::showChapters);
    }


    private void initViews() {
        adapter = new ChaptersAdapter();
        binding.chapterList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.chapterList.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

        binding.chapterList.addItemDecoration(itemDecoration);


        binding.back.setOnClickListener(this::onBackClick);
        binding.sort.setOnClickListener(this::onSortClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSortClick(View view) {
        toggleSort();
    }

    private void toggleSort() {
        int drawableId;
        String text;
        // While this is true a tap sorts by decreasing index; the next tap sorts by increasing
        // index.
        if (descending) {
            descending = false;
            text = "正序";
            drawableId = R.drawable.novel_chapter_sort_inverse_unselected;
            sortDescending();
        } else {
            descending = true;
            text = "倒序";
            drawableId = R.drawable.novel_chapter_sort_unselected;
            sortAscending();
        }

        binding.sort.setText(text);
        Drawable drawable = AppCompatResources.getDrawable(this, drawableId);
        binding.sort.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    private void showChapters(List<BookChapterBean> chapters) {
        if (chapters == null) {
            Toast.makeText(this, "未获取到书籍目录", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty list still falls through, so the count shows zero and the adapter is cleared.
        if (chapters.isEmpty()) {
            Toast.makeText(this, "书籍目录为空", Toast.LENGTH_SHORT).show();
        }

        String chapterCountText = getString(R.string.detail_chapter_count, chapters.size());
        binding.chapterCount.setText(chapterCountText);
        adapter.updateChapters(chapters);
    }

    private void showBookTitle() {
        binding.bookName.setText(bookInfo.getBookName());
    }

    private void sortDescending() {
        // The list is null when onCreate returned early or loading has not finished; in that case
        // the tap only changes the label and icon.
        List<BookChapterBean> chapters = viewModel == null ? null : viewModel.getChapters().getValue();
        if (chapters == null || chapters.isEmpty()) {
            return;
        }
        // This sorts the list object held by the LiveData itself, so the stored order changes too;
        // for example, indexes 0, 1, 2 become 2, 1, 0.
        Collections.sort(chapters, (o1, o2) -> compareDescending(o1, o2));
        adapter.updateChapters(chapters);
    }

    private static int compareDescending(BookChapterBean x, BookChapterBean y) {
        return y.getIndex() - x.getIndex();
    }

    private void sortAscending() {
        List<BookChapterBean> chapters = viewModel == null ? null : viewModel.getChapters().getValue();
        if (chapters == null || chapters.isEmpty()) {
            return;
        }
        Collections.sort(chapters, (o1, o2) -> compareAscending(o1, o2));
        adapter.updateChapters(chapters);
    }

    private static int compareAscending(BookChapterBean o1, BookChapterBean o2) {
        return o1.getIndex() - o2.getIndex();
    }

    /**
     * Public because BookChapterView casts its context to this class and calls it. The bookInfo
     * check also covers viewModel, which is only created once bookInfo is non-null.
     */
    public void openReader(int chapterIndex) {
        if (bookInfo == null) {
            Toast.makeText(this, "出错了，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The page is reset to 0 before saving, so the stored record does not keep a page from
        // another chapter.
        bookInfo.setCurChapterPage(0);
        // saveBook runs asynchronously, so openNovel may run before the store write finishes.
        viewModel.saveBook(bookInfo);

        BooksModelManager.getInstance().openNovel(this, bookInfo, chapterIndex, "default");
    }
}
