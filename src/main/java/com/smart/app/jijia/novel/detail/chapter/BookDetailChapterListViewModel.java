/*
 * Backs the chapter list screen. Chapters are loaded by handing the loader the LiveData to fill,
 * and saveBook writes the book to the store on the background executor without reporting when it
 * finishes.
 */
package com.smart.app.jijia.novel.detail.chapter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.smart.app.jijia.novel.reader.bean.BookChapterBean;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import loader.ChapterLoader;

import app.data.dao.BookInfoStore;

import java.util.List;

import task.AsyncExecutor;
import task.BackgroundTask;

public class BookDetailChapterListViewModel extends ViewModel {

    private final ChapterLoader chapterLoader = new ChapterLoader();
    private final BookInfoStore bookStore = new BookInfoStore();
    /**
     * Filled by ChapterLoader. The activity sorts the list it contains in place, so the view and
     * the view model share the same list.
     */
    private final MutableLiveData<List<BookChapterBean>> chapters = new MutableLiveData<>();

    public LiveData<List<BookChapterBean>> getChapters() {
        return  chapters;
    }

    public void loadChapters(BookInfoBean bookInfo) {
        chapterLoader.loadChapters(bookInfo, chapters);
    }


    public void saveBook(BookInfoBean bookInfo) {
        AsyncExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doInBackground() {
                bookStore.save(bookInfo);
            }
        });
    }

}
