// Stand-in for the app-upgrade SDK's MyUpgrade (com.ssui.appupgrade.impl, not served by any
// registry). A check finds no new version, so no download starts and no key event is taken.
package com.ssui.appupgrade.impl;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;

public class MyUpgrade {
    private static final String TAG = "MyUpgrade";
    private static final MyUpgrade INSTANCE = new MyUpgrade();

    private Context context;
    private boolean incUpgrade;
    private String channel;
    private String abi;

    public static MyUpgrade getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setIsIncUpgrade(boolean incUpgrade) {
        this.incUpgrade = incUpgrade;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAbi(String abi) {
        this.abi = abi;
    }

    /** Finds no new version. */
    public void checVersion() {
        Log.d(TAG, "checVersion channel:" + channel + ", abi:" + abi + ", inc:" + incUpgrade + " -> no new version");
    }

    /** True only while an upgrade download runs, which never happens here. */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public void unInit(boolean cancelDownload) {
        context = null;
    }
}
