// Stand-in for Umeng push's UmengMessageHandler (com.umeng.message; the push SDK served on Maven
// Central, 6.0.1, predates the API the code calls). A custom message goes to
// dealWithCustomMessage; a notification message is posted as a plain notification, whose tap goes
// through NotificationProxyBroadcastReceiver to the click handler.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    static final String CHANNEL_ID = "umeng_push";

    public void handleMessage(Context context, UMessage message) {
        if (UMessage.DISPLAY_TYPE_CUSTOM.equals(message.display_type)) {
            dealWithCustomMessage(context, message);
        } else {
            dealWithNotificationMessage(context, message);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
    }

    /**
     * Unlike Umeng's handler, this stub reports no display back to any push service; it only
     * builds the notification and posts it, and nothing is shown when getNotification gives null.
     */
    public void dealWithNotificationMessage(Context context, UMessage message) {
        Notification notification = getNotification(context, message);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notification != null && nm != null) {
            nm.notify(notificationId(message), notification);
        }
    }

    public Notification getNotification(Context context, UMessage message) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.title)
                .setContentText(message.text)
                .setAutoCancel(true);
        Intent click = new Intent(context, NotificationProxyBroadcastReceiver.class)
                .putExtra(NotificationProxyBroadcastReceiver.EXTRA_MESSAGE, message.getRaw().toString());
        builder.setContentIntent(PendingIntent.getBroadcast(context, notificationId(message), click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return builder.build();
    }

    /**
     * The notification and its click intent are both keyed on the hash of msg_id, so messages
     * without an msg_id share id 0 and replace one another.
     */
    static int notificationId(UMessage message) {
        return message.msg_id != null ? message.msg_id.hashCode() : 0;
    }
}
