// Stand-in for MdidSdkHelper of the MSA OAID SDK (com.bun.miitmdid, served by no registry). It
// knows no device: every InitSdk answers the listener at once that ids are not supported, with no
// supplier, and returns INIT_ERROR_DEVICE_NOSUPPORT.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isGetIds, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
