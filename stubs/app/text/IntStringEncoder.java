// Stand-in for the Baidu SDK's string helper (not served by any public registry; renamed into app.* in this tree): joins two strings, and writes
// debug messages to the log.
package app.text;

import android.util.Log;

public final class IntStringEncoder {
    private IntStringEncoder() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static void logDebug(String prefix, String message, String tag) {
        Log.d(tag, prefix + message);
    }
}
