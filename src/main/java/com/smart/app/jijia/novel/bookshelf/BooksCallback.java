/*
 * Passes the result of an asynchronous bookshelf load, which may be null, into netBooks; postValue
 * lets this run on any thread and delivers the value on the main thread.
 */
package com.smart.app.jijia.novel.bookshelf;

import androidx.annotation.Nullable;

import app.common.AsyncCallback;

import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import java.util.List;

class BooksCallback extends AsyncCallback<List<BookInfoBean>> {
    private final BookshelfViewModel viewModel;

    BooksCallback(BookshelfViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(@Nullable List<BookInfoBean> books) {
        viewModel.netBooks.postValue(books);
    }
}
