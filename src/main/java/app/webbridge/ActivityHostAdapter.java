/*
 * Adapts an ActivityHost to ActivityHostApi by forwarding each of the four calls unchanged. The
 * host must be non-null, because every method dereferences it.
 */
package app.webbridge;

import android.app.Activity;
import android.content.Intent;

import app.browser.ActivityHostApi;

public class ActivityHostAdapter implements ActivityHostApi {
    public final ActivityHost host;

    public ActivityHostAdapter(BrowserBridge bridge, ActivityHost host) {
        this.host = host;
    }

    @Override
    public Activity getActivity() {
        return host.getActivity();
    }

    @Override
    public Intent getIntent() {
        return host.getIntent();
    }

    @Override
    public void finish() {
        host.finish();
    }

    @Override
    public boolean isFullscreen() {
        return host.isFullscreen();
    }
}
