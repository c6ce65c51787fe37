// Stand-in for SmartLibsUtils of the ad SDK's common library (com.smart.system.commonlib, not served
// by any registry): holds the channel and app id that the vendor's libraries share.
package com.smart.system.commonlib;

public class SmartLibsUtils {
    private static String smartLibsChannel;
    private static String smartLibsAppId;

    public static void setSmartLibsChannel(String channel) {
        smartLibsChannel = channel;
    }

    public static void setSmartLibsAppId(String appId) {
        smartLibsAppId = appId;
    }
}
