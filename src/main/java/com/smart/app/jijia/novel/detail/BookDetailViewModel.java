/*
 * Holds the detail screen's state as LiveData. Loaders receive the target LiveData directly and
 * fill in the book info and chapters, while shelf membership is read and written on a background
 * executor. queryFavorite posts the current membership to favorite every time it runs. It also
 * posts to favoriteChanged once saveFavorite's task has started, so observers of favoriteChanged
 * only hear results that follow a save.
 */
package com.smart.app.jijia.novel.detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.smart.app.jijia.novel.reader.bean.BookChapterBean;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import loader.ChapterLoader;
import loader.BookInfoLoader;

import java.util.List;

import task.BackgroundTask;
import task.AsyncExecutor;

import db.BookShelfDao;

public class BookDetailViewModel extends ViewModel {


    private final BookInfoLoader bookInfoLoader = new BookInfoLoader();
    private final BookShelfDao favoriteStore = new BookShelfDao();
    private final ChapterLoader chapterLoader = new ChapterLoader();
    private final MutableLiveData<BookInfoBean> bookInfo = new MutableLiveData<>();
    private final MutableLiveData<Boolean> favorite = new MutableLiveData<>();
    private final MutableLiveData<Boolean> favoriteChanged = new MutableLiveData<>();
    private final MutableLiveData<List<BookChapterBean>> chapters = new MutableLiveData<>();
    /**
     * Set to true from saveFavorite's background task and never reset, so every later query also
     * reports through favoriteChanged.
     */
    private boolean favoriteSaved = false;

    public void queryFavorite(final String bookId) {
        AsyncExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doInBackground() {
                boolean favorite = favoriteStore.isInShelf(bookId);
                // postValue is used because this runs off the main thread. Observers receive the
                // value later on the main thread, and rapid posts may collapse into the last one.
                BookDetailViewModel.this.favorite.postValue(favorite);
                if (favoriteSaved) {
                    BookDetailViewModel.this.favoriteChanged.postValue(favorite);
                }
            }
        });
    }

    public LiveData<Boolean> getFavorite() {
        return favorite;
    }

    public LiveData<List<BookChapterBean>> getChapters() {
        return  chapters;
    }

    public LiveData<BookInfoBean> getBookInfo() {
        return  bookInfo;
    }

    public void saveFavorite(BookInfoBean bookInfoBean) {
        AsyncExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doInBackground() {
                favoriteSaved = true;
                favoriteStore.addToShelf(bookInfoBean);
            }
        });
    }

    public LiveData<Boolean> getFavoriteChanged() {
        return favoriteChanged;
    }

    public void loadChapters(BookInfoBean bookInfo) {
        // The loader is given the LiveData itself, so results arrive through getChapters rather
        // than as a return value.
        chapterLoader.loadChapters(bookInfo, chapters);
    }

    public void loadBookInfo(BookInfoBean bookInfo) {
        bookInfoLoader.loadBookInfo(bookInfo, this.bookInfo);
    }
}
