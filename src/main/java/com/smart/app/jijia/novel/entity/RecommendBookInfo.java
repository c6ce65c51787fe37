/*
 * Carries one book as shown in recommendation lists, on the shelf and in reading history, as a
 * mutable Serializable bean. The fields hold display text, ids, category data, reading progress,
 * cover pictures, a position code and a view type. Two public flags record whether exposure and
 * click reports were sent. Every String field starts non-null, so callers can use the getters
 * without null checks unless a setter stores null.
 */
package com.smart.app.jijia.novel.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 书籍信息
 */

public class RecommendBookInfo implements Serializable {

    /**
     * -1 marks a book that has not been given an id; setId replaces it.
     */
    private int id = -1;
    /**
     * Default 2 equals RECOMMEND_COMMEN; the constants below, 1 through 7, are the codes stored
     * here and in viewType.
     */
    private int recommend_position = 2;//记录书籍是推荐的哪个位置
    public static final int RECOMMEND_POIONT = 1;
    public static final int RECOMMEND_COMMEN = 2;
    public static final int RECOMMEND_TOPBANNER = 3;
    public static final int BOOK_SHELF = 4;//书架
    public static final int BOOK_HISTORY = 5;
    public static final int BOOK_HISTORY_RECORED = 6;
    public static final int BOOK_LOCK_Area = 7;
    private String bookName = "";
    private String bookAuthur = "";
    private String bookImgUrl = "";
    private String bookReaderUrl = "";
    private String bookId = "";//book Id
    private String logId = "";//logId
    private String channelId = "";
    private String recommendTxt = "";//推荐语
    private String categoryID = "";
    private String categoryName = "";
    private String childcategoryID = "";
    private String childcategoryName = "";
    /**
     * Starts at 0f; the class does not bound the value, so any float passed to setProgress is kept
     * as given.
     */
    private float progress;
    private String currentChapterId = "";
    /**
     * currentChapterName and creativeTitle both start with the same non-empty placeholder title
     * instead of an empty string, so a book whose chapter or title is never set still shows that
     * text.
     */
    private String currentChapterName = "霸道总裁";
    private String creativeTitle = "霸道总裁";
    private String category = "";
    //统计书籍曝光上报
    public boolean hasStatExp = false;
    //统计书籍点击上报
    public boolean hasStatClick = false;

    /**
     * Starts as an empty ArrayList, so getPics never returns null unless setPics(null) is called.
     */
    private List<String> pics = new ArrayList<>();
    /**
     * Captured in milliseconds when the object is built, so a new object reads as just read until
     * setLastReadTime supplies a stored time.
     */
    private long lastReadTime = System.currentTimeMillis();
    private String serviceCategory = "";
    /**
     * Defaults to BOOK_SHELF, which is 4, so an item with no explicit type is treated as a shelf
     * entry.
     */
    private int viewType = RecommendBookInfo.BOOK_SHELF;//view 类型默认为书架

    public String getBookAuthur() {
        return bookAuthur;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookImgUrl() {
        return bookImgUrl;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookReaderUrl() {
        return bookReaderUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChildcategoryID() {
        return childcategoryID;
    }

    public String getChildcategoryName() {
        return childcategoryName;
    }

    public String getCreativeTitle() {
        return creativeTitle;
    }

    public String getCurrentChapterId() {
        return currentChapterId;
    }

    public String getCurrentChapterName() {
        return currentChapterName;
    }

    public int getId() {
        return id;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public String getLogId() {
        return logId;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this book's pictures.
     */
    public List<String> getPics() {
        return pics;
    }

    public float getProgress() {
        return progress;
    }

    public String getRecommendTxt() {
        return recommendTxt;
    }

    public int getRecommend_position() {
        return recommend_position;
    }

    public String getServiceCategory() {
        return serviceCategory;
    }

    public int getViewType() {
        return viewType;
    }


    public void setBookAuthur(String bookAuthur) {
        this.bookAuthur = bookAuthur;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookImgUrl(String bookImgUrl) {
        this.bookImgUrl = bookImgUrl;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookReaderUrl(String bookReaderUrl) {
        this.bookReaderUrl = bookReaderUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChildcategoryID(String childcategoryID) {
        this.childcategoryID = childcategoryID;
    }

    public void setChildcategoryName(String childcategoryName) {
        this.childcategoryName = childcategoryName;
    }

    public void setCreativeTitle(String creativeTitle) {
        this.creativeTitle = creativeTitle;
    }

    public void setCurrentChapterId(String currentChapterId) {
        this.currentChapterId = currentChapterId;
    }

    public void setCurrentChapterName(String currentChapterName) {
        this.currentChapterName = currentChapterName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    /**
     * Stores the given reference without copying it, and null is accepted.
     */
    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setRecommendTxt(String recommendTxt) {
        this.recommendTxt = recommendTxt;
    }

    public void setRecommend_position(int recommend_position) {
        this.recommend_position = recommend_position;
    }

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        // Lists every field except the two reporting flags; pics is rendered through the list's
        // own toString.
        return "RecommendBookInfo{" +
                "id=" + id +
                ", recommend_position=" + recommend_position +
                ", bookName='" + bookName + '\'' +
                ", bookAuthur='" + bookAuthur + '\'' +
                ", bookImgUrl='" + bookImgUrl + '\'' +
                ", bookReaderUrl='" + bookReaderUrl + '\'' +
                ", bookId='" + bookId + '\'' +
                ", logId='" + logId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", recommendTxt='" + recommendTxt + '\'' +
                ", categoryID='" + categoryID + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", childcategoryID='" + childcategoryID + '\'' +
                ", childcategoryName='" + childcategoryName + '\'' +
                ", progress=" + progress +
                ", currentChapterId='" + currentChapterId + '\'' +
                ", currentChapterName='" + currentChapterName + '\'' +
                ", creativeTitle='" + creativeTitle + '\'' +
                ", category='" + category + '\'' +
                ", pics=" + pics +
                ", lastReadTime=" + lastReadTime +
                ", serviceCategory='" + serviceCategory + '\'' +
                ", viewType=" + viewType +
                '}';
    }
}
