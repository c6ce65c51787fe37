/*
 * Sets up Umeng push for the app. preInitSdk only passes the app key and channel to UMConfigure.
 * init points PushAgent at this package, installs the message and click handlers, registers the
 * device (the token is only logged), and then tries the Vivo channel. Incoming notifications are
 * shown by the SDK's default handling unless they are marked "go_custom" with a payload type other
 * than 1, and every one is reported as an event. Clicks either open a book built from the JSON
 * payload or fall back to the launch screen, and they are reported under a single event name.
 */
package com.smart.app.jijia.novel;

import android.app.Notification;
import android.content.Context;

import com.smart.app.jijia.novel.activity.TransferActivity;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.novel.entity.RecommendBookInfo;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import analytics.EventReporter;

import ui.NotificationHelper;

import app.util.CommonUtils;
import app.util.DeviceUtil;

public class PushHelper {

    public static void init(Context context) {
        // The package name goes to the SDK so it looks up notification resources under this app's
        // own package.
        PushAgent.getInstance(context).setResourcePackageName(context.getPackageName());

        // The handlers are installed before register is called, so they are already attached when
        // registration starts.
        setupMessageHandlers(context);

        DebugLogUtil.debug("PushHelper", "register");
        // Both callbacks only write debug logs, so the device token is not kept anywhere in this
        // code.
        PushAgent.getInstance(context).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                DebugLogUtil.debug("PushHelper", "deviceToken --> " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                DebugLogUtil.debug("PushHelper", "register failure：--> " + "code:" + s + ",desc:" + s1);
            }
        });

        // This runs after the main registration and returns quietly on devices where it does not
        // apply.
        registerVivoChannel(context);
    }


    public static void preInitSdk(Context context) {
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", MyApplication.getChannel());
    }

    private static void setupMessageHandlers(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);

        mPushAgent.setDisplayNotificationNumber(0);

        // 处理透传消息和通知消息
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
                // Pass-through messages get the default handling and a log line only; unlike
                // notifications, they send no analytics event.
                super.dealWithCustomMessage(context, uMessage);
                DebugLogUtil.debug("PushHelper", "dealWithCustomMessage:" + uMessage.getRaw().toString());
            }

            @Override
            public void dealWithNotificationMessage(final Context context, UMessage message) {
                // The payload can be null, and both the display decision below and the click
                // handler allow for that.
                PushBookMessage pushPayload = PushBookMessage.fromJson(message.custom);
                boolean dealWith = true;
                // Display rule: dealWith becomes false only when after_open is "go_custom" and the
                // payload parsed with a type other than 1. For example, "go_custom" with type 2 is
                // suppressed, while "go_custom" with a null payload, "go_custom" with type 1, or
                // any other after_open value is shown.
                if ("go_custom".equals(message.after_open)) {
                    if (pushPayload != null && !isCustomType(pushPayload.getType())) {
                        dealWith = false;
                    }
                }
                // When dealWith is false, the SDK's default display is skipped entirely, but the
                // event below is still sent.
                if (dealWith) {
                    super.dealWithNotificationMessage(context, message);

                }
                // The system notification setting is only read for the log and the event; it has
                // no effect on whether the default display ran.
                boolean enabled = NotificationHelper.areNotificationsEnabled();
                DebugLogUtil.debug("PushHelper", "dealWithNotificationMessage:" + message.getRaw().toString() + ", dealWith:" + dealWith
                        + ", areNotificationsEnabled:" + enabled);

                // This event fires for every notification message, whether or not it was
                // displayed, and dealWith records which case it was.
                EventReporter.onEvent(context, "push_notification_received",
                        DataMap.create()
                                .putString("msgId", message.msg_id)
                                .putString("after_open", message.after_open)
                                .putBoolean("dealWith", dealWith)
                                .putBoolean("enabled", enabled)
                );
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // This only logs; the notification itself comes from the SDK's default builder.
                DebugLogUtil.debug("PushHelper", "getNotification:" + msg.getRaw().toString() + ", msg.builder_id:" + msg.builder_id);
                return super.getNotification(context, msg);
            }
        });

        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {

                DebugLogUtil.debug("PushHelper", "dealWithCustomAction: " + msg.getRaw().toString());
                DebugLogUtil.debug("PushHelper", "dealWithCustomAction: " + "masg....."
                        + msg.after_open.toString()
                        + "custom="
                        + msg.custom.toString());

                // The custom JSON is parsed again here because the click handler is separate from
                // the receipt handler and they share no state.
                PushBookMessage pushPayload = PushBookMessage.fromJson(msg.custom);

                // A parsed payload is copied field by field into a RecommendBookInfo. bookId is
                // turned into text with String.valueOf, so a numeric id of 42 becomes "42".
                if (pushPayload != null) {
                    RecommendBookInfo recommendBookInfo = new RecommendBookInfo();
                    recommendBookInfo.setBookId(String.valueOf(pushPayload.bookId));
                    recommendBookInfo.setRecommendTxt(pushPayload.recommendTxt);
                    recommendBookInfo.setBookName(pushPayload.bookName);
                    recommendBookInfo.setBookImgUrl(pushPayload.bookUrl);
                    recommendBookInfo.setBookAuthur(pushPayload.bookAuthor);
                    recommendBookInfo.setCreativeTitle(pushPayload.creativeTitle);
                    recommendBookInfo.setCurrentChapterId(pushPayload.currentChapterId);
                    recommendBookInfo.setCurrentChapterName(pushPayload.currentChapterName);
                    recommendBookInfo.setProgress(pushPayload.progress);
                    recommendBookInfo.setCategory(pushPayload.category);
                    TransferActivity.start(null, recommendBookInfo);
                    DebugLogUtil.debug("PushHelper", "recommendBookInfo=" + recommendBookInfo);
                } else {
                    // If the payload did not parse, the click just opens the app's launch
                    // activity.
                    CommonUtils.startLaunchActivity(context, null);
                }

                // The click event is sent on both branches. launchApp and openActivity send the
                // same event name, so after_open is what tells the click routes apart.
                EventReporter.onEvent(context, "click_push_notification",
                        DataMap.create().putString("push_channel", "umeng")
                                .putString("msgId", msg.msg_id)
                                .putString("after_open", msg.after_open));
            }

            @Override
            public void dismissNotification(Context context, UMessage msg) {
                DebugLogUtil.debug("PushHelper", "click dismissNotification: " + msg.getRaw().toString());
                // Dismissals are logged and passed to the SDK, but no analytics event is sent.
                super.dismissNotification(context, msg);
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                DebugLogUtil.debug("PushHelper", "click launchApp: " + msg.getRaw().toString());
                // The default launch happens first, and the click event is sent after it.
                super.launchApp(context, msg);

                EventReporter.onEvent(context, "click_push_notification",
                        DataMap.create().putString("push_channel", "umeng")
                                .putString("msgId", msg.msg_id)
                                .putString("after_open", msg.after_open));
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                DebugLogUtil.debug("PushHelper", "click openActivity: " + msg.getRaw().toString());
                // Same pattern as launchApp: the SDK's default behaviour runs first, then the
                // shared click event is sent.
                super.openActivity(context, msg);

                EventReporter.onEvent(context, "click_push_notification",
                        DataMap.create().putString("push_channel", "umeng")
                                .putString("msgId", msg.msg_id)
                                .putString("after_open", msg.after_open));
            }
        });
    }

    private static void registerVivoChannel(Context context) {
        // The class-existence check keeps the direct reference to VivoRegister from running when
        // that optional class is not on the classpath, where it would fail with
        // NoClassDefFoundError. Devices that are not Vivo return early too.
        if (!DeviceUtil.isVivo() || !CommonUtils.isClassExists("org.android.agoo.vivo.VivoRegister")) {
            return;
        }

        DebugLogUtil.debug("PushHelper", "registerDeviceChannel VivoRegister");
        org.android.agoo.vivo.VivoRegister.register(context);
    }


    private static boolean isCustomType(int type) {
        // Only type 1 counts as custom. Every other value, including 0, makes a "go_custom"
        // notification skip default display.
        return type == 1;
    }
}
