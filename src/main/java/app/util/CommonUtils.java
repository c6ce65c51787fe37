/*
 * Collects independent static helpers for null-tolerant collection handling, number parsing,
 * Handler scheduling, view cleanup, intent launching, Gson-based JSON via JsonUtils.gson, and
 * package lookups. Most helpers return a default or null instead of throwing. A few build on each
 * other: groupInto and toMapByKey test input with isCollectionEmpty, fromJsonOrNull wraps
 * fromJson, isPackageInstalled wraps getPackageInfoOrNull, and closeQuietly delegates to
 * closeQuietlyWithTag.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;

import java.io.Closeable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.json.JsonUtils;

public class CommonUtils {

    /**
     * group  list to map
     * @return HashMap<K, List<V>>
     */
    @Nullable
    public static <K, V> HashMap<K, List<V>> groupInto(@Nullable HashMap<K, List<V>> map,
                                                       List<V> list, KeyExtractor<K,V> keyExtractor) {

        // A null or empty list returns map unchanged, which may itself be null. Otherwise items
        // are appended to per-key lists in list order, and existing lists are reused, so repeated
        // calls merge into one map. A null key forms its own group.
        if (CommonUtils.isCollectionEmpty(list)) {
            return map;
        }

        if (map == null) {
            map = new HashMap<>();
        }
        for (int i=0; i<list.size(); i++) {
            V item = list.get(i);
            K key = keyExtractor.extractKey(item);
            List<V> items = map.get(key);
            if(items == null) {
                items = new ArrayList<>();
                map.put(key, items);
            }
            items.add(item);
        }

        return map;
    }

    public interface KeyExtractor<K, V> {
        K extractKey(V value);
    }

    /**
     * Floors each epoch time divided by a day in milliseconds, so days are UTC days, not local
     * ones. For example, 86,399,999 falls on day 0 and 86,400,000 on day 1.
     */
    public static boolean isDifferentDay(long ms1, long ms2) {
        int day1 = (int) Math.floor((ms1) / (24 * 60 * 60 * 1000d));
        int day2 = (int) Math.floor((ms2) / (24 * 60 * 60 * 1000d));
        return day1 != day2;
    }

    /**
     * Recurses depth-first, but only when debug logging is enabled. Each child's position is the
     * parent's plus "_index", so from root "r" the second child of the first child is "r_0_1".
     */
    public static void logViewTree(String msg, View root, String position) {
        if (!DebugLogUtil.isDebugEnabled()) return;
        DebugLogUtil.debug("CommonUtils", msg + "--> " + position + " :" + root);
        if (root instanceof ViewGroup) {
            for(int i=0; i<((ViewGroup) root).getChildCount(); i++) {
                logViewTree(msg, ((ViewGroup) root).getChildAt(i), position + "_" + i);
            }
        }
    }

    /**
     * Returns defaultValue for null, empty, non-numeric or out-of-range text, since
     * Integer.parseInt throws NumberFormatException for each of these.
     */
    public static int parseIntOr(String text, int defaultValue) {
        int retVal = defaultValue;
        try {
            retVal = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            DebugLogUtil.debug("CommonUtils", "parseInt NumberFormatException value:" + text);
        }
        return retVal;
    }

    /**
     * Same rules as parseIntOr, applied with Long.parseLong and the long range.
     */
    public static long parseLongOr(String text, long defaultValue) {
        long retVal = defaultValue;
        try {
            retVal = Long.parseLong(text);
        } catch (NumberFormatException e) {
            DebugLogUtil.debug("CommonUtils", "parseInt NumberFormatException value:" + text);
        }
        return retVal;
    }

    /**
     * Removes any pending post of the same runnable first, so repeated calls restart the delay
     * instead of queuing duplicates. A null handler or runnable does nothing.
     */
    public static void postDelayedSafe(Handler mHandler, Runnable rollBackRunnable, long l) {
        if (rollBackRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(rollBackRunnable);
            mHandler.postDelayed(rollBackRunnable, l);
        }
    }

    public static void removeCallbackSafe(Handler mHandler, Runnable rollBackRunnable) {
        if (rollBackRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(rollBackRunnable);
        }
    }

    /**
     * Detaches only when the parent is a ViewGroup. A null view, or a view with no parent, is left
     * alone.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            if (view.getParent() instanceof  ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /**
     * If either list is null, list is left untouched. Otherwise its contents are replaced in
     * newList's order.
     */
    public static void replaceAll(List list, List newList) {
        if (list != null && newList != null) {
            list.clear();
            list.addAll(newList);
        }
    }

    @SuppressWarnings("deprecation")
    public static void showToast(Context context, CharSequence text, int duration, Integer gravity) {
        Toast toast = Toast.makeText(context, text, duration);
        if (gravity != null) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    /**
     * Parses uri as an intent URI and starts it only if some activity resolves it. NEW_TASK is
     * added when context is not an Activity, as Android requires for starts from such a context. A
     * null uri, a parse error or a start failure all give false.
     */
    public static boolean startAppByUri(Context context, String uri) {
        if (uri != null) {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = null;
            try {
                intent = Intent.parseUri(uri, 0);
                List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
                if (!resolves.isEmpty()) {
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                DebugLogUtil.debug("CommonUtils", "startApp Exception e:" + e);
            }
        }
        return false;
    }

    /**
     * Relaunches this app's own launcher activity. The component set by getLaunchIntentForPackage
     * still targets it after the package is cleared. With a book, the book is attached and
     * showSplashAd is set to false. A missing launch intent or a start failure ends silently.
     */
    public static void startLaunchActivity(Context context, RecommendBookInfo bookInfo) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            try {
                launchIntent.setPackage(null);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (bookInfo != null) {
                    DebugLogUtil.debug("CommonUtils", "recommendBookInfo=" + bookInfo);
                    launchIntent.putExtra("recommendBookInfo", bookInfo);
                    launchIntent.putExtra("showSplashAd", false);
                }
                context.startActivity(launchIntent);
            } catch (Exception e) {
                DebugLogUtil.debug("CommonUtils", "startLaunchActivity err " + e);
            }
        }
    }

    /**
     * Tries the app notification settings screen, passing both the platform extra keys and the
     * app_package/app_uid keys. If that start throws, it falls back to the app details screen. An
     * exception from the fallback reaches the caller.
     */
    public static void openNotificationSettings(Context context) {
        String packageName = context.getPackageName();
        int uid = context.getApplicationInfo().uid;
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
            intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
            intent.putExtra("app_package", packageName);
            intent.putExtra("app_uid", uid);

            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            DebugLogUtil.debug("CommonUtils", "startNotificationSettingsActivity err");
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", packageName, null));

            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Any serialization exception yields null instead of propagating.
     */
    public static String toJsonSafe(Object obj) {
        String json = null;
        try {
            json = JsonUtils.gson.toJson(obj);
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * True for a null, destroyed or finishing activity.
     */
    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isDestroyed() || activity.isFinishing();
    }

    public static void addAllSafe(List aList, List bList) {
        if (null != aList && null != bList) {
            aList.addAll(bList);
        }
    }

    /**
     * Checks membership with a linear equals search. Returns true only when the object was
     * actually added. A null object or list gives false.
     */
    public static boolean addIfAbsent(List list, Object object) {
        if (null == object || list == null) {
            return false;
        }
        if (!list.contains(object)) {
            list.add(object);
            return true;
        }
        return false;
    }

    @Nullable
    public static <T> ArrayList<T> copyToArrayList(List<T> list) {
        return list != null ? new ArrayList<>(list) : null;
    }

    /**
     * Skips null elements, so listOf(a, null, b) gives [a, b]. A null array gives an empty,
     * mutable list.
     */
    public static <T> List<T> listOf(T... values) {
        List<T> list = new ArrayList<>();
        if (values != null) {
            for (int index = 0; index < values.length; index++) {
                if (values[index] != null) {
                    list.add(values[index]);
                }
            }
        }
        return list;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return getPackageInfoOrNull(context, packageName) != null;
    }

    public static void closeQuietly(Closeable closeable) {
        closeQuietlyWithTag(closeable, "");
    }

    /**
     * Exceptions from close are logged under "CommonUtils_" plus the tag. Errors are caught
     * without any log.
     */
    public static void closeQuietlyWithTag(Closeable closeable, String tag) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Exception e) {
                DebugLogUtil.error("CommonUtils_" + tag, "close error: " + e.getMessage());
            } catch (Error e) {
            }
        }
    }

    public static <T> boolean containsSafe(List<T> list, T t) {
        return list != null && list.contains(t);
    }

    /**
     * Calls value.equals on each entry, so both array and value must be non-null. Null entries
     * inside the array are fine.
     */
    public static boolean arrayContains(String[] array, String value) {
        for(int index = 0; index < array.length; index++) {
            if (value.equals(array[index])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts one tick per second. Starting at 3, it calls onTick(3), onTick(2) and onTick(1) at 1,
     * 2 and 3 seconds, then onTick(0) and onFinish in that same callback. Zero or below calls
     * onTick(0) and onFinish immediately, on the caller's thread.
     */
    public static void startCountdown(Handler handler, int i, CountdownListener countdownListener) {
        if (i > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countdownListener.onTick(i);
                    CommonUtils.startCountdown(handler, i - 1, countdownListener);
                }
            }, 1000L);
        } else {
            countdownListener.onTick(0);
            countdownListener.onFinish();
        }
    }

    /**
     * The one-argument Class.forName also initializes the class when it is found.
     */
    public static boolean isClassExists(String className) {
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            DebugLogUtil.debug("CommonUtils", "findClass ClassNotFoundException className:" + className);
        }

        return clazz != null;
    }

    /**
     * Null or empty json gives null without calling Gson. Malformed json throws
     * JsonSyntaxException to the caller.
     */
    public static <T> T fromJson(String json, Class<T> clazz) throws JsonSyntaxException {
        return !TextUtils.isEmpty(json) ? (T) JsonUtils.gson.fromJson(json, clazz) : null;
    }

    @Nullable
    public static <T> T fromJson(String json, Type type) throws JsonSyntaxException {
        return (T) (!TextUtils.isEmpty(json) ? JsonUtils.gson.fromJson(json, type) : null);
    }

    /**
     * Catches every exception from parsing, so malformed json also yields null.
     */
    @Nullable
    public static <T> T fromJsonOrNull(String json, Class<T> clazz) {
        try {
            return fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean orDefault(Boolean value, boolean defValue) {
        return value != null ? value : defValue;
    }


    /**
     * 将集合类型转换成指定key的map对象
     * @return Map集合类型
     */
    @Nullable
    public static <K,V> HashMap<K,V> toMapByKey(List<V> list, KeyExtractor<K,V> keyExtractor) {
        // Returns null, not an empty map, for a null or empty list. When keys repeat, the later
        // item replaces the earlier one.
        if (CommonUtils.isCollectionEmpty(list)) {
            return null;
        }
        HashMap<K,V> map = new HashMap<>();
        for (int i=0; i<list.size(); i++) {
            V item = list.get(i);
            K key = keyExtractor.extractKey(item);
            map.put(key, item);
        }
        return map;
    }

    /**
     * 使用get方法获取可能会越界，使用该方法不会出现异常，越界则返回null
     */
    @Nullable
    public static <T> T getOrNull(List<T> list, int position) {
        if (list != null && list.size() > position && position >= 0) {
            return list.get(position);
        }
        else {
            return null;
        }
    }

    public static int sizeOf(List list) {
        return list != null ? list.size() : 0;
    }

    public static int sizeOf(Map map) {
        return map != null ? map.size() : 0;
    }

    public static long unboxOr(Long value, long defValue) {
        return value != null ? value : defValue;
    }

    /**
     * Any failure, including a package that is not installed, gives null. isPackageInstalled
     * depends on this.
     */
    @Nullable
    public static PackageInfo getPackageInfoOrNull(Context context, String packageName) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            //忽略
        }

        return info;
    }

    /**
     * Returns -1 when the package is not found. From API 28 it reads the long version code, which
     * includes the major part. Older versions read the int versionCode.
     */
    public static long getVersionCode(Activity context, String packageName) {
        long version = -1L;

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            if (info != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { //android 9.0
                    version = info.getLongVersionCode();
                } else {
                    version = info.versionCode;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            //忽略
        }

        return version;
    }

    /**
     * A null collection and an empty one are treated the same.
     */
    public static boolean isCollectionEmpty(Collection collection) {
        return collection == null || collection.size() <= 0;
    }

    public static boolean isMapEmpty(Map map) {
        return map == null || map.size() <= 0;
    }

    /**
     * Both base methods throw a NullPointerException, so a listener passed to startCountdown must
     * override onTick and onFinish.
     */
    public static class CountdownListener {
        public void onFinish() {
            throw null;
        }

        public void onTick(int i) {
            throw null;
        }
    }
}
