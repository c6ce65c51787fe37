/*
 * Routes debug messages and their optional throwables to a registered callback. Android logcat is
 * used only when no callback is set and the app is both debuggable and enabled through init. The
 * static fields are shared state, so init should run before logging is expected to reach the
 * callback.
 */
package app.json;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import app.callback.LogCallback;

public class AppLog {
    public static LogCallback callback;
    public static boolean enabled;
    public static boolean debuggable;

    public static void init(Context context, @NonNull LogCallback cb, boolean isDebug) {
        try {
            // Reads the manifest debuggable bit from the application flags; if that lookup throws
            // for any reason, the app is treated as debuggable.
            debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable derp) {
            debuggable = true;
        }
        callback = cb;
        enabled = isDebug;
    }

    /**
     * The first digit of 6060290 is '6', which is not below '4', so the condition is true and the
     * constant evaluates to 16059889.
     */
    public static final int CHECK_CODE = String.valueOf(6060290).charAt(0) >= '4' ? 16059889 : 6060290;

    public static void logDebug(String message, Throwable err) {
        // The field is read once into a local, so reassigning callback between the null check and
        // the call cannot cause a null dereference.
        LogCallback c = AppLog.callback;
        if (c != null) {
            c.log(message, err);
        } else if (debuggable && enabled) {
            Log.d("AppLog", message, err);
        }
    }
}
