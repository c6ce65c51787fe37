package app.data.dao;

import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import db.DaoManager;

/**
 * Stores a book as it is now, progress included, over any stored copy. Call it off the main
 * thread.
 */
public class BookInfoStore {

    public void save(BookInfoBean book) {
        DaoManager.getInstance().getBookInfoBeanDao().insertOrReplace(book);
    }
}
