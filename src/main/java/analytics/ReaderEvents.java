/*
 * Builds named analytics events for the reader, ad slots, minors mode, activation and login, and
 * hands each to EventReporter.onEvent with a DataMap payload under the application instance. Most
 * book-based events take category and source from a BookInfoBean, skip the event entirely when the
 * bean is null, and swap null or empty fields for v_unknown through valueOrDefault. Durations pass
 * through toBucketedMinutes, which turns milliseconds into whole minutes and coarsens long values
 * to ten-minute steps. Several methods share one event id, so their reports land in the same event
 * on the analytics side.
 */
package analytics;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.util.AliveDaysUtils;
import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;

public class ReaderEvents {

    /**
     * Placeholder sent by valueOrDefault in place of a null or empty value. It is a mutable
     * static, so changing it affects every later event built in this class.
     */
    static String defaultValue = "v_unknown";

    public static void reportBookCityReadTime(long readTime) {
        // readTime is multiplied by 1000 before bucketing, so it is taken in seconds: 150 seconds
        // becomes 150000 ms and is reported as 2 minutes.
        EventReporter.onEvent(MyApplication.getInstance(), "bd_book_city_read_time", DataMap.create()
                .putLong("time", toBucketedMinutes(readTime * 1000)));
    }

    public static void reportChangeButtonClick(String category) {
        EventReporter.onEvent(MyApplication.getInstance(), "click_changebutton", DataMap.create()
                .putString("category", category));
    }

    public static void reportHistoryClick(String whichPage) {
        // whichPage is sent as given. The ranking, search and setting click methods below use the
        // same single-field form.
        EventReporter.onEvent(MyApplication.getInstance(), "click_history", DataMap.create()
                .putString("whichPage", whichPage));
    }

    public static void reportRankingClick(String whichPage) {
        EventReporter.onEvent(MyApplication.getInstance(), "click_ranking", DataMap.create()
                .putString("whichPage", whichPage));
    }

    public static void reportSearchClick(String whichPage) {
        EventReporter.onEvent(MyApplication.getInstance(), "click_search", DataMap.create()
                .putString("whichPage", whichPage));
    }

    public static void reportSettingClick(String whichPage) {
        EventReporter.onEvent(MyApplication.getInstance(), "click_setting", DataMap.create()
                .putString("whichPage", whichPage));
    }


    public static void reportCumulativeReadingClick(BookInfoBean bookInfoBean, String readerPage) {
        // Nothing is sent for a null bean. Category and source fall back to v_unknown when empty,
        // while readerPage is sent unchanged.
        if (bookInfoBean != null) {
            EventReporter.onEvent(MyApplication.getInstance(), "cumulative_reading_click", DataMap.create()
                    .putString("category", valueOrDefault(bookInfoBean.getClassName(), defaultValue))
                    .putString("source", valueOrDefault(bookInfoBean.getSource(), defaultValue))
                    .putString("readerPage", readerPage));
        }
    }

    public static void reportCumulativeReadingShow(BookInfoBean bookInfoBean, String readerPage) {
           // Unlike the click event, the show event carries no source field.
           if (bookInfoBean != null) {
            EventReporter.onEvent(MyApplication.getInstance(), "cumulative_reading_show", DataMap.create()
                    .putString("category", valueOrDefault(bookInfoBean.getClassName(), defaultValue))
                    .putString("readerPage", readerPage));
        }
    }

    public static void reportEnterReader(BookInfoBean bookInfoBean, String from) {
        // bookInfoBean must be non-null here because it is dereferenced directly. Category and
        // source are sent raw, without the v_unknown fallback, and reportNovelClick and
        // reportNovelExposure follow the same pattern.
        EventReporter.onEvent(MyApplication.getInstance(), "enter_reader", DataMap.create()
                .putString("category", bookInfoBean.getClassName())
                .putString("from", from)
                .putString("source", bookInfoBean.getSource()));
    }

    public static void reportVideoAlertCloseWithTime(BookInfoBean bookInfoBean, long time, long totalTime, String readerPage) {
        if (bookInfoBean != null) {
            // This shares the novel_alert_video_close id with reportVideoAlertClose but adds time
            // and totalTime, both taken in milliseconds and bucketed. For example, 12000000 ms
            // (200 minutes) is sent as 200, and 11100000 ms (185 minutes) as 180.
            EventReporter.onEvent(MyApplication.getInstance(), "novel_alert_video_close", DataMap.create()
                    .putString("category", valueOrDefault(bookInfoBean.getClassName(), defaultValue))
                    .putString("source", valueOrDefault(bookInfoBean.getSource(), defaultValue))
                    .putLong("time", toBucketedMinutes(time))
                    .putLong("totalTime", toBucketedMinutes(totalTime))
                    .putString("readerPage", readerPage));
        }
    }

    public static void reportFeedAdExposure(String scene, String event, String adId) {
        // This sends the same feed_ad event with the same three fields as reportFeedAd, so the two
        // produce identical reports.
        EventReporter.onEvent(MyApplication.getInstance(), "feed_ad", DataMap.create()
                .putString("scene", scene)
                .putString("event", event)
                .putString("adId", adId));
    }

    public static void reportInterstitialAd(String scene, String event, String adId) {
        EventReporter.onEvent(MyApplication.getInstance(), "interstitial_ad", DataMap.create()
                .putString("scene", scene)
                .putString("event", event)
                .putString("adId", adId));
    }

    public static void reportInterstitialAdWithType(String scene, String event, String adId, String adType) {
        // This uses the interstitial_ad id of reportInterstitialAd with an extra adType field, so
        // both land in one event.
        EventReporter.onEvent(MyApplication.getInstance(), "interstitial_ad", DataMap.create()
                .putString("scene", scene)
                .putString("event", event)
                .putString("adId", adId)
                .putString("adType", adType));
    }

    /**
     * 上报达到自定义激活条件
     */
    public static void reportMeetCustomActiveCond(int customActiveCount, int customActiveTime) {
        // AppActiveTracker calls this at most once per process, with a count of 1 and a time of
        // 180000, the milliseconds it waits after a resume. The app channel from MyApplication is
        // attached alongside.
        EventReporter.onEvent(MyApplication.getInstance(), "meet_custom_active_cond", DataMap.create()
                .putInt("detailCount", customActiveCount)
                .putInt("detailTime", customActiveTime)
                .putString("appChannel", MyApplication.getChannel())
        );
    }

    public static void reportMinorsModeBtnClick(String btnClick) {
        EventReporter.onEvent(MyApplication.getInstance(), "minors_mode_btn_click", DataMap.create()
                .putString("btnClick", btnClick));
    }

    public static void reportMinorsModeDialog(String scene, Integer btnClick) {
        // aliveDays is capped in the payload: any value above 30, such as 45, is sent as the text
        // 30+, while 30 and below are sent as plain number text.
        int aliveDays = AliveDaysUtils.getAliveDays();
        String btnClickStr = null;
        // The btnClick codes map 1 to to_set, 2 to I_got and 3 to not_prompt. Null or any other
        // code leaves btnClickStr null, and that null is still passed to putString.
        if (btnClick != null) {
            if (btnClick == 2) {
                btnClickStr = "I_got";
            } else if (btnClick == 1) {
                btnClickStr = "to_set";
            } else if (btnClick == 3) {
                btnClickStr = "not_prompt";
            }
        }
        EventReporter.onEvent(MyApplication.getInstance(), "minors_mode_dialog", DataMap.create()
                .putString("scene", scene)
                .putString("btnClick", btnClickStr)
                .putString("aliveDays", aliveDays > 30 ? "30+" : String.valueOf(aliveDays)));
    }

    public static void reportMinorsModeToggle(String action) {
        EventReporter.onEvent(MyApplication.getInstance(), "minors_mode_toggle", DataMap.create()
                .putString("action", action));
    }

    public static void reportNovelClick(BookInfoBean bookInfoBean, String from) {
        EventReporter.onEvent(MyApplication.getInstance(), "novel_click", DataMap.create()
                .putString("category", bookInfoBean.getClassName())
                .putString("from", from)
                .putString("source", bookInfoBean.getSource()));
    }

    /**
     * reportAlertVideoClick, reportNovelAdReward, reportAlertShow, reportAlertVideoSuccess and
     * reportVideoAlertClose all send the same three fields with the same null and empty handling.
     * They differ only in event id.
     */
    public static void reportAlertVideoClick(BookInfoBean bookInfoBean, String readerPage) {
        if (bookInfoBean != null) {
            EventReporter.onEvent(MyApplication.getInstance(), "novel_alert_video_click", DataMap.create()
                    .putString("category", valueOrDefault(bookInfoBean.getClassName(), defaultValue))
                    .putString("source", valueOrDefault(bookInfoBean.getSource(), defaultValue))
                    .putString("readerPage", readerPage));
        }
    }

    public static void reportNovelAdReward(BookInfoBean bookInfoBean, String readerPage) {
        if (bookInfoBean != null) {
            EventReporter.onEvent(MyApplication.getInstance(), "novel_ad_reward", DataMap.create()
                    .putString("category", valueOrDefault(bookInfoBean.getClassName(), defaultValue))
                    .putString("source", valueOrDefault(bookInfoBean.getSource(), defaultValue))
                    .putString("readerPage", readerPage));
        }
    }

    public static void reportAlertShow(BookInfoBean bookInfoBean, String readerPage) {
        if (bookInfoBean != null) {
            EventReporter.onEvent(MyApplication.getInstance(), "novelreader_show_alert", DataMap.create()
                    .putString("category", valueOrDefault(bookInfoBean.getClassName(), defaultValue))
                    .putString("source", valueOrDefault(bookInfoBean.getSource(), defaultValue))
                    .putString("readerPage", readerPage));
        }
    }

    public static void reportAlertVideoSuccess(BookInfoBean bookInfoBean, String readerPage) {
        if (bookInfoBean != null) {
            EventReporter.onEvent(MyApplication.getInstance(), "novel_alert_video_success", DataMap.create()
                    .putString("category", valueOrDefault(bookInfoBean.getClassName(), defaultValue))
                    .putString("source", valueOrDefault(bookInfoBean.getSource(), defaultValue))
                    .putString("readerPage", readerPage));
        }
    }

    public static void reportVideoAlertClose(BookInfoBean bookInfoBean, String readerPage) {
        if (bookInfoBean != null) {
            // This has the same event id as reportVideoAlertCloseWithTime, but with no duration
            // fields.
            EventReporter.onEvent(MyApplication.getInstance(), "novel_alert_video_close", DataMap.create()
                    .putString("category", valueOrDefault(bookInfoBean.getClassName(), defaultValue))
                    .putString("source", valueOrDefault(bookInfoBean.getSource(), defaultValue))
                    .putString("readerPage", readerPage));
        }
    }

    public static void reportCumulativeReading(BookInfoBean bookInfoBean, long time, String readerPage) {
        if (bookInfoBean != null) {
            // time is in milliseconds: a read of 95000 ms is sent as 1 minute, and anything under
            // 60000 ms as 0.
            EventReporter.onEvent(MyApplication.getInstance(), "novel_cumulative_reading", DataMap.create()
                    .putString("category", valueOrDefault(bookInfoBean.getClassName(), defaultValue))
                    .putString("source", valueOrDefault(bookInfoBean.getSource(), defaultValue))
                    .putLong("time", toBucketedMinutes(time))
                    .putString("readerPage", readerPage));
        }
    }

    public static void reportFeedAd(String scene, String event, String adId) {
        EventReporter.onEvent(MyApplication.getInstance(), "feed_ad", DataMap.create()
                .putString("scene", scene)
                .putString("event", event)
                .putString("adId", adId));
    }

    public static void reportOpenReaderSdkCall(String from, String adData) {
        // Both fields fall back to v_unknown, and adData is sent under the key source.
        EventReporter.onEvent(MyApplication.getInstance(), "open_reader_sdk_call", DataMap.create()
                .putString("from", valueOrDefault(from, defaultValue))
                .putString("source", valueOrDefault(adData, defaultValue)));
    }

    public static void reportQuitReaderSdkCall(String from, String adData) {
        // This mirrors reportOpenReaderSdkCall under the quit_reader_sdk_call id.
        EventReporter.onEvent(MyApplication.getInstance(), "quit_reader_sdk_call", DataMap.create()
                .putString("from", valueOrDefault(from, defaultValue))
                .putString("source", valueOrDefault(adData, defaultValue)));
    }

    public static void reportNovelExposure(BookInfoBean bookInfoBean, String from) {
        EventReporter.onEvent(MyApplication.getInstance(), "novel_exposure", DataMap.create()
                .putString("category", bookInfoBean.getClassName())
                .putString("from", from)
                .putString("source", bookInfoBean.getSource()));
    }

    public static void reportLoggedOn(@Nullable String status, String scene) {
        // status may be null and is passed on unchanged, with no v_unknown fallback.
        EventReporter.onEvent(MyApplication.getInstance(), "loggedon", DataMap.create()
                .putString("status", status)
                .putString("scene", scene));
    }

    public static void reportReadingPreferences(String event, String result) {
        EventReporter.onEvent(MyApplication.getInstance(), "reading_preferences", DataMap.create()
                .putString("event", event)
                .putString("result", result));
    }

    public static void reportRewardAd(String scene, String event, String adId) {
        EventReporter.onEvent(MyApplication.getInstance(), "reward_ad", DataMap.create()
                .putString("scene", scene)
                .putString("event", event)
                .putString("adId", adId));
    }

    /**
     * TextUtils.isEmpty treats both null and the zero-length string as empty, so either returns
     * defaultValue. A string of spaces is kept as is.
     */
    static String valueOrDefault(String value, String defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return value;
    }

    // 毫秒转分钟，180分钟及以上按10分钟取整
    private static long toBucketedMinutes(long timeMs) {
        // Integer division drops partial minutes, so 119999 ms gives 1.
        long minutes = timeMs / 60000;
        // Zero and any negative input yield 0 rather than a negative minute count.
        if (minutes <= 0) {
            return 0L;
        }
        // Below 180 minutes the exact count is kept; for example, 179 stays 179.
        if (minutes < 180) {
            return minutes;
        }
        // From 180 minutes on, the value is floored to a multiple of ten, so 187 becomes 180 and
        // 243 becomes 240.
        return (minutes / 10) * 10;
    }

}
