/*
 * Holds one recommended book within a plate, with its rank and a timestamp that defaults to
 * creation time. setBookInfo ignores null; otherwise it copies the bean's id and source into
 * bookId and source. So the bean constructor given null leaves every field unset except timestamp.
 * The six-argument constructor restores the stored values without a bean.
 */
package app.novel.model2;

import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

public class BookRecommendation {
    private Long id;
    private String bookId;
    private String plateId;
    private String source;
    /**
     * Defaults to 0 when neither setRank nor the full constructor assigns it.
     */
    private int rank;
    private BookInfoBean bookInfo;
    /**
     * Taken when the object is created; the six-argument constructor and setTimestamp overwrite
     * it.
     */
    private long timestamp = System.currentTimeMillis();

    public BookRecommendation(BookInfoBean novelBookInfo) {
        setBookInfo(novelBookInfo);
    }

    public String getBookId() {
        return bookId;
    }

    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Long getId() {
        return id;
    }

    public String getPlateId() {
        return plateId;
    }

    public int getRank() {
        return rank;
    }

    public String getSource() {
        return source;
    }

    /**
     * Changing only the id can leave it out of step with bookInfo, because this setter does not
     * touch the bean.
     */
    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookInfo(BookInfoBean bookInfo) {
        // A null bean is skipped silently and the earlier bean, id and source are kept. A non-null
        // bean replaces any source set earlier through setSource.
        if (bookInfo != null) {
            this.bookInfo = bookInfo;
            bookId = bookInfo.getBookId();
            source = bookInfo.getSource();
        }
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPlateId(String plateId) {
        this.plateId = plateId;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // Rank and timestamp are left out of this text.
        return "BookRecBean{" +
                "id=" + id +
                ", bookId='" + bookId + '\'' +
                ", plateId='" + plateId + '\'' +
                ", source='" + source + '\'' +
                ", bookInfoBean='" + bookInfo + '\'' +
                '}';
    }

    public BookRecommendation() {
    }

    public BookRecommendation(Long id, String bookId, String plateId, String source,
                              int rank, long timestamp) {
        this.id = id;
        this.bookId = bookId;
        this.plateId = plateId;
        this.source = source;
        this.rank = rank;
        this.timestamp = timestamp;
    }
}
