/*
 * Holds a book's catalogue data and the reader's position in it, built from JSON through Gson,
 * from a NovelBookInfo record, or from a Parcel. The NovelBookInfo constructor copies that
 * record's fields and splits its category into a class and a child class. updateChapters derives
 * the chapter count and the current and last chapter names from a chapter list. copyProgressFrom
 * moves the reading position between instances, and clone copies through a Gson round trip.
 * writeToParcel and the Parcel constructor must keep identical field orders.
 */
package com.smart.app.jijia.novel.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.ad.NovelAdManager;

import app.util.CommonUtils;

public class BookInfoBean implements Cloneable, Parcelable {

    @Expose
    @SerializedName("bookId")
    private String bookId;

    @Expose
    @SerializedName("bookName")
    private String bookName;

    @Expose
    @SerializedName("source")
    private String source;

    /**
     * Starts as an empty string rather than null, but any constructor or setAuthor may replace it
     * with null.
     */
    @Expose
    @SerializedName("author")
    private String author = "";

    @Expose
    @SerializedName("classId")
    private String classId;

    @Expose
    @SerializedName("className")
    private String className;

    @Expose
    @SerializedName("childClassName")
    private String childClassName;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("words")
    private String words;

    /**
     * Gson fills the annotated fields when parsing. A plain Gson instance, as used in clone, also
     * serializes the unannotated fields below.
     */
    @Expose
    @SerializedName("freeChapterCount")
    private int freeChapterCount;

    //简介
    @Expose
    @SerializedName("bookDesc")
    private String bookDesc;

    @Expose
    @SerializedName("cover")
    private String cover;

    private String summary;

    /**
     * Default encoding label, kept unless the full constructor, the parcel or setEncoding replaces
     * it.
     */
    private String encoding = "Unicode";

    private long readTime;
    /**
     * Index into the chapter list; updateChapters uses it to pick the current chapter name.
     */
    private int curChapterIndex;
    private int curChapterPage;
    private String curChapterId;
    private String curChapterName;
    private String lastChapterName;
    /**
     * Stays zero until updateChapters, setChapterCount or a constructor sets it.
     */
    private int chapterCount = 0;
    private Long latestVersion;
    private float progress;
    /**
     * Defaults to the creation time; the full constructor and the Parcel constructor overwrite it.
     */
    private long timestamp = System.currentTimeMillis();
    private String displayText;
    private String category;
    /**
     * Boxed so it can hold null; the parcel stores it as one of three states.
     */
    private Boolean paid = false;
    private boolean downloaded = false;
    private boolean favorite = false;
    public List<String> pics;
    /**
     * Only the Parcel constructor fills this list in the code shown; updateChapters reads a list
     * passed in and leaves this field unchanged.
     */
    private List<BookChapterBean> chapters;
    /**
     * Set only by the NovelBookInfo constructor; the other constructors leave it null.
     */
    @NonNull
    private NovelBookInfo novelInfo;

    /**
     * Gson can use this no-argument constructor when parsing JSON into this class.
     */
    public BookInfoBean() {

    }

    /**
     * The book id is the record's gid turned into text, the description comes from the record's
     * title, and source is fixed to a constant string.
     */
    public BookInfoBean(@NonNull NovelBookInfo novelBookInfo) {
        this.novelInfo = novelBookInfo;

        setBookId(String.valueOf(novelBookInfo.gid));
        setBookName(novelBookInfo.name);
        setCover(novelBookInfo.coverUrl);
        setAuthor(novelBookInfo.author);
        setBookDesc(novelBookInfo.title);
        setProgress(novelBookInfo.progress);
        setCurChapterId(novelBookInfo.currentChapterId);
        setCurChapterName(novelBookInfo.currentChapterName);
        setSource("baidusdk");
        setPics(novelBookInfo.pics);
        setDisplayText(novelBookInfo.displayText);
        setCategory(novelBookInfo.category);

        // The category list is mapped by its size. Three or more entries take the second and third
        // as class and child class, skipping the first. Two entries take both in order. One entry
        // sets only the class, and none leaves both null. For example, [A, B, C, D] gives class B
        // and child C, while [A, B] gives class A and child B.
        String parentClassName = null;
        String childClassName = null;
        List<String> classList = NovelAdManager.parseCategory(novelBookInfo.category);
        int categoryCount = CommonUtils.sizeOf(classList);
        if (categoryCount >= 3) {
            parentClassName = classList.get(1);
            childClassName = classList.get(2);
        } else if (categoryCount == 2) {
            parentClassName = classList.get(0);
            childClassName = classList.get(1);
        } else if (categoryCount == 1) {
            parentClassName = classList.get(0);
        }

        setClassName(parentClassName);
        setChildClassName(childClassName);
    }

    public BookInfoBean(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Sets each persisted field in argument order, with description stored as bookDesc and imgUrl
     * as cover. displayText, category, pics, chapters, paid and the download and favorite flags
     * keep their defaults.
     */
    public BookInfoBean(String bookId, String bookName, String source, String author, String classId, String className, String childClassName, String status, String words, int freeChapterCount, String description, String imgUrl, String summary, String encoding, long readTime, int curChapterIndex, int curChapterPage, String curChapterId, String curChapterName, String lastChapterName, int chapterCount, Long latestVersion, float progress, long timeStamp) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.source = source;
        this.author = author;
        this.classId = classId;
        this.className = className;
        this.childClassName = childClassName;
        this.status = status;
        this.words = words;
        this.freeChapterCount = freeChapterCount;
        this.bookDesc = description;
        this.cover = imgUrl;
        this.summary = summary;
        this.encoding = encoding;
        this.readTime = readTime;
        this.curChapterIndex = curChapterIndex;
        this.curChapterPage = curChapterPage;
        this.curChapterId = curChapterId;
        this.curChapterName = curChapterName;
        this.lastChapterName = lastChapterName;
        this.chapterCount = chapterCount;
        this.latestVersion = latestVersion;
        this.progress = progress;
        this.timestamp = timeStamp;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Only the exact string "1" counts as finished; null or any other value yields the ongoing
     * text.
     */
    public String getStatusText() {
        if ("1".equals(status)) {
            return "已完结";
        } else {
            return "连载中";
        }
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public String getWords() {
        return words;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    /**
     * A list that CommonUtils.isCollectionEmpty reports as empty leaves the bean untouched.
     * Otherwise chapterCount becomes the list size. The current name comes from the entry at
     * curChapterIndex when getOrNull finds one, and the last name comes from the final entry. Both
     * names come from getUrl, which returns the chapter name. Example: 10 chapters with
     * curChapterIndex 3 give a count of 10, the name of entry 3 and the name of entry 9.
     */
    public void updateChapters(List<BookChapterBean> bookChapterList) {
        if (!CommonUtils.isCollectionEmpty(bookChapterList)) {
            setChapterCount(bookChapterList.size());

            BookChapterBean curChapter = CommonUtils.getOrNull(bookChapterList, getCurChapterIndex());
            if (curChapter != null) {
                setCurChapterName(curChapter.getUrl());
            }

            BookChapterBean lastChapter = CommonUtils.getOrNull(bookChapterList, bookChapterList.size() - 1);
            if (lastChapter != null) {
                setLastChapterName(lastChapter.getUrl());
            }
        }
    }

    public void setBookDesc(String bookDesc) {
        this.bookDesc = bookDesc;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setChildClassName(String childClassName) {
        this.childClassName = childClassName;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCurChapterId(String curChapterId) {
        this.curChapterId = curChapterId;
    }

    public void setCurChapterIndex(int curChapterIndex) {
        this.curChapterIndex = curChapterIndex;
    }

    public void setCurChapterName(String curChapterName) {
        this.curChapterName = curChapterName;
    }

    public String getAuthor() {
        return author;
    }

    public void setCurChapterPage(int curChapterPage) {
        this.curChapterPage = curChapterPage;
    }

    public NovelBookInfo getNovelBookInfo() {
        return novelInfo;
    }

    public void setLatestVersion(Long latestVersion) {
        this.latestVersion = latestVersion;
    }

    /**
     * Copies by serializing to JSON and parsing back with a default Gson, so nested lists become
     * new objects. If either step throws, the same instance is returned rather than a copy, so
     * callers cannot count on getting a distinct object.
     */
    @NonNull
    @Override
    public Object clone() {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(this);
            return gson.fromJson(json, BookInfoBean.class);
        } catch (Exception e) {
            return this;
        }
    }

    public String getCategory() {
        return category;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setFreeChapterCount(int freeChapterCount) {
        this.freeChapterCount = freeChapterCount;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public List<BookChapterBean> getChapters() {
        return chapters;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public String getBookDesc() {
        return bookDesc;
    }

    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    public String getBookId() {
        return bookId;
    }

    public void setLastChapterName(String lastChapterName) {
        this.lastChapterName = lastChapterName;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getChildClassName() {
        return childClassName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getClassId() {
        return classId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getClassName() {
        return className;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCover() {
        return cover;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Exact, case-sensitive match on the source string.
     */
    public boolean isSiweiSource() {
        return "siwei".equals(source);
    }

    public String getCurChapterId() {
        return curChapterId;
    }

    /**
     * Copies progress, chapter index, page and chapter name but not curChapterId, so the target
     * keeps its old id.
     */
    public void copyProgressFrom(@NonNull BookInfoBean from) {
        setProgress(from.getProgress());
        setCurChapterIndex(from.getCurChapterIndex());
        setCurChapterPage(from.getCurChapterPage());
        setCurChapterName(from.getCurChapterName());
    }

    /**
     * Always false here, so needsPurchase reduces to the paid flag and BookChapterBean.checkMatch
     * passes false.
     */
    public boolean isLocked() {
        return false;
    }

    public int getCurChapterIndex() {
        return curChapterIndex;
    }

    public String getCurChapterName() {
        return curChapterName;
    }

    public int getCurChapterPage() {
        return curChapterPage;
    }

    /**
     * Constant false in this class.
     */
    public boolean isTrial() {
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        return "BookInfoBean{" +
                "bookId='" + bookId + '\'' +
                ", className='" + className + '\'' +
                ", name='" + bookName + '\'' +
                ", source='" + source + '\'' +
                ", progress='" + progress + '\'' +
                ", curChapterIndex='" + curChapterIndex + '\'' +
                ", curChapterPage='" + curChapterPage + '\'' +
                ", curChapterName='" + curChapterName + '\'' +
                '}';
    }

    public Long getLatestVersion() {
        return latestVersion;
    }

    public long getReadTime() {
        return readTime;
    }

    public int getFreeChapterCount() {
        return freeChapterCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly. latestVersion gets a presence
     * byte, as the chapter Longs do, and novelInfo is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bookId);
        dest.writeString(this.bookName);
        dest.writeString(this.source);
        dest.writeString(this.author);
        dest.writeString(this.classId);
        dest.writeString(this.className);
        dest.writeString(this.childClassName);
        dest.writeString(this.status);
        dest.writeString(this.words);
        dest.writeInt(this.freeChapterCount);
        dest.writeString(this.bookDesc);
        dest.writeString(this.cover);
        dest.writeString(this.summary);
        dest.writeString(this.encoding);
        dest.writeLong(this.readTime);
        dest.writeInt(this.curChapterIndex);
        dest.writeInt(this.curChapterPage);
        dest.writeString(this.curChapterId);
        dest.writeString(this.curChapterName);
        dest.writeString(this.lastChapterName);
        dest.writeInt(this.chapterCount);
        if (this.latestVersion == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.latestVersion);
        }
        dest.writeFloat(this.progress);
        dest.writeLong(this.timestamp);
        dest.writeString(this.displayText);
        dest.writeString(this.category);
        dest.writeStringList(this.pics);
        // paid is encoded as 0 for null, 1 for true and 2 for false; the reader maps 0 to null, 1
        // to true and any other value to false.
        dest.writeByte(paid == null ? (byte) 0 : (paid ? (byte) 1 : (byte) 2));
        // Chapters are written with BookChapterBean's own writeToParcel and read back through its
        // CREATOR.
        dest.writeTypedList(this.chapters);
        dest.writeByte(this.downloaded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
    }

    /**
     * Unboxes paid, so the flag must be non-null when this is called.
     */
    public boolean needsPurchase() {
        return paid && !isLocked();
    }

    public String getLastChapterName() {
        return lastChapterName;
    }

    public String getBookName() {
        return bookName;
    }

    /**
     * Reads in the same order that writeToParcel writes. createStringArrayList and
     * createTypedArrayList give null when a null list was written.
     */
    protected BookInfoBean(Parcel in) {
        this.bookId = in.readString();
        this.bookName = in.readString();
        this.source = in.readString();
        this.author = in.readString();
        this.classId = in.readString();
        this.className = in.readString();
        this.childClassName = in.readString();
        this.status = in.readString();
        this.words = in.readString();
        this.freeChapterCount = in.readInt();
        this.bookDesc = in.readString();
        this.cover = in.readString();
        this.summary = in.readString();
        this.encoding = in.readString();
        this.readTime = in.readLong();
        this.curChapterIndex = in.readInt();
        this.curChapterPage = in.readInt();
        this.curChapterId = in.readString();
        this.curChapterName = in.readString();
        this.lastChapterName = in.readString();
        this.chapterCount = in.readInt();
        byte tmpLatestVersion = in.readByte();
        if (tmpLatestVersion == 0) {
            this.latestVersion = null;
        } else {
            this.latestVersion = in.readLong();
        }
        this.progress = in.readFloat();
        this.timestamp = in.readLong();
        this.displayText = in.readString();
        this.category = in.readString();
        this.pics = in.createStringArrayList();
        byte tmpPaid = in.readByte();
        this.paid = tmpPaid == 0 ? null : tmpPaid == 1;
        this.chapters = in.createTypedArrayList(BookChapterBean.CREATOR);
        this.downloaded = in.readByte() != 0;
        this.favorite = in.readByte() != 0;
    }

    /**
     * Rebuilds beans through the protected Parcel constructor.
     */
    public static final Creator<BookInfoBean> CREATOR = new Creator<BookInfoBean>() {
        @Override
        public BookInfoBean createFromParcel(Parcel source) {
            return new BookInfoBean(source);
        }

        @Override
        public BookInfoBean[] newArray(int size) {
            return new BookInfoBean[size];
        }
    };
}
