// Stand-in for the ad SDK's CustomSdkController (com.smart.system.advertisement, not served by any
// registry): the app's answers to which device data the ad networks may read. The app overrides
// every method; the defaults allow nothing.
package com.smart.system.advertisement;

public abstract class CustomSdkController {

    public boolean alist() {
        return false;
    }

    public String getAndroidId() {
        return null;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseLocation() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public boolean isCanUseWifiState() {
        return false;
    }

    public boolean isCanUseWriteExternal() {
        return false;
    }

    public boolean isCanUseAndroidId() {
        return false;
    }

    public boolean isCanUsePermissionRecordAudio() {
        return false;
    }

    public String getDevOaid() {
        return null;
    }
}
