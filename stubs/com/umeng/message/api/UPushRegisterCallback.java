// Stand-in for Umeng push's UPushRegisterCallback (com.umeng.message.api; the push SDK served on
// Maven Central, 6.0.1, predates this API).
package com.umeng.message.api;

public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
