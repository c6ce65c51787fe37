/*
 * Sends every analytics event to two SDKs, Umeng's MobclickAgent and TalkingDataSDK, by fanning
 * each public onEvent overload out to a matching private nested class. The public overloads take
 * no payload, a single label, or a string map. The two nested classes adapt these to each SDK's
 * calling form, so callers never touch either SDK directly.
 */
package analytics;

import android.content.Context;

import com.smart.app.jijia.novel.analysis.DataMap;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class EventReporter {


    public static void onEvent(Context context, String eventId) {
        MobclickEvents.onEvent(context, eventId);
        TalkingDataEvents.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        MobclickEvents.onEvent(context, eventId, label);
        TalkingDataEvents.onEvent(context, eventId, label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        MobclickEvents.onEvent(context, eventId, params);
        TalkingDataEvents.onEvent(context, eventId, params);
    }

    private static class MobclickEvents {
        public static void onEvent(Context context, String eventId) {
            MobclickAgent.onEvent(context, eventId);
        }

        public static void onEvent(Context context, String eventId, String label) {
            MobclickAgent.onEvent(context, eventId, label);
        }

        public static void onEvent(Context context, String eventId, Map<String, String> params) {
            MobclickAgent.onEvent(context, eventId, params);
        }
    }

    private static class TalkingDataEvents {

        public static void onEvent(Context context, String eventId) {
            // TalkingData gets a null map when the event carries no payload.
            TalkingDataSDK.onEvent(context, eventId, null);
        }

        public static void onEvent(Context context, String eventId, String label) {
            // TalkingData has no label form here, so the label is wrapped in a one-entry map under
            // the key label and routed to the map overload below.
            TalkingDataEvents.onEvent(context, eventId, DataMap.create().putString("label", label));
        }

        public static void onEvent(Context context, String eventID, Map params) {
            TalkingDataSDK.onEvent(context, eventID, params);
        }
    }
}
