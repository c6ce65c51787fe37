/*
 * Holds a cached copy of a book for display. The NovelBookInfo constructor wraps the book in a
 * BookInfoBean and copies its pics, display text and category, and every constructor except the
 * five-argument one stamps the current time. setBookInfo also pulls bookId from the bean, so the
 * id stays in step only when the bean is set through it. fromCache starts true until setFromCache
 * changes it.
 */
package app.novel.model2;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import java.util.List;

/**
 * 缓存后的书
 */

public class CachedBookInfo {
    private String category;//分类标签
    private String bookId;
    private Long timestamp;
    private String displayText;
    /**
     * Public as well as reachable through getPics and setPics; the list is stored as the reference
     * given.
     */
    public List<String> pics;
    private BookInfoBean bookInfo;
    /**
     * Written only by setFromCache and read only in toString.
     */
    private boolean fromCache = true;

    /**
     * Order matters: bookInfo and bookId are filled first through setBookInfo, and then the list
     * and text fields are copied from the source object.
     */
    public CachedBookInfo(NovelBookInfo novelBookInfo) {
        timestamp = System.currentTimeMillis();
        setBookInfo(new BookInfoBean(novelBookInfo));
        setPics(novelBookInfo.pics);
        setDisplayText(novelBookInfo.displayText);
        setCategory(novelBookInfo.category);
    }

    public CachedBookInfo() {
        timestamp = System.currentTimeMillis();
    }

    public String getCategory() {
        return category;
    }

    public String getDisplayText() {
        return displayText;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getBookId() {
        return bookId;
    }

    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Dereferences the argument, so null throws NullPointerException, unlike the null check in
     * BookRecommendation.setBookInfo.
     */
    public void setBookInfo(BookInfoBean bookInfo) {
        this.bookInfo = bookInfo;
        bookId = bookInfo.getBookId();
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setFromCache(boolean isFromCache) {
        this.fromCache = isFromCache;
    }

    @Override
    public String toString() {
        // Prints only the bean and the cache flag; the id, category and pictures are omitted.
        return "{" +
                "bookInfoBean=" + bookInfo +
                ", fromCache=" + fromCache +
                '}';
    }

    /**
     * Leaves bookInfo null and fromCache true. The timestamp is a boxed Long, so it can be
     * restored as null here.
     */
    public CachedBookInfo(String bookId, Long timestamp,
                          String displayText, String category,
                          List<String> pics) {
        this.bookId = bookId;
        this.timestamp = timestamp;
        this.displayText = displayText;
        this.category = category;
        this.pics = pics;
    }
}
