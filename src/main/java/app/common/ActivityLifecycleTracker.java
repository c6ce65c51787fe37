/*
 * Tracks every activity's lifecycle for the whole application and forwards each callback to a
 * per-instance ReaderActivityHelper when the activity is a reader screen. A set of resumed class
 * names decides when the app goes to the background; that result is passed to SplashAdMonitor and,
 * when true, triggers BooksModelManager cleanup. A flag raised when the float guide activity stops
 * is consumed by the next NovelHomeActivity creation. If that activity's intent carries the
 * matching shelf, tab and fromaction params, the activity is finished at once. All state lives in
 * the one eager singleton.
 */
package app.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.reader.view.activity.ReadBookActivity;
import com.smart.app.jijia.novel.ui.reader.ReaderActivityHelper;

import java.util.HashMap;
import java.util.HashSet;

import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONObject;

import ads.SplashAdMonitor;
import app.model2.BooksModelManager;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks{
    private static final String TAG = "ActivityLifecycleManager";

    /**
     * Holds class names, not instances, so two live instances of one class share a single entry;
     * an entry is removed on pause or destroy.
     */
    private final HashSet<String> resumedActivities = new HashSet<>();
    /**
     * Reader helpers keyed by the activity's hex hashCode; each is created lazily by getHelper and
     * dropped in onActivityDestroyed.
     */
    private final HashMap<String, ReaderActivityHelper> helpers = new HashMap<>();
    /**
     * Set to SystemClock.elapsedRealtime() each time a NovelHomeActivity is created and not
     * finished.
     */
    private long lastHomeTime = 0;
    /**
     * Set when NovelFloatGuideActivity stops or through the setter, and cleared after the next
     * NovelHomeActivity creation.
     */
    private boolean clickMyBookCity  = false;

    private ActivityLifecycleTracker() {
    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ActivityLifecycleTracker instance = new ActivityLifecycleTracker();

    public static ActivityLifecycleTracker getInstance() {
        return instance;
    }

    @Nullable
    private ReaderActivityHelper getHelper(Activity activity) {
        // Only FBReader and ReadBookActivity get helpers; every other activity yields null, and
        // callers skip forwarding.
        if (activity instanceof FBReader || activity instanceof ReadBookActivity) {
            String key = Integer.toHexString(activity.hashCode());
            ReaderActivityHelper helper = helpers.get(key);
            if (helper == null) {
                helper = new ReaderActivityHelper(activity);
                helpers.put(key, helper);
            }
            return helper;
        }
        return null;
    }

    /**
     * Runs only for NovelHomeActivity: it finishes the activity when both the intent params and
     * the earlier guide flag match, and otherwise stamps lastHomeTime.
     */
    private void handleNovelHome(Activity activity) {
        if (activity instanceof NovelHomeActivity) {
            boolean clickMyCity = false;
            try {
                Intent intent = activity.getIntent();
                if (intent != null) {
                    String value = intent.getStringExtra("param");
                    // Malformed param JSON throws here; the catch then skips both the finish and
                    // the timestamp, but the flag is still cleared below.
                    JSONObject map = new JSONObject(value);
                    String action1 = map.optString("novelshelf", "");
                    String tab = map.optString("tab", "");
                    String action2 = map.optString("fromaction", "");
                    // All three values must match exactly, for example novelshelf "1", tab "900"
                    // and fromaction "media_recommend"; any other value leaves clickMyCity false.
                    clickMyCity = "1".equals(action1)
                            && "900".equals(tab)
                            && "media_recommend".equals(action2);
                }

                // Logs the stored flag, not the value just parsed from the intent.
                DebugLogUtil.debugFormat(TAG, "onActivityCreated NovelHomeActivity isClickMyBookCity[%s]", clickMyBookCity);
                if (clickMyCity && clickMyBookCity) {
                    activity.finish();
                } else {
                    lastHomeTime = SystemClock.elapsedRealtime();
                }
            } catch (Exception ignored) {
            }
            // Cleared on every NovelHomeActivity creation, matched or not, so one guide stop can
            // finish at most one home activity.
            clickMyBookCity = false;
        }
    }

    private void removeHelper(Activity activity) {
        if (activity instanceof FBReader || activity instanceof ReadBookActivity) {
            String key = Integer.toHexString(activity.hashCode());
            helpers.remove(key);
        }
    }

    public void setClickMyBookCity(boolean clickMyBookCity) {
        this.clickMyBookCity = clickMyBookCity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        DebugLogUtil.debugFormat(TAG, "onActivityCreated %s", activity.getClass().getName());
        // Walks all intent extras only when debug logging is on, because it does extra work just
        // to log them.
        if (DebugLogUtil.isDebugEnabled()) {
            Intent intent = activity.getIntent();
            DebugLogUtil.debug(TAG, "onActivityCreated intent:" + intent);
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    for (String key : bundle.keySet()) {
                        Object value = bundle.get(key);
                        DebugLogUtil.debugFormat(TAG, "onActivityCreated bundle.%s=[%s], class[%s]",
                                key, value, (value == null ? null : value.getClass().getName()));
                    }
                }
            }
        }
        ReaderActivityHelper helper = getHelper(activity);
        if (helper != null) {
            helper.onActivityCreated(activity, savedInstanceState);
        }
        // The reader helper is forwarded before the home check; the two never both apply, since
        // NovelHomeActivity has no helper.
        handleNovelHome(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        DebugLogUtil.debug(TAG, "onActivityStarted " + activity.getClass().getName());
        ReaderActivityHelper helper = getHelper(activity);
        if (helper != null) {
            helper.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        DebugLogUtil.debug(TAG, "onActivityResumed " + activity.getClass().getName());
        // Adding on resume and removing on pause keeps the set equal to the foreground activity
        // classes.
        resumedActivities.add(activity.getClass().getName());
        ReaderActivityHelper helper = getHelper(activity);
        if (helper != null) {
            helper.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        DebugLogUtil.debug(TAG, "onActivityPaused " + activity.getClass().getName());
        resumedActivities.remove(activity.getClass().getName());
        ReaderActivityHelper helper = getHelper(activity);
        if (helper != null) {
            helper.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The platform resumes the next activity before it stops the previous one, so an empty set
        // here means nothing is in the foreground.
        boolean isBackground = resumedActivities.isEmpty();
        SplashAdMonitor.setBackground(isBackground);
        DebugLogUtil.debug(TAG, "isBackground:" + isBackground);
        DebugLogUtil.debug(TAG, "onActivityStopped " + activity.getClass().getName());
        ReaderActivityHelper helper = getHelper(activity);
        if (helper != null) {
            helper.onActivityStopped(activity);
        }

        // Marks that the guide was shown; handleNovelHome reads this on the next home creation.
        if (activity instanceof NovelFloatGuideActivity) {
            // 点击过我的书城
            clickMyBookCity = true;
        }
        // Cached book data is cleaned only when the whole app has gone to the background, not on
        // every stop.
        if (isBackground) {
            BooksModelManager.getInstance().cleanInvalidData();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        DebugLogUtil.debug(TAG, "onActivityDestroyed " + activity.getClass().getName());
        // Also removes the class name, in case an activity is destroyed without a pause being
        // recorded.
        resumedActivities.remove(activity.getClass().getName());
        ReaderActivityHelper helper = getHelper(activity);
        if (helper != null) {
            helper.onActivityDestroyed(activity);
        }
        // Removal comes after forwarding onActivityDestroyed; getHelper just above may even create
        // a helper here, and it is discarded at once.
        this.removeHelper(activity);
    }
}
