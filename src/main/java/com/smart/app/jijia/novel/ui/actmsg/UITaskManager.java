/*
 * Runs UI tasks in the current activity from one shared instance. addTask starts a task at once
 * when the current activity is resumed, the task allows that activity and no alone rule blocks it.
 * Otherwise the task is queued, replacing any queued task with the same name, and the queue is
 * kept sorted by priority. PendingTask calls onTaskStart and onTaskEnd to record running task
 * names for each activity class. onActivityResume and onActivityPause set and clear the current
 * activity, and each resume schedules doNextTask after 800 ms.
 */
package com.smart.app.jijia.novel.ui.actmsg;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.CommonUtils;

import com.smart.app.jijia.novel.DebugLogUtil;
import com.smart.app.jijia.novel.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 管理界面任务的管理器
 *
 */
public class UITaskManager implements PendingTaskCallback {
    private static final String TAG = "MainActivityUIHelper";

    /**
     * 单例对象
     */
    private static UITaskManager instance = new UITaskManager();

    /**
     * 当前界面
     */
    @Nullable
    private BaseActivity currentActivity;

    /**
     * 待执行任务
     */
    private ArrayList<PendingTask<? extends Activity>> pendingTasks = new ArrayList<>();

    /**
     * 正在执行的任务
     */
    private HashMap<String, Set<String>> doingTasks = new HashMap<>();

    /**
     * 用于延迟执行下一个任务的Handler
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable delayedRunTask = new Runnable() {
        @Override
        public void run() {
            doNextTask();
        }
    };

    private UITaskManager() {
    }

    @Nullable
    private Set<String> getDoingTasks(@NonNull BaseActivity activity) {
        return doingTasks.get(activity.getClass().getName());
    }

    /**
     * 获取单例对象
     */
    public static UITaskManager getInstance() {
        return instance;
    }

    /**
     * 判断 Task 和 Activity关系，是否允许task在此Activity中执行
     */
    private boolean isActivityAllowed(@NonNull PendingTask<? extends Activity> task, @NonNull BaseActivity activity) {
        // Matching is by exact class name, so a subclass of a listed activity is not allowed.
        boolean allow = false;
        Class<?>[] activityClsArray = task.getActivityClasses();
        if (activityClsArray == null) {
            // 所有界面都允许执行
            allow = true;
        } else {
            for (Class<?> cls : activityClsArray) {
                if (cls.getName().equals(activity.getClass().getName())) {
                    allow = true;
                    break;
                }
            }
        }
        return allow;
    }

    private void removeTasksByName(String taskName) {
        // Walks backwards so that removing an entry does not shift the indices still to be
        // visited.
        for (int i = pendingTasks.size() - 1; i >= 0; i--) {
            final PendingTask pd = pendingTasks.get(i);
            if (pd.getTaskName().equals(taskName)) {
                pendingTasks.remove(i);
            }
        }
    }

    @Override
    public void onTaskEnd(BaseActivity activity, String taskName, boolean doNextTask) {
        Set<String> doingTasks = getDoingTasks(activity);
        if (doingTasks != null) {
            doingTasks.remove(taskName);
        }

        DebugLogUtil.debug(TAG, "onTaskEnd taskName:" + taskName + ", doNextTask:" + doNextTask
                + ", mDoingTasks:" + this.doingTasks);

        // Ending with doNextTask true starts the next queued task right away, without the resume
        // delay.
        if (doNextTask) {
            doNextTask();
        }
    }

    @Override
    public void onTaskStart(BaseActivity activity, String taskName) {
        Set<String> doingTasks = getDoingTasks(activity);
        if (doingTasks == null) {
            doingTasks = new HashSet<String>();
            this.doingTasks.put(activity.getClass().getName(), doingTasks);
        }
        doingTasks.add(taskName);

        DebugLogUtil.debug(TAG, "onTaskStart taskName:" + taskName + ", mDoingTasks:" + this.doingTasks);
    }

    public void addTask(PendingTask<? extends Activity> task) {
        if (currentActivity != null) {
            DebugLogUtil.debug(TAG, "addUITask isActivityPaused:" + currentActivity.isPaused()
                    + ", " + task + ", mDoingTasks:" + this.doingTasks);
            // An alone task runs only when no task is recorded as running for this activity class;
            // a paused or disallowed activity sends the task to the queue.
            if (!currentActivity.isPaused() && isActivityAllowed(task, currentActivity)) {
                // 不是独占任务或者目前没有其他任务正在进行，那么可以执行
                if (!task.isAlone() || CommonUtils.isCollectionEmpty(getDoingTasks(currentActivity))) {
                    DebugLogUtil.debug(TAG, "addUITask 立即执行:" + task);
                    task.setCallback(this);
                    task.setArgument(currentActivity).run();
                    return;
                }
            }
        }

        DebugLogUtil.debug(TAG, "addUITask 添加到等待列表里:" + task);

        // 移除同名任务后加入待执行列表，并按优先级排序
        removeTasksByName(task.getTaskName());
        pendingTasks.add(task);
        // Smaller priority values sort first, and Collections.sort is stable, so tasks with equal
        // priority keep their insertion order; priorities 5, 1, 3 end up as 1, 3, 5.
        Collections.sort(pendingTasks, new Comparator<PendingTask<? extends Activity>>() {
            @Override
            public int compare(PendingTask<? extends Activity> o1, PendingTask<? extends Activity> o2) {
                return o1.getPriority() - o2.getPriority();
            }
        });
    }

    /**
     * Starts at most one task: the first queued task, in priority order, that the current activity
     * allows and whose alone rule is met. A blocked alone task is passed over, so a later
     * non-alone task can start ahead of it. Returns whether a task was started.
     */
    public boolean doNextTask() {
        DebugLogUtil.debug(TAG, "doNextUITask mCurActivity:" + currentActivity + ", mTasks:" + pendingTasks
                + ", mDoingTasks:" + doingTasks);

        boolean executed = false;
        if (currentActivity != null && !pendingTasks.isEmpty() && !currentActivity.isPaused()) {

            PendingTask<? extends Activity> finalPendingTask = null;
            for (int i = 0; i < pendingTasks.size(); i++) {
                final PendingTask<? extends Activity> pd = pendingTasks.get(i);
                if (isActivityAllowed(pd, currentActivity)) {
                    if (!pd.isAlone() || CommonUtils.isCollectionEmpty(getDoingTasks(currentActivity))) {
                        pendingTasks.remove(i);

                        finalPendingTask = pd;
                        break;
                    }
                }
            }

            DebugLogUtil.debug(TAG, "doNextUITask finalPendingTask:" + finalPendingTask);
            if (finalPendingTask != null) {
                finalPendingTask.setCallback(this);
                finalPendingTask.setArgument(currentActivity).run();
                executed = true;
            }
        }
        return executed;
    }

    public void onActivityPause(@NonNull BaseActivity activity) {
        DebugLogUtil.debug(TAG, "handleActivityPause " + activity + ", mCurActivity:" + currentActivity);
        // Only the current activity clears state, so a late pause from an older activity after a
        // newer one has resumed leaves the newer one in place. The running-task sets are kept
        // across a pause.
        if (activity == currentActivity) {
            handler.removeCallbacks(delayedRunTask);
            currentActivity = null;
        }
    }

    public void onActivityResume(@NonNull BaseActivity activity) {
        Set<String> doingTasks = getDoingTasks(activity);
        DebugLogUtil.debug(TAG, "handleActivityResume " + activity + ", mCurActivity:" + currentActivity + ", doingTasks:" + doingTasks);
        currentActivity = activity;
        // Removing first keeps a single pending run when resume fires repeatedly, so queued work
        // starts 800 ms after the latest resume.
        handler.removeCallbacks(delayedRunTask);
        handler.postDelayed(delayedRunTask, 800);
    }
}
