/*
 * Holds one content section that Gson fills from short JSON keys, using only the @Expose fields,
 * plus a book list with no @Expose that callers fill in place. getAdType folds the ad code into
 * one of two constants. getReqSize turns the row count into a request size based on the display
 * mode. isStrict and isSupportUnlockAd classify the section only by comparing its id with fixed
 * strings.
 */
package com.smart.app.jijia.novel.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Keep
public class PlateBean {

    /**
     * vt : 2(1:横排三，平铺;2：veitical list)
     */
    @Expose
    @SerializedName("i")
    private String plateId;
    @Expose
    @SerializedName("t")
    private String title;
    @Expose
    @SerializedName("s")
    private int sort;
    @Expose
    @SerializedName("c")
    private String category; // 分类
    /**
     * Gson builds the object through the no-arg constructor, so when "vt" is absent this
     * initializer keeps grid mode; adType keeps its default of 2 the same way.
     */
    @Expose
    @SerializedName("vt")
    private int viewType = 1; // 展示模式：1/GRID_TYPE 横排三，2/LIST_TYPE 垂直列表
    @Expose
    @SerializedName("sl")
    private int rows;

    @Expose
    @SerializedName("baid")
    private String bottomAdId; // 底部广告ID
    @Expose
    @SerializedName("bat")
    private int adType = 2; // 1-banner, 2-feed

    @Expose
    @SerializedName("maid")
    private String middleAdId;
    @Expose
    @SerializedName("map")
    private List<Integer> middleAdPositions; // 插入位置

    /**
     * getBookInfos returns this same list object, so whatever a caller adds to it becomes the
     * section's books.
     */
    private List<BookInfoBean> bookInfos = new ArrayList<>();

    /**
     * isStrict checks membership with equals, so a null plateId gives false.
     */
    private static List<String> STRICT_PLATE_IDS = Arrays.asList("ds", "xh", "gdyq", "xdyq");

    public static final int GRID_TYPE = 1;
    public static final int LIST_TYPE = 2;
    private static final int BANNER_AD = 1;
    private static final int FEED_AD = 2;

    public String getPlateId() {
        return plateId;
    }

    public String getTitle() {
        return title;
    }

    public int getSort() {
        return sort;
    }

    public String getCategory() {
        return category;
    }

    public int getViewType() {
        return viewType;
    }

    public int getRows() {
        return rows;
    }

    public String getBottomAdId() {
        return bottomAdId;
    }

    /**
     * Any code other than 1, such as 0 or an unknown value, is reported as FEED_AD, so callers
     * only ever get 1 or 2.
     */
    public int getAdType() {
        if (adType == 1) {
            return BANNER_AD;
        }
        return FEED_AD;
    }

    public List<BookInfoBean> getBookInfos() {
        return bookInfos;
    }

    public String getMiddleAdId() {
        return middleAdId;
    }

    public List<Integer> getMiddleAdPositions() {
        return middleAdPositions;
    }

    public boolean isStrict() {
        return STRICT_PLATE_IDS.contains(plateId);
    }

    public boolean isSupportUnlockAd() {
        return "jpxs".equals(plateId);
    }


    @Override
    public String toString() {
        return "PlateBean{" +
                "plateId='" + plateId + '\'' +
                ", title='" + title + '\'' +
                ", sort=" + sort +
                ", category='" + category + '\'' +
                ", viewType=" + viewType +
                ", rows=" + rows +
                ", bottomAdId='" + bottomAdId + '\'' +
                ", adType=" + adType +
                ", middleAdId='" + middleAdId + '\'' +
                ", middleAdPositions=" + middleAdPositions +
                '}';
    }

    // 如果是横排的展示模式，每行请求三笔数据
    public int getReqSize() {
        // Example: rows = 2 gives 6 in grid mode; in list mode, or any viewType other than
        // GRID_TYPE, it gives 2.
        return getViewType() == GRID_TYPE ? getRows() * 3 : getRows();
    }
}
