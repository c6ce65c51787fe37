package app.common;

import android.app.Activity;
import android.content.Context;

import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.PushHelper;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

/**
 * Umeng statistics and push. preInit runs on every start; init only after the user agreed to the
 * agreement (MyApplication.initAds); startPushAgent on each start of the main screen.
 */
public class UmengHelper {

    public static void preInit(Context context) {
        PushHelper.preInitSdk(context);
    }

    public static void init(Context context) {
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", MyApplication.getChannel(),
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        PushHelper.init(context);
    }

    public static void startPushAgent(Activity activity) {
        PushAgent.getInstance(activity).onAppStart();
    }
}
