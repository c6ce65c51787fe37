/*
 * Formats and parses dates with SimpleDateFormat. Because SimpleDateFormat keeps mutable state and
 * is not thread-safe, the shared formatters are held per thread in ThreadLocal instances.
 * PatternDateFormat generalizes this for any pattern, and its dayFormatter instance backs parseDay
 * and the visit dates in AliveDaysUtils. Every shared formatter uses Locale.US, so digits and
 * names do not change with the device language.
 */
package app.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.DebugLogUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

    /**
     * Each thread builds its own formatter on first get. Parsing on one thread never disturbs
     * another.
     */
    private static ThreadLocal<DateFormat> dayFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> dateTimeFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> minuteFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd HH:mm", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> hourMinuteFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("HH:mm", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> hourFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("HH", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> compactDayFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> hourDateFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> weekFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-ww", Locale.US);
        }
    };

    /**
     * 计算两个日期相差天数
     *
     * @return 如果 date1 等于 date2, 返回0<br />
     * if date1 小于 date2, 返回正数<br />
     * if date1 大于 date2, 返回负数
     */
    public static int daysBetween(Date date1, Date date2) {
        DebugLogUtil.debug("DateUtils", "d1:" + date1 +", d2:" + date2);
        long time1 = date1.getTime();
        long time2 = date2.getTime();
        int daySeconds = 60 * 60 * 24 * 1000;
        // Counts whole 24-hour spans in the millisecond difference, truncated toward zero: 36
        // hours gives 1, and minus 36 hours gives -1. Calendar dates and daylight-saving shifts
        // play no part. A null date throws.
        long betweenTime = time2 - time1;
        return (int) (betweenTime / daySeconds);
    }

    public static String formatMinute(long time) {
        Date date = new Date(time);
        // A new formatter is built on every call, using the default locale and time zone rather
        // than Locale.US.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(date);
    }

    /**
     * 按指定格式提供线程内的 SimpleDateFormat
     */
    public static class PatternDateFormat extends ThreadLocal<SimpleDateFormat> {
        private final String pattern;

        public PatternDateFormat(String pattern) {
            this.pattern = pattern;
        }

        @NonNull
        @Override
        public SimpleDateFormat get() {
            // ThreadLocal.get already runs initialValue on first use. The fallback covers a value
            // explicitly set to null, and the fresh formatter it returns is not stored.
            SimpleDateFormat format = super.get();
            return (format != null) ? format : initialValue();
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(pattern, Locale.US);
        }
    }

    /**
     * The shared yyyy-MM-dd formatter. AliveDaysUtils formats with it and parseDay parses with it,
     * so both agree on pattern and default time zone.
     */
    public static final PatternDateFormat dayFormatter = new PatternDateFormat("yyyy-MM-dd");

    /**
     * 将"yyyy-MM-dd"格式的日期时间字符串解析成Date
     */
    @Nullable
    public static Date parseDay(@Nullable String source) {
        Date date = null;
        // Null, empty or unparsable text gives null, and the parse error is printed, not thrown.
        // Parsing is lenient, so month 13 rolls into the following year, and text after a valid
        // date is ignored.
        if (!TextUtils.isEmpty(source)) {
            try {
                date = dayFormatter.get().parse(source);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }
}
