// Stand-in for ConsoleLog of the ad SDK's vendor (com.smart.system.console, not served by any
// registry): a debug log console. Lines go to logcat and to a small text overlay that an activity
// can attach; the last lines are kept so that a newly attached overlay shows them.
package com.smart.system.console;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class ConsoleLog {
    private static final String TAG = "ConsoleLog";
    private static final int MAX_LINES = 50;
    private static final ArrayDeque<String> lines = new ArrayDeque<>();
    private static final Map<Activity, TextView> consoles = new WeakHashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void println(String msg) {
        Log.d(TAG, String.valueOf(msg));
        synchronized (lines) {
            lines.addLast(String.valueOf(msg));
            while (lines.size() > MAX_LINES) {
                lines.removeFirst();
            }
        }
        mainHandler.post(ConsoleLog::refreshAll);
    }

    public static void println(String format, Object... args) {
        println(String.format(Locale.ROOT, format, args));
    }

    public static boolean isAttached(Activity activity) {
        return consoles.containsKey(activity);
    }

    public static void attachToActivity(Activity activity, ViewGroup parent, ViewGroup.LayoutParams params) {
        if (activity == null || parent == null || isAttached(activity)) {
            return;
        }
        TextView console = new TextView(activity);
        console.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        console.setTextColor(Color.GREEN);
        console.setBackgroundColor(0x99000000);
        console.setClickable(false);
        parent.addView(console, params);
        consoles.put(activity, console);
        refresh(console);
    }

    public static void detachFromActivity(Activity activity) {
        TextView console = consoles.remove(activity);
        if (console != null && console.getParent() instanceof ViewGroup) {
            ((ViewGroup) console.getParent()).removeView(console);
        }
    }

    private static void refreshAll() {
        for (TextView console : consoles.values()) {
            refresh(console);
        }
    }

    private static void refresh(TextView console) {
        StringBuilder text = new StringBuilder();
        synchronized (lines) {
            for (String line : lines) {
                text.append(line).append('\n');
            }
        }
        console.setText(text);
    }
}
