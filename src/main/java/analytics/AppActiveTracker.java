package analytics;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.analysis.DataMap;

/**
 * 用于追踪应用打开及活跃，活跃中间间隔至少3分钟
 *
 */
public class AppActiveTracker {

    // 启动次数
    private static int launchCount = 0;
    // 活跃次数
    private static int activeCount = 0;
    // 活跃判定时长，3分钟，单位毫秒
    private final int delayMillis = 3 * 60 * 1000;
    // 活跃达标次数
    private final int activeThreshold = 1;
    private static boolean reportedFirstActive = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private Runnable pendingRunnable = null;

    /**
     * Only builds the runnable. Nothing is counted until onActivityResumed posts it three minutes
     * later.
     */
    public void onActivityCreate(Activity activity) {
        launchCount++;

        EventReporter.onEvent(MyApplication.getInstance().getApplicationContext(), "novel_reader_activity_start", DataMap.create()
                .putString("scene", "onCreate")
                .putInt("launchCount", launchCount)
        );

        pendingRunnable = new Runnable() {
            @Override
            public void run() {
                // Cleared first so a later resume cannot post this runnable again.
                pendingRunnable = null;
                activeCount++;

                if (activeCount >= activeThreshold) {
                    // 首个活跃上传激活
                    UploadActiveUtils.getInstance().uploadCustomActive();// 自定义激活

                    // The flag is static, so this event goes out once per process, while the
                    // upload runs on every count.
                    if (!reportedFirstActive) {
                        ReaderEvents.reportMeetCustomActiveCond(activeThreshold, delayMillis);
                        reportedFirstActive = true;
                    }
                }

                EventReporter.onEvent(MyApplication.getInstance().getApplicationContext(), "novel_reader_activity_active", DataMap.create()
                        .putInt("activeCount", activeCount)
                );

            }
        };

    }

    public void onActivityDestroyed(Activity activity) {
        // Drops the runnable, so after the reader closes nothing more is counted until the next
        // onActivityCreate.
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }

    public void onActivityPaused(Activity activity) {
        // Only cancels; the runnable is kept so onActivityResumed can post it again.
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
    }

    public void onActivityResumed(Activity activity) {
        // 重新计时，满3分钟后记一次活跃
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            handler.postDelayed(pendingRunnable, delayMillis);
        }
    }

}
