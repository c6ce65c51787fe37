/*
 * Mutable bundle of app-wide novel settings: ad slot positions and ids, banner ratios and
 * rotation, block states, feature switches, and reading timers kept as int milliseconds. Each
 * field starts with a default that setters overwrite. The list fields are exposed through getters
 * that return the stored ArrayList itself, so callers fill positions and block states straight
 * into this object. The constructor seeds the recommendation feed ad positions. Nested
 * RecommendBlockData and BlockState hold per-block settings, and toString prints a subset of
 * fields for logging.
 */
package app.novel.model;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FreeNovelConfigData {

    private int defaultPage = 1;

    /**
     * Float ratios, 0.15 by default, kept separately for the recommend and book city banners;
     * nothing here bounds them.
     */
    private float recommendBannerRatio = 0.15f;
    private float bookcityBannerRatio = 0.15f;
    /**
     * Integer ad position lists; every list starts empty except this one, which the constructor
     * fills.
     */
    private ArrayList<Integer> recommendFeedAdPosition = new ArrayList<>();
    private ArrayList<Integer> recommendPointFeedAdPosition = new ArrayList<>();

    private ArrayList<Integer> searchFeedAdPosition = new ArrayList<>();

    private ArrayList<Integer> topBannerAdPositions = new ArrayList<>();
    private ArrayList<Integer> bookcityAdPositions = new ArrayList<>();

    /**
     * Top banner defaults: a data count of 5 and a rotation value of 10000.
     */
    private int topBannerDataCount = 5;
    private int topBannerRotation = 10000;
    /**
     * Block state lists have no setters, so they are filled through the lists their getters
     * return.
     */
    private ArrayList<BlockState> recommendBlockStates = new ArrayList<>();
    private ArrayList<BlockState> bookBlockStates = new ArrayList<>();
    // 是否显示喜马拉雅入口
    private int showXimalayaEntry = 0;

    // 阅读页是否显示插屏
    private int readingInterAdShow = 0;

    /**
     * Alert times in milliseconds: 10*60*1000 = 600000 (10 minutes) for the first, 15*60*1000 =
     * 900000 (15 minutes) between later ones.
     */
    private int readingFirstAlertShowTime = 10*60*1000;
    private int readingIntervalAlertShowTime = 15*60*1000;

    private String bmobAppsid = "";

    private String channelId = "";

    // 阅读页是否显示顶部广告
    private int readingTopAdSwitch = 0;
    /**
     * Top ad timings in milliseconds: first show 60000 (1 minute), interval 60000, duration
     * 180*1000 = 180000 (3 minutes).
     */
    private int readingTopAdFirstShowTime = 60*1000;
    private int readingTopAdShowInterval = 60*1000;
    private int readingTopAdShowDuration = 180*1000;

    /**
     * An int, 95 by default, unlike the float banner ratios above.
     */
    private int readingTopAdWidthRatio = 95;

    /**
     * Reading limits in milliseconds: 600*60*1000 = 36000000 (600 minutes) per day and 300*60*1000
     * = 18000000 (300 minutes). An int tops out at 2147483647 ms, about 24.8 days, and these
     * products are computed in int, so a factor large enough to pass that wraps negative.
     */
    private int readingDayLimit = 600*60*1000;
    private int readingTimeLimit = 300*60*1000;

    /**
     * 3600000 ms, one hour.
     */
    private int readingStatsInterval = 60*60*1000;

    /**
     * 1800000 ms, 30 minutes.
     */
    private int readingDialogInterval = 30*60*1000;

    private String channelName = "";

    private String bookcityAdId = "";
    private String bannerAdId = "";

    /**
     * 30 * 60 * 1000 = 1800000 ms, 30 minutes; this class has no setter or getter for it.
     */
    private int readingAdCountdown = 30 * 60 * 1000;
    /**
     * Field initializers, including the ones declared below this constructor, run before its body,
     * so the list is a new empty one here and the check always passes, leaving [3, 6, 9] on every
     * new instance.
     */
    public FreeNovelConfigData() {
        if (CommonUtils.isCollectionEmpty(recommendFeedAdPosition)) {
            recommendFeedAdPosition.add(3);
            recommendFeedAdPosition.add(6);
            recommendFeedAdPosition.add(9);
        }
    }

    private int auditState = 0;

    /**
     * Per-block recommendation settings, read through the synchronized getter below.
     */
    private List<RecommendBlockData> recommendBlockDataList = new ArrayList<>();

    public void setReadingTopAdShowInterval(int topAdShowInterval) {
        this.readingTopAdShowInterval = topAdShowInterval;
    }

    public void setReadingTopAdSwitch(int topAdSwitch) {
        this.readingTopAdSwitch = topAdSwitch;
    }

    public void setReadingTopAdWidthRatio(int topAdWidthRatio) {
        this.readingTopAdWidthRatio = topAdWidthRatio;
    }

    public void setRecommendBannerRatio(float recommendBannerRatio) {
        this.recommendBannerRatio = recommendBannerRatio;
    }


    public void setShowXimalayaEntry(int showXimalayaEntry) {
        this.showXimalayaEntry = showXimalayaEntry;
    }

    public void setTopBannerDataCount(int topBannerDataCount) {
        this.topBannerDataCount = topBannerDataCount;
    }

    public void setTopBannerRotation(int topBannerRotation) {
        this.topBannerRotation = topBannerRotation;
    }

    /**
     * Like the other list getters, it returns the stored list itself, so a caller's edits change
     * this config.
     */
    public ArrayList<FreeNovelConfigData.BlockState> getBookBlockStates() {
        return bookBlockStates;
    }

    public ArrayList<Integer> getTopBannerAdPositions() {
        return topBannerAdPositions;
    }

    public ArrayList<Integer> getBookcityAdPositions() {
        return bookcityAdPositions;
    }

    public String getBookcityAdId() {
        return bookcityAdId;
    }

    /**
     * Holds [3, 6, 9] from the constructor unless a caller edits the returned list.
     */
    public ArrayList<Integer> getRecommendFeedAdPosition() {
        return recommendFeedAdPosition;
    }

    /**
     * The lock on this instance covers only the read of the field; callers then work on the
     * returned list directly.
     */
    public synchronized List<RecommendBlockData> getRecommendBlockDataList() {
        return recommendBlockDataList;
    }

    public ArrayList<BlockState> getRecommendBlockStates() {
        return recommendBlockStates;
    }

    public ArrayList<Integer> getRecommendPointFeedAdPosition() {
        return recommendPointFeedAdPosition;
    }

    public ArrayList<Integer> getSearchFeedAdPosition() {
        return searchFeedAdPosition;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public void setBmobAppsid(String bmobAppsid) {
        this.bmobAppsid = bmobAppsid;
    }

    public void setBookcityBannerRatio(float bookcityBannerRatio) {
        this.bookcityBannerRatio = bookcityBannerRatio;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setReadingDayLimit(int readingDayLimit) {
        this.readingDayLimit = readingDayLimit;
    }

    public void setDefaultPage(int defaultPage) {
        this.defaultPage = defaultPage;
    }

    public void setBannerAdId(String bannerAdId) {
        this.bannerAdId = bannerAdId;
    }

    public void setReadingDialogInterval(int readingDialogInterval) {
        this.readingDialogInterval = readingDialogInterval;
    }

    public void setBookcityAdId(String bookcityAdId) {
        this.bookcityAdId = bookcityAdId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setReadingStatsInterval(int readingStatsInterval) {
        this.readingStatsInterval = readingStatsInterval;
    }

    /**
     * Labels mostly follow snake_case keys rather than field names. Several fields are not
     * printed, among them channelName, the ad ids, the reading limits and intervals, and the top
     * banner and book city position lists, so a new field appears here only if added by hand.
     */
    @Override
    public String toString() {
        return "JJFreeNovelConfigData{" +
                "defaultPage=" + defaultPage +
                ", recommend_banner_ratio=" + recommendBannerRatio +
                ", bookcity_banner_ratio=" + bookcityBannerRatio +
                ", recomend_feed_ad_position=" + recommendFeedAdPosition +
                ", recommend_point_feed_ad_position=" + recommendPointFeedAdPosition +
                ", search__feed_ad_position=" + searchFeedAdPosition +
                ", topBannerDataCount=" + topBannerDataCount +
                ", topBanner_rotation=" + topBannerRotation +
                ", recommendBlockStates=" + recommendBlockStates +
                ", bookBlockStates=" + bookBlockStates +
                ", ShowXimalayaEntry=" + showXimalayaEntry +
                ", reading_inter_ad_show=" + readingInterAdShow +
                ", reading_first_alert_show_time=" + readingFirstAlertShowTime +
                ", reading_interval_alert_show_time=" + readingIntervalAlertShowTime +
                ", bmob_appsid='" + bmobAppsid + '\'' +
                ", channel_id='" + channelId + '\'' +
                ", reading_top_ad_switch=" + readingTopAdSwitch +
                ", reading_top_ad_first_show_time=" + readingTopAdFirstShowTime +
                ", reading_top_ad_show_interval=" + readingTopAdShowInterval +
                ", reading_top_ad_show_duration=" + readingTopAdShowDuration +
                ", reading_top_ad_width_ratio=" + readingTopAdWidthRatio +
                ", audit_state=" + auditState +
                ", recommendBlockDataList=" + recommendBlockDataList +
                '}';
    }

    public void setReadingFirstAlertShowTime(int readingFirstAlertShowTime) {
        this.readingFirstAlertShowTime = readingFirstAlertShowTime;
    }

    public void setReadingInterAdShow(int readingInterAdShow) {
        this.readingInterAdShow = readingInterAdShow;
    }

    public void setReadingIntervalAlertShowTime(int readingIntervalAlertShowTime) {
        this.readingIntervalAlertShowTime = readingIntervalAlertShowTime;
    }

    public void setReadingTimeLimit(int readingTimeLimit) {
        this.readingTimeLimit = readingTimeLimit;
    }

    public void setReadingTopAdFirstShowTime(int readingTopAdFirstShowTime) {
        this.readingTopAdFirstShowTime = readingTopAdFirstShowTime;
    }

    public void setReadingTopAdShowDuration(int readingTopAdShowDuration) {
        this.readingTopAdShowDuration = readingTopAdShowDuration;
    }

    /**
     * Settings for one recommendation block: sort order, category and title text, view type, line
     * count, and ad ids for the block, its middle slots and an extra slot. Defaults are sort 0,
     * view type 1, 2 lines and block ad type 1.
     */
    public static class RecommendBlockData {
        private int sort = 0;
        private String category = "现代言情";
        private int contentViewType = 1;
        private int showLines = 2;
        private String title = "为你优选";
        /**
         * Has no setter; positions are added through getMiddleAdPositions, which returns this list
         * itself.
         */
        private ArrayList<Integer> middleAdPositions = new ArrayList<>();
        private String blockAdId = "";
        private int blockAdType = 1;
        private String middleAdId = "";
        private String extraAdId = "";

        public ArrayList<Integer> getMiddleAdPositions() {
            return middleAdPositions;
        }

        public void setBlockAdId(String blockAdId) {
            this.blockAdId = blockAdId;
        }

        public void setBlockAdType(int blockAdType) {
            this.blockAdType = blockAdType;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setExtraAdId(String extraAdId) {
            this.extraAdId = extraAdId;
        }

        public void setContentViewType(int contentViewType) {
            this.contentViewType = contentViewType;
        }

        public void setMiddleAdId(String middleAdId) {
            this.middleAdId = middleAdId;
        }

        public void setShowLines(int showLines) {
            this.showLines = showLines;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Prints every field except extraAdId.
         */
        @Override
        public String toString() {
            return "RecommendBlockData{" +
                    "sort=" + sort +
                    ", category='" + category + '\'' +
                    ", contentViewType=" + contentViewType +
                    ", showLines=" + showLines +
                    ", title='" + title + '\'' +
                    ", middle_ad_position=" + middleAdPositions +
                    ", blockAdId='" + blockAdId + '\'' +
                    ", block_ad_type=" + blockAdType +
                    ", middleADID='" + middleAdId + '\'' +
                    '}';
        }
    }

    /**
     * Per-block visibility, enabled state, position and ratio, defaulting to 1, 1, 0 and 0.25.
     * There are no getters, and the package-private fields can be read only from app.novel.model.
     */
    public static class BlockState {
        int visible = 1;
        int enabled = 1;
        int position = 0;
        float ratio = 0.25f;

        public void setPosition(int position) {
            this.position = position;
        }

        public void setVisible(int visible) {
            this.visible = visible;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }
    }
}
