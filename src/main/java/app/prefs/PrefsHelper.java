/*
 * Static wrappers over one SharedPreferences file in private mode, looked up through the
 * application on each call. Reads return the default when the key is absent; plain puts and remove
 * use commit and return whether the write succeeded, while the Async puts use apply and return at
 * once.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppGlobals;

/**
 * The app's preferences, kept in the "CONFIG" file that MyApplication also opens. The plain puts
 * write synchronously (commit); the Async puts write in the background (apply).
 */
public class PrefsHelper {
    private static final String PREFS_NAME = "CONFIG";

    /**
     * The platform hands back the same instance for a file name, so every helper here shares one
     * store.
     */
    private static SharedPreferences prefs() {
        return AppGlobals.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor edit() {
        return prefs().edit();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    /**
     * commit blocks until the write finishes, so a call on the main thread waits on disk.
     */
    public static boolean putString(String key, String value) {
        return edit().putString(key, value).commit();
    }

    public static boolean putBoolean(String key, boolean value) {
        return edit().putBoolean(key, value).commit();
    }

    public static boolean putInt(String key, int value) {
        return edit().putInt(key, value).commit();
    }

    public static boolean putLong(String key, long value) {
        return edit().putLong(key, value).commit();
    }

    /**
     * apply updates memory at once, so a following getString already sees the value before it is
     * written.
     */
    public static void putStringAsync(String key, String value) {
        edit().putString(key, value).apply();
    }

    public static void putLongAsync(String key, long value) {
        edit().putLong(key, value).apply();
    }

    public static boolean remove(String key) {
        return edit().remove(key).commit();
    }
}
