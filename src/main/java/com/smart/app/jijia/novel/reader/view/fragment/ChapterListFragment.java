/*
 * Shows the hosting activity's chapters in a list with the book's current chapter marked, named in
 * a header and scrolled to the top. The data is read from ChapterListActivity once the view is
 * ready, so the fragment only works inside that activity. A chapter tap leaves through an RxBus
 * event and then closes the activity.
 */
package com.smart.app.jijia.novel.reader.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hwangjr.rxbus.RxBus;
import com.smart.app.jijia.JJFreeNovel.databinding.FragmentChapterListBinding;
import com.smart.app.jijia.novel.reader.base.MBaseFragment;
import com.smart.app.jijia.novel.reader.bean.BookChapterBean;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.reader.view.activity.ChapterListActivity;
import com.smart.app.jijia.novel.reader.view.adapter.ChapterListAdapter;

import java.util.List;

import app.model.ChapterSkipEvent;
import app.util.CommonUtils;
import mvp.BasePresenter;

/**
 * The chapters of the book that ChapterListActivity shows; a tap posts "skipToChapter" for the
 * reader and closes the contents.
 */
public class ChapterListFragment extends MBaseFragment<BasePresenter> implements ChapterListAdapter.OnChapterClickListener {

    private FragmentChapterListBinding binding;
    private LinearLayoutManager layoutManager;
    private BookInfoBean bookInfo;
    private List<BookChapterBean> chapterList;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is made; everything the list needs comes from the activity.
        return null;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentChapterListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onViewReady() {
        // The cast fails with a ClassCastException if any other activity hosts the fragment.
        ChapterListActivity activity = (ChapterListActivity) requireActivity();
        bookInfo = activity.getBookInfo();
        chapterList = activity.getChapterList();

        layoutManager = new LinearLayoutManager(getContext());
        binding.chapterList.setLayoutManager(layoutManager);
        ChapterListAdapter adapter = new ChapterListAdapter(bookInfo, chapterList, this);
        binding.chapterList.setAdapter(adapter);

        // Without book info no chapter is marked, the header keeps its layout text and the list
        // starts at the top.
        if (bookInfo != null) {
            int current = bookInfo.getCurChapterIndex();
            adapter.setCurrentChapter(current);
            BookChapterBean chapter = CommonUtils.getOrNull(chapterList, current);
            // If no chapter bean is found for the current index, the chapter name stored on the
            // book is shown instead.
            binding.currentChapterInfo.setText(chapter != null ? chapter.getDisplayName(requireContext()) : bookInfo.getCurChapterName());
            // A negative index, e.g. -1, is clamped to 0 so the list opens at the first chapter.
            layoutManager.scrollToPositionWithOffset(Math.max(0, current), 0);
        }
        binding.topImage.setOnClickListener(v -> layoutManager.scrollToPositionWithOffset(0, 0));
        // With an empty list, 0 - 1 gives -1, which is clamped to 0.
        binding.bottomImage.setOnClickListener(v ->
                layoutManager.scrollToPositionWithOffset(Math.max(0, CommonUtils.sizeOf(chapterList) - 1), 0));
    }

    @Override
    public void onChapterSelected(int chapterId, int fromBookmark) {
        // Posted before finish(); RxBus hands a tagged event only to subscribers registered under
        // the same "skipToChapter" tag.
        RxBus.get().post("skipToChapter", new ChapterSkipEvent(chapterId, fromBookmark));
        requireActivity().finish();
    }
}
