// Stand-in for Umeng push's NotificationProxyBroadcastReceiver (com.umeng.message; the push SDK
// served on Maven Central, 6.0.1, predates the API the code calls). A tap on a shown push
// notification arrives here with the message JSON, which goes to the click handler set on PushAgent.
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class NotificationProxyBroadcastReceiver extends BroadcastReceiver {
    static final String EXTRA_MESSAGE = "MSG";

    @Override
    public void onReceive(Context context, Intent intent) {
        String body = intent.getStringExtra(EXTRA_MESSAGE);
        if (body == null) {
            return;
        }
        try {
            UMessage message = new UMessage(new JSONObject(body));
            PushAgent.getInstance(context).getNotificationClickHandler().handleMessage(context, message);
        } catch (Exception ignored) {
        }
    }
}
