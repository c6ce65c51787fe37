/*
 * Lists the bookmarks of the book shown by the host ChapterListActivity. Once the view is ready,
 * the book's bookmarks are queried off the main thread and handed to the adapter, and the query is
 * cancelled when the view is destroyed. A tap or a long press posts an event on the bus and then
 * closes the host activity, so the reader screen handles the event after the list is gone.
 */
package com.smart.app.jijia.novel.reader.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hwangjr.rxbus.RxBus;
import com.smart.app.jijia.JJFreeNovel.databinding.FragmentBookmarkListBinding;
import com.smart.app.jijia.novel.dao.BookmarkBeanDao;
import com.smart.app.jijia.novel.reader.base.MBaseFragment;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.reader.view.activity.ChapterListActivity;
import com.smart.app.jijia.novel.reader.view.adapter.BookmarkAdapter;

import java.util.List;

import app.model.ChapterSkipEvent;
import app.model.ReaderConfig;
import db.DaoManager;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import mvp.BasePresenter;

/**
 * The bookmarks of the book that ChapterListActivity shows. A tap posts "skipToChapter" for the
 * bookmark's chapter and page; a long press posts "openBookMark", where the reader offers to open
 * or delete it.
 */
public class BookmarkFragment extends MBaseFragment<BasePresenter> implements BookmarkAdapter.OnBookmarkClickListener {

    private FragmentBookmarkListBinding binding;
    private BookmarkAdapter adapter;
    private Disposable loading;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; every action goes straight to the database or the bus.
        return null;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentBookmarkListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onViewReady() {
        // The host must be a ChapterListActivity, or the cast fails with ClassCastException.
        BookInfoBean bookInfo = ((ChapterListActivity) requireActivity()).getBookInfo();
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BookmarkAdapter(bookInfo, this);
        binding.list.setAdapter(adapter);
        // Without a book the adapter stays empty and no query runs.
        if (bookInfo != null) {
            // The query selects rows whose Token equals the book's id, oldest timestamp first, and
            // runs on an io thread.
            loading = Single.fromCallable(() -> DaoManager.getInstance().getBookmarkBeanDao().queryBuilder()
                    .where(BookmarkBeanDao.Properties.Token.eq(bookInfo.getBookId()))
                    .orderAsc(BookmarkBeanDao.Properties.Timestamp).list())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showBookmarks, Throwable::printStackTrace);
        }
    }

    private void showBookmarks(List<ReaderConfig> bookmarks) {
        adapter.setBookmarks(bookmarks);
    }

    @Override
    public void onDestroyView() {
        if (loading != null) {
            // Disposing stops a query still running from reaching the adapter after the view is
            // gone.
            loading.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onBookmarkClick(int level, int idx) {
        RxBus.get().post("skipToChapter", new ChapterSkipEvent(level, idx));
        // The contents screen closes right after posting, leaving the reader to open the chapter
        // and page.
        requireActivity().finish();
    }

    @Override
    public void onBookmarkLongClick(ReaderConfig bookmark) {
        RxBus.get().post("openBookMark", bookmark);
        requireActivity().finish();
    }
}
