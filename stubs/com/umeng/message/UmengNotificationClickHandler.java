// Stand-in for Umeng push's UmengNotificationClickHandler (com.umeng.message; the push SDK served
// on Maven Central, 6.0.1, predates the API the code calls). A clicked message is dispatched on
// its after_open: go_app, go_url, go_activity or go_custom.
package com.umeng.message;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

import java.util.Map;

public class UmengNotificationClickHandler {

    /**
     * Unlike Umeng's handler, this stub reports no click to any push service; it cancels the
     * notification and dispatches on after_open, where go_app, a missing value or any unknown one
     * launches the app.
     */
    public void handleMessage(Context context, UMessage message) {
        dismissNotification(context, message);
        if ("go_url".equals(message.after_open)) {
            openUrl(context, message);
        } else if ("go_activity".equals(message.after_open)) {
            openActivity(context, message);
        } else if ("go_custom".equals(message.after_open)) {
            dealWithCustomAction(context, message);
        } else {
            launchApp(context, message);
        }
    }

    public void dealWithCustomAction(Context context, UMessage message) {
    }

    public void dismissNotification(Context context, UMessage message) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(UmengMessageHandler.notificationId(message));
        }
    }

    public void launchApp(Context context, UMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            start(context, intent, message);
        }
    }

    public void openActivity(Context context, UMessage message) {
        if (!TextUtils.isEmpty(message.activity)) {
            Intent intent = new Intent();
            intent.setClassName(context, message.activity);
            start(context, intent, message);
        }
    }

    private void openUrl(Context context, UMessage message) {
        if (!TextUtils.isEmpty(message.url)) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(message.url)), message);
        }
    }

    private static void start(Context context, Intent intent, UMessage message) {
        if (message.extra != null) {
            for (Map.Entry<String, String> e : message.extra.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
