// Stand-in for the ad SDK's AdLifecycleBase (com.smart.system.advertisement, not served by any
// registry): the base of an ad that follows its host's pause/resume/destroy.
package com.smart.system.advertisement;

public abstract class AdLifecycleBase {
    private AdPosition adPosition;

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /** Called when a load starts. */
    public void onLoadStart() {
    }

    void setAdPosition(AdPosition adPosition) {
        this.adPosition = adPosition;
    }

    public AdPosition getAdPosition() {
        return adPosition;
    }
}
