// Stand-in for GetIMEIHelper of the ad SDK's common library (com.smart.system.commonlib, not
// served by any registry).
package com.smart.system.commonlib;

import android.content.Context;

public class GetIMEIHelper {

    public static String getIMEI(Context context) {
        return DeviceUtils.getImei(context);
    }
}
