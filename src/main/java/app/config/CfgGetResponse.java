/*
 * Models the response of the configuration request: a wrapper holding a Config, which in turn
 * holds a Common block, with each field bound to a JSON key through Gson's @SerializedName.
 * fromJson and toJson delegate to CommonUtils, and callers read values through the getters. When
 * parsing runs the no-arg constructors, keys the response leaves out keep the field initializers.
 * As a result most numeric settings have defaults, while string ids and list fields stay null.
 * Several Common getters return the same field under a second name, and the flag getters turn
 * integer switches into booleans by comparing with 1.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.app.jijia.novel.bean.PlateBean;

import java.util.List;

import app.util.CommonUtils;

/**
 * 获取配置接口应答
 */
public class CfgGetResponse {
    /**
     * Starts as an empty Config, so getConfig is non-null for an instance built by either
     * constructor.
     */
    @Expose
    @SerializedName("config")
    private Config config = new Config();

    /**
     * Bound to no JSON key; the boolean constructor is the only code here that sets it, so the
     * no-arg constructor leaves it false.
     */
    private boolean loaded = false;

    public static CfgGetResponse fromJson(String json) {
        return CommonUtils.fromJson(json, CfgGetResponse.class);
    }

    public static String toJson(CfgGetResponse bean) {
        return CommonUtils.toJsonSafe(bean);
    }

    public Config getConfig () {
        return config;
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public String toString() {
        return "CfgGetResponse{" +
                "config=" + config +
                '}';
    }

    public CfgGetResponse() {
    }

    /**
     * Builds an instance marked as loaded that still holds the default empty Config.
     */
    public CfgGetResponse(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Settings read from the "common" key, holding four millisecond durations, several ad id
     * strings and a few flags.
     */
    public static class Common {

        /**
         * Default 10*60*60*1000 = 36,000,000 ms, ten hours. This one is a long, while the next
         * three are ints, which cap them at 2,147,483,647 ms, about 24.8 days.
         */
        @Expose
        @SerializedName("cumulative_reading")
        private long cumulativeReading = 10 * 60 * 60 * 1000;

        //单次阅读时长
        @Expose
        @SerializedName("reading_time")
        private int readingTime = 5 * 60 * 60 * 1000;

        //免广时长单位毫秒
        @Expose
        @SerializedName("read_for_free")
        private int readForFree = 60 * 60 * 1000;

        //免广时长单位毫秒
        @Expose
        @SerializedName("free_ad_time")
        private int freeAdTime = 30 * 60 * 1000;

        /**
         * Also returned by getHeavyRewardAdId; null when the key is absent.
         */
        @Expose
        @SerializedName("masks_ad")
        private String masksAd;

        /**
         * Also returned by getRewardAdId; null when absent.
         */
        @Expose
        @SerializedName("home_ad")
        private String homeAd;

        /**
         * Also returned by getEyeCareRewardAdId; null when absent.
         */
        @Expose
        @SerializedName("free_ad")
        private String freeAd;

        /**
         * This string and qqKey have getters only and are not printed by toString.
         */
        @Expose
        @SerializedName("qq")
        private String qq;

        @Expose
        @SerializedName("qqKey")
        private String qqKey;

        /**
         * Stays false unless the JSON sets it to true.
         */
        @Expose
        @SerializedName("minorsModeAutoShow")
        private boolean minorsModeAutoShow = false;

        public String getFreeAd() {
            return freeAd;
        }

        /**
         * Widens the int field; the default 1,800,000 ms is 30 minutes, the same value
         * getEyeCareFreeDuration returns.
         */
        public long getFreeAdTime() {
            return freeAdTime;
        }

        /**
         * Default 3,600,000 ms, one hour; getHeavyContinueTime returns the same field.
         */
        public long getReadForFree() {
            return readForFree;
        }

        public long getCumulativeReading() {
            return cumulativeReading;
        }

        /**
         * Default 18,000,000 ms, five hours; getHeavyDelayTime returns the same field.
         */
        public long getReadingTime() {

            return readingTime;
        }

        public String getMasksAd() {
            return masksAd;
        }

        public String getHomeAd() {
            return homeAd;
        }

        public String getQq() {
            return qq;
        }

        public String getQqKey() {
            return qqKey;
        }

        public boolean isMinorsModeAutoShow() {
            return minorsModeAutoShow;
        }

        // Reader names of the fields above (see toString)
        public String getHeavyRewardAdId() {
            return masksAd;
        }

        public long getHeavyThresholdTime() {
            return cumulativeReading;
        }

        public long getHeavyDelayTime() {
            return readingTime;
        }

        public long getHeavyContinueTime() {
            return readForFree;
        }

        public String getEyeCareRewardAdId() {
            return freeAd;
        }

        public long getEyeCareFreeDuration() {
            return freeAdTime;
        }

        public String getRewardAdId() {
            return homeAd;
        }

        /**
         * Prints only the duration and ad id fields; qq, qqKey and minorsModeAutoShow are left
         * out.
         */
        @Override
        public String toString() {
            return "Common{" +
                    "heavyReaderDurThreshold=" + cumulativeReading +
                    ", reading_time=" + readingTime +
                    ", read_for_free=" + readForFree +
                    ", freeDurAfterEyeCareRewardAd=" + freeAdTime +
                    ", heavyReaderRewardAdId='" + masksAd + '\'' +
                    ", plateUnlockRewardAd='" + homeAd + '\'' +
                    ", eyeCareFreeRewardAdId='" + freeAd + '\'' +
                    '}';
        }
    }

    /**
     * Top-level settings under the "config" key. Integer switches count as on only when they equal
     * 1, and list fields have no initializer, so they are null when their key is missing.
     */
    public static class Config {
        /**
         * 是否正在审核中
         *
         * @return true正在审核中
         */
        public boolean isAuditing() {
            // Any value other than 1, including the default 0, means not auditing.
            return auditState == 1;
        }

        public String getBaiduAppSid() {
            return baiduAppSid;
        }

        public String getSubChannelId() {
            return subChannelId;
        }

        /**
         * Starts as a new Common, so it carries defaults when the key is absent.
         */
        public Common getCommon() {
            return common;
        }

        //默认入口
        @Expose
        @SerializedName("dhp")
        private int defHomePage = 1;

        //推荐页底部banner宽高比
        @Expose
        @SerializedName("ra")
        private String recBottomAdAspectRatio;

        //底部banner宽高比的float值
        private float recBottomAdAspectRatioFloat = 0.15f;

        //书城底部banner宽高比
        @Expose
        @SerializedName("ba")
        private String bookCityBottomAdAspectRatio;

        //底部banner宽高比的float值
        private float bookCityBottomAdAspectRatioFloat = 0.15f;

        // 百度联盟SID
        @Expose
        @SerializedName("bdaid")
        private String baiduAppSid;
        // 子渠道ID
        @Expose
        @SerializedName("cn")
        private String subChannelId;

        /**
         * Compared with 1 in isReaderTopAdEnabled; the default 0 means off.
         */
        @Expose
        @SerializedName("rtas")
        private int readerTopAdEnable = 0;

        /**
         * 进入阅读器后展示第一个广告的延迟
         */
        @Expose
        @SerializedName("rtafst")
        private long readerTopAdStartDelay = 60000;

        /**
         * 广告重复展示间隔
         */
        @Expose
        @SerializedName("rtasi")
        private long readerTopAdRepeatInterval = 60000;

        /**
         * 广告循环展示的总时长，默认3分钟
         */
        @Expose
        @SerializedName("rtasd")
        private long readerTopAdDuration = 180000;

        /**
         * 小说阅读器上方广告区域View宽度比例
         */
        @Expose
        @SerializedName("rtawr")
        private int readerTopAdWidthRatio = 95;

        // 审核状态，1:审核中，默认0
        @Expose
        @SerializedName("ams")
        private int auditState = 0;

        // commonly config
        @Expose
        @SerializedName("common")
        private Common common = new Common();

        // 阅读器开屏显示间隔
        @Expose
        @SerializedName("rcsamsi")
        private int showReadSplashInterval = -1;

        // 首页信息流广告显示间隔
        @Expose
        @SerializedName("hpiamsi")
        private int showHomeAdInterval = -1;

        // 板块列表
        @Expose
        @SerializedName("bd")
        private List<PlateBean> plates;

        // 书架列表内信息流广告位置
        @Expose
        @SerializedName("biap")
        private List<Integer> bookShelfInnerFeedAdPositions;

        /**
         * 阅读器列表广告位置
         */
        @Expose
        @SerializedName("rhiap")
        private List<Integer> readerInnerFeedAdPositions;

        /**
         * 护眼广告开关
         */
        @Expose
        @SerializedName("ras")
        private int eyeCareInterAdEnable = 0;

        /**
         * 首次护眼提醒延迟
         */
        @Expose
        @SerializedName("raft")
        private long eyeCareFirstAlertDelay = 10 * 60 * 1000;

        /**
         * 护眼提醒间隔
         */
        @Expose
        @SerializedName("rait")
        private long eyeCareAlertInterval = 15 * 60 * 1000;
        //阅读器开屏类型
        @Expose
        @SerializedName("rst")
        private int readSplashType = -1;

        /**
         * Prints every field except the plates and readerInnerFeedAdPositions lists; common prints
         * through Common.toString.
         */
        @Override
        public String toString() {
            return "Config{" +
                    "defHomePage=" + defHomePage +
                    ", recBottomAdAspectRatio='" + recBottomAdAspectRatio + '\'' +
                    ", recBottomAdAspectRatio_float=" + recBottomAdAspectRatioFloat +
                    ", bookCityBottomAdAspectRatio='" + bookCityBottomAdAspectRatio + '\'' +
                    ", bookCityBottomAdAspectRatio_float=" + bookCityBottomAdAspectRatioFloat +
                    ", baiduAppSid='" + baiduAppSid + '\'' +
                    ", subChannelId='" + subChannelId + '\'' +
                    ", readerTopAdEnable=" + readerTopAdEnable +
                    ", readerTopAdStartDelay=" + readerTopAdStartDelay +
                    ", readerTopAdRepeatInterval=" + readerTopAdRepeatInterval +
                    ", readerTopAdDuration=" + readerTopAdDuration +
                    ", readerTopAdWidthRatio=" + readerTopAdWidthRatio +
                    ", auditState=" + auditState +
                    ", common=" + common +
                    ", bookShelfInnerFeedAdPositions=" + bookShelfInnerFeedAdPositions +
                    ", showReadSplashInterval=" + showReadSplashInterval +
                    ", showHomeAdInterval=" + showHomeAdInterval +
                    ", eyeCareInterAdEnable=" + eyeCareInterAdEnable +
                    ", eyeCareFirstAlertDelay=" + eyeCareFirstAlertDelay +
                    ", eyeCareAlertInterval=" + eyeCareAlertInterval +
                    ", readSplashType=" + readSplashType +
                    '}';
        }

        /**
         * 展示间隔
         */
        public int getShowReadSplashInterval() {
            // Default -1 when the "rcsamsi" key is absent.
            return showReadSplashInterval;
        }

        public boolean isReaderTopAdEnabled() {
            return readerTopAdEnable == 1;
        }

        /**
         * Default 60,000 ms, one minute.
         */
        public long getReaderTopAdStartDelay() {
            return readerTopAdStartDelay;
        }

        /**
         * Default 60,000 ms.
         */
        public long getReaderTopAdRepeatInterval() {
            return readerTopAdRepeatInterval;
        }

        /**
         * Default 180,000 ms, three times the default repeat interval.
         */
        public long getReaderTopAdDuration() {
            return readerTopAdDuration;
        }

        /**
         * Widens the int field; default 95.
         */
        public long getReaderTopAdWidthRatio() {
            return readerTopAdWidthRatio;
        }

        /**
         * Null when the response has no "bd" key, as the field has no initializer.
         */
        public List<PlateBean> getPlates() {
            return plates;
        }

        /**
         * Null when "rhiap" is absent.
         */
        public List<Integer> getReaderInnerFeedAdPositions() {
            return readerInnerFeedAdPositions;
        }

        /**
         * True only for exactly 1; the default 0 is off.
         */
        public boolean isEyeCareInterAdEnabled() {
            return eyeCareInterAdEnable == 1;
        }

        /**
         * Default 600,000 ms, ten minutes.
         */
        public long getEyeCareFirstAlertDelay() {
            return eyeCareFirstAlertDelay;
        }

        /**
         * Default 900,000 ms, fifteen minutes.
         */
        public long getEyeCareAlertInterval() {
            return eyeCareAlertInterval;
        }

        /**
         * Default -1 when "rst" is absent.
         */
        public int getReadSplashType() {
            return readSplashType;
        }

    }
}
