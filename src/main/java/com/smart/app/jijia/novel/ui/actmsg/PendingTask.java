/*
 * A UI task that UITaskManager starts with setArgument(activity).run(). call(BaseActivity) reports
 * the start and forwards to the typed call, and the subclass must later call finish or execute so
 * the manager learns that the task ended. finish passes the same activity back and then clears the
 * argument and callback, so any later finish no longer reaches the manager.
 */
package com.smart.app.jijia.novel.ui.actmsg;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.common.AsyncCallback;

import com.smart.app.jijia.novel.activity.BaseActivity;

/**
 * 待执行的任务
 *
 */
public abstract class PendingTask<T extends Activity> extends AsyncCallback<BaseActivity> {
    private final String taskName;
    private boolean alone;
    private int priority = 0;

    private PendingTaskCallback callback;
    /**
     * Activities the task may run in, compared by class name; null allows any activity.
     */
    private Class<?>[] activityClsArr;

    public PendingTask(String taskName, boolean alone, int priority, Class<?>[] activityClsArr) {
        this.taskName = taskName;
        this.alone = alone;
        this.priority = priority;

        this.activityClsArr = activityClsArr;
    }

    public Class<?>[] getActivityClasses() {
        return activityClsArr;
    }

    public int getPriority() {
        return priority;
    }

    @NonNull
    public String getTaskName() {
        return taskName;
    }

    public boolean isAlone() {
        return alone;
    }

    @Override
    public void call(BaseActivity activity) {
        onStart();
        // The cast is unchecked, so a mismatched activity type only fails with ClassCastException
        // when the subclass's call is entered.
        call((T) activity);
    }

    protected abstract void call(@NonNull T activity);

    public void execute() {
        // Ends the task and asks the manager to start the next queued one.
        finish(true);
    }

    public void finish(boolean doNextTask) {
        PendingTaskCallback callback = this.callback;
        if (callback != null) {
            callback.onTaskEnd((BaseActivity) argument, taskName, doNextTask);
        }
        setArgument(null);
        setCallback(null);
    }

    public void onStart() {
        PendingTaskCallback callback = this.callback;
        if (callback != null) {
            callback.onTaskStart((BaseActivity) argument, taskName);
        }
    }

    public PendingTask<T> setCallback(PendingTaskCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public String toString() {
        return "PendingTask{" +
                "taskName='" + taskName + '\'' +
                ", alone=" + alone +
                ", activityClsArr=" + activityClsArr +
                '}';
    }
}
