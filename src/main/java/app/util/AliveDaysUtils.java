/*
 * Counts the distinct calendar days on which a visit was recorded, and keeps the count with the
 * last date as JSON in preferences under alive_days. recordDailyVisit loads that JSON once into a
 * static holder, then adds one whenever today's date string differs from the stored one.
 * getAliveDays only reads the holder, so it reports 0 until recordDailyVisit has run in this
 * process.
 */
package app.util;

import com.smart.app.jijia.novel.DebugLogUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.PrefsHelper;

public class AliveDaysUtils {
    private static AliveDay aliveHolder;

    public static int getAliveDays() {
        return aliveHolder != null ? aliveHolder.aliveDays : 0;
    }

    /**
     * Dates are compared as yyyy-MM-dd strings in the default time zone. Any new string adds
     * exactly one, so visits on day 1 and day 5 give 2, not 5.
     */
    public static void recordDailyVisit() {
        String curDate = DateUtils2.dayFormatter.get().format(new Date(System.currentTimeMillis()));
        DebugLogUtil.debug("AliveDaysUtils", "start curDate:" + curDate);

        if (aliveHolder == null) {
            aliveHolder = new AliveDay();
            String json = PrefsHelper.getString("alive_days", null);
            DebugLogUtil.debug("AliveDaysUtils", "start json:" + json);
            // If the stored JSON is unreadable, the holder keeps 0 and a null lastDate. The check
            // below then counts today, and the tally restarts at 1.
            if (json != null) {
                try {
                    JSONObject object = new JSONObject(json);
                    aliveHolder.aliveDays = object.optInt("aliveDays", 0);
                    aliveHolder.lastDate = object.optString("lastDate");
                } catch (JSONException e) {
                    DebugLogUtil.debug("AliveDaysUtils", "JSONObject err:" + json);
                }
            } else{
                aliveHolder.aliveDays = 1;
                aliveHolder.lastDate = curDate;
                PrefsHelper.putString("alive_days", "{ \"aliveDays\":" + aliveHolder.aliveDays + ", \"lastDate\": \"" + aliveHolder.lastDate + "\"}");
            }
        }

        DebugLogUtil.debug("AliveDaysUtils", "start 原 sAliveDay:" + aliveHolder);
        if (!curDate.equals(aliveHolder.lastDate)) {
            aliveHolder.aliveDays += 1;
            aliveHolder.lastDate = curDate;
            PrefsHelper.putString("alive_days", "{ \"aliveDays\":" + aliveHolder.aliveDays + ", \"lastDate\": \"" + aliveHolder.lastDate + "\"}");
        }
        DebugLogUtil.debug("AliveDaysUtils", "start 新 sAliveDay:" + aliveHolder);
    }

    private static class AliveDay {
        int aliveDays = 0;
        String lastDate;

        @Override
        public String toString() {
            return "AliveDay{" +
                    "aliveDays=" + aliveDays +
                    ", lastDate=" + lastDate +
                    '}';
        }
    }
}
