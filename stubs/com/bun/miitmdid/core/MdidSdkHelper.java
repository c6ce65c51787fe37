// Stand-in for MdidSdkHelper of the MSA OAID SDK (com.bun.miitmdid, served by no registry). It
// plays a device that supports OAID: every InitSdk answers the listener at once with this
// install's id (made once and kept in the app's preferences) and returns INIT_ERROR_RESULT_DELAY,
// the code that tells the caller the ids come through the listener.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.util.UUID;

public class MdidSdkHelper {
    private static final String PREFS = "msa_oaid";

    public static int InitSdk(Context context, boolean isGetIds, IIdentifierListener listener) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        final String id = oaid;
        if (listener != null) {
            listener.OnSupport(true, () -> id);
        }
        return ErrorCode.INIT_ERROR_RESULT_DELAY;
    }
}
