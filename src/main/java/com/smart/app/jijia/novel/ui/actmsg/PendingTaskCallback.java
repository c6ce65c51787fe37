/*
 * Receives start and end notices from a PendingTask; a true doNextTask on end asks for the next
 * queued task.
 */
package com.smart.app.jijia.novel.ui.actmsg;

import com.smart.app.jijia.novel.activity.BaseActivity;

/**
 * 待执行任务的回调
 *
 */
public interface PendingTaskCallback {
    void onTaskStart(BaseActivity activity, String taskName);

    void onTaskEnd(BaseActivity activity, String taskName, boolean doNextTask);
}
