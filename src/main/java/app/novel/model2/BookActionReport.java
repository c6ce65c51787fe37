/*
 * Reports user actions on one book, such as likes, clicks and shows, through Gson annotations.
 * Every field except bookInfo carries @Expose and @SerializedName. The bean constructor copies the
 * id and source from the book once, so later changes to the bean do not reach these fields.
 */
package app.novel.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

/**
 * 书本相关行为上报
 */

public class BookActionReport {

    //书的Id
    @Expose
    @SerializedName("bookId")
    private String bookId;

    //来源
    @Expose
    @SerializedName("source")
    private String source;

    /**
     * Set only through setLike, and no getter reads it back.
     */
    @Expose
    @SerializedName("like")
    private String like;

    //点击次数
    @Expose
    @SerializedName("click")
    public int click = 0;

    //展示次数
    @Expose
    @SerializedName("show")
    public int show = 0;

    /**
     * Has no Gson annotations, unlike the reported fields.
     */
    private BookInfoBean bookInfo;

    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    public String getBookId() {
        return bookId;
    }

    public void setLike(String like) {
        this.like = like;
    }

    /**
     * Dereferences bookInfo, so a null argument throws NullPointerException before bookId and
     * source are filled.
     */
    public BookActionReport(BookInfoBean bookInfo) {
        this.bookInfo = bookInfo;
        bookId = bookInfo.getBookId();
        source = bookInfo.getSource();
    }

    public BookActionReport() {
    }
}
