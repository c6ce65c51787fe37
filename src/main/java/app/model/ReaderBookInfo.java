/*
 * Pairs a book name and author with an optional BookInfoBean. The bean-based constructor fills the
 * name from the bean's book id and leaves the author null.
 */
package app.model;

import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

public class ReaderBookInfo {
    private String name;
    private String author;
    BookInfoBean bookInfo;

    public ReaderBookInfo(String name, String author) {
        this.name = name;
        this.author = author;
    }

    public String getName() {
        return this.name;
    }

    public BookInfoBean getBookInfo() {
        return this.bookInfo;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public ReaderBookInfo() {
    }

    /**
     * A null bean makes the getBookId call throw NullPointerException.
     */
    public ReaderBookInfo(BookInfoBean readerItem) {
        this.bookInfo = readerItem;
        this.setName(readerItem.getBookId());
    }

}
