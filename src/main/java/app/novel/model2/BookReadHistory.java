/*
 * Records one recently read book with its last and total reading time and a delete status. The
 * five-argument constructor restores these values without a BookInfoBean. The bean constructor
 * sets bookInfo and copies its id, leaving id and lastReadTime null and totalReadTime and
 * delStatus at zero. bookId and bookInfo have separate setters, so replacing the bean does not
 * update the id.
 */
package app.novel.model2;

import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

/**
 * 最近阅读记录
 */

public class BookReadHistory {
    /**
     * Boxed Long, so it stays null until setId or the five-argument constructor assigns it.
     */
    private Long id;
    private String bookId;

    /**
     * Nullable because the no-argument and five-argument constructors never set it.
     */
    @Nullable
    private BookInfoBean bookInfo;

    /**
     * Starts at 0; no other value is interpreted anywhere in this class.
     */
    private int delStatus = 0;

    // 最后阅读时间
    private Long lastReadTime;
    // 总阅读时间
    private long totalReadTime;

    /**
     * setBookInfo runs first and accepts null, but the next line then dereferences the argument
     * and throws.
     */
    public BookReadHistory(BookInfoBean novelBookInfo) {
        setBookInfo(novelBookInfo);
        setBookId(novelBookInfo.getBookId());
    }

    public String getBookId() {
        return bookId;
    }

    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    public int getDelStatus() {
        return delStatus;
    }

    public Long getId() {
        return id;
    }

    public Long getLastReadTime() {
        return lastReadTime;
    }

    public long getTotalReadTime() {
        return totalReadTime;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookInfo(BookInfoBean bookInfo) {
        this.bookInfo = bookInfo;
    }

    public void setDelStatus(int delStatus) {
        this.delStatus = delStatus;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastReadTime(Long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setTotalReadTime(long totalReadTime) {
        this.totalReadTime = totalReadTime;
    }

    @Override
    public String toString() {
        // bookInfo is printed through its own toString, and a missing bean shows as null.
        return "BookHistoryBean{" +
                "id=" + id +
                ", bookId='" + bookId + '\'' +
                ", lastReadTime=" + lastReadTime +
                ", totalReadTime=" + totalReadTime +
                ", delStatus=" + delStatus +
                ", bookInfoBean=" + bookInfo +
                '}';
    }

    public BookReadHistory() {
    }

    public BookReadHistory(Long id, String bookId, Long lastReadTime,
                           long totalReadTime, int delStatus) {
        this.id = id;
        this.bookId = bookId;
        this.lastReadTime = lastReadTime;
        this.totalReadTime = totalReadTime;
        this.delStatus = delStatus;
    }
}
