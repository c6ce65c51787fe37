/*
 * Holds one chapter of a book: its ids, name, position in the chapter list, vip and pay flags, and
 * an optional start and end pair. The reader sees it through the ReaderItem methods. Instances
 * come from the full constructor or from setters, and are compared by chapter id plus book id.
 * They travel between components as a Parcelable whose write order and read order mirror each
 * other.
 */
package com.smart.app.jijia.novel.reader.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import java.util.Objects;

import app.model.ReaderItem;

import app.data.BookRepository;

/**
 * 章节实体类
 */
public class BookChapterBean implements ReaderItem, Parcelable {
    /**
     * Nullable record id read and written by getId and setId; it takes part in neither equality
     * nor hashing.
     */
    private Long recordId;

    private String tag;

    private String bookId;
    /**
     * Position of this chapter, returned by getIndex.
     */
    private int curChapterIndex;

    /**
     * Only chapterId and chapterName carry Gson mapping annotations in this class.
     */
    @Expose
    @SerializedName("chapterId")
    private String chapterId;

    @Expose
    @SerializedName("chapterName")
    private String chapterName;

    private boolean vip;
    private boolean pay;
    /**
     * start and end stay null until set, so the parcel code writes a presence byte before each.
     */
    private Long start;
    private Long end;

    @Override
    public int getIndex() {
        return curChapterIndex;
    }

    /**
     * getTitle returns the book id, getUrl returns the chapter name and getSummary returns the
     * chapter id, so ReaderItem callers receive these values.
     */
    @Override
    public String getTitle() {
        return bookId;
    }

    @Override
    public String getUrl() {
        return chapterName;
    }

    @Override
    public String getSummary() {
        return chapterId;
    }

    /**
     * A chapter with vip false shows its raw name. A vip chapter is wrapped in the payed_title
     * format when pay is true, otherwise in vip_title, with chapterName as the format argument.
     */
    public String getDisplayName(Context context) {
        if (!vip) {
            return chapterName;
        } else if (pay) {
            return context.getString(R.string.payed_title, chapterName);
        } else {
            return context.getString(R.string.vip_title, chapterName);
        }
    }

    public BookChapterBean() {
    }

    public Long getEnd() {
        return end;
    }

    /**
     * Passes the book's name, this chapter's tag, this bean and the book's lock flag to
     * BookRepository. The BookInfoBean shown here always reports false for that flag. A null
     * bookInfoBean throws.
     */
    public Boolean checkMatch(BookInfoBean bookInfoBean) {
        return BookRepository.isChapterCached(bookInfoBean.getBookName(), tag, this, bookInfoBean.isLocked());
    }

    @Override
    public String getTag() {
        return tag;
    }

    /**
     * Two chapters are equal when chapterId and bookId both match, with null matching null;
     * hashCode uses the same pair, so beans behave consistently as map keys.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof BookChapterBean)
                && Objects.equals(((BookChapterBean) obj).chapterId, this.chapterId)
                && Objects.equals(((BookChapterBean) obj).bookId, this.bookId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(chapterId, bookId);
    }

    public Long getId() {
        return recordId;
    }

    public boolean isPay() {
        return pay;
    }

    public boolean isVip() {
        return vip;
    }

    public Long getStart() {
        return start;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setCurChapterIndex(int curChapterIndex) {
        this.curChapterIndex = curChapterIndex;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public void setId(Long id) {
        this.recordId = id;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    @NonNull
    @Override
    public String toString() {
        return "BookChapterBean{" +
                "id=" + recordId +
                ", tag='" + tag + '\'' +
                ", bookId='" + bookId + '\'' +
                ", curChapterIndex=" + curChapterIndex +
                ", chapterId='" + chapterId + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", isVip=" + vip +
                ", isPay=" + pay +
                ", start=" + start +
                ", end=" + end +
                '}';
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Long is preceded by a flag byte: 0 means null, and 1 is followed by the
        // value. The Parcel constructor reads fields in exactly this order, so adding or
        // reordering a field needs the same change there.
        if (recordId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.recordId);
        }
        dest.writeString(this.tag);
        dest.writeString(this.bookId);
        dest.writeInt(this.curChapterIndex);
        dest.writeString(this.chapterId);
        dest.writeString(this.chapterName);
        // Each boolean takes one byte, 1 for true and 0 for false.
        dest.writeByte(this.vip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pay ? (byte) 1 : (byte) 0);
        if (this.start == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.start);
        }
        if (this.end == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.end);
        }
    }

    public BookChapterBean(Long recordId, String tag, String bookId, int curChapterIndex, String chapterId, String chapterName, boolean isVip, boolean isPay, Long start, Long end) {
        this.recordId = recordId;
        this.tag = tag;
        this.bookId = bookId;
        this.curChapterIndex = curChapterIndex;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.vip = isVip;
        this.pay = isPay;
        this.start = start;
        this.end = end;
    }

    /**
     * Mirrors writeToParcel field by field; for the booleans and the flag bytes, any non-zero byte
     * counts as set.
     */
    protected BookChapterBean(Parcel in) {
        if (in.readByte() == 0) {
            this.recordId = null;
        } else {
            this.recordId = in.readLong();
        }
        this.tag = in.readString();
        this.bookId = in.readString();
        this.curChapterIndex = in.readInt();
        this.chapterId = in.readString();
        this.chapterName = in.readString();
        this.vip = in.readByte() != 0;
        this.pay = in.readByte() != 0;
        byte tmpStart = in.readByte();
        if (tmpStart == 0) {
            this.start = null;
        } else {
            this.start = in.readLong();
        }
        byte tmpEnd = in.readByte();
        if (tmpEnd == 0) {
            this.end = null;
        } else {
            this.end = in.readLong();
        }
    }

    /**
     * Android uses this to rebuild beans, including the chapter list inside BookInfoBean's parcel.
     */
    public static final Creator<BookChapterBean> CREATOR = new Creator<BookChapterBean>() {
        @Override
        public BookChapterBean createFromParcel(Parcel source) {
            return new BookChapterBean(source);
        }

        @Override
        public BookChapterBean[] newArray(int size) {
            return new BookChapterBean[size];
        }
    };
}
