/*
 * Provides the bookshelf from two sources as separate LiveData. The network list is fetched
 * through BooksModelManager, deferred with NovelAdManager.runWhenReady. The local list is read
 * from BookShelfDao on the background executor. Save and remove run on the same executor and post
 * nothing, so callers call queryDbBooks again to see their effect.
 */
package com.smart.app.jijia.novel.bookshelf;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import java.util.List;

import app.ad.NovelAdManager;

import db.BookShelfDao;

import app.model2.BooksModelManager;

import task.BackgroundTask;

import task.AsyncExecutor;

/**
 * 书架数据来源：网络书架与本地数据库
 */
public class BookshelfViewModel extends ViewModel {
    /**
     * Package-private so BooksCallback can post into it.
     */
    final MutableLiveData<List<BookInfoBean>> netBooks = new MutableLiveData<>();

    private final MutableLiveData<List<BookInfoBean>> dbBooks = new MutableLiveData<>();
    private final BookShelfDao repository = new BookShelfDao();

    private void fetchNetBooks() {
        BooksModelManager.getInstance().loadBookshelf(new BooksCallback(this));
    }

    public LiveData<List<BookInfoBean>> getNetBooks() {
        return netBooks;
    }

    public void refreshBooks() {
        // A fresh BooksCallback is created for each refresh, and its result replaces the previous
        // netBooks value.
        NovelAdManager.getInstance().runWhenReady(this::fetchNetBooks);
    }

    public LiveData<List<BookInfoBean>> getDbBooks() {
        return dbBooks;
    }

    public void queryDbBooks() {
        AsyncExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doInBackground() {
                List<BookInfoBean> books = repository.queryAll();
                // postValue is needed because this runs on a background thread rather than the
                // main one.
                dbBooks.postValue(books);
            }
        });
    }

    public void saveBooks(List<BookInfoBean> books) {
        AsyncExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doInBackground() {
                repository.saveAll(books);
            }
        });
    }

    public void removeBooks(List<BookInfoBean> books) {
        AsyncExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doInBackground() {
                // Like saveBooks, nothing is posted; a queryDbBooks queued after this sees the
                // books gone.
                repository.deleteAll(books);
            }
        });
    }
}
