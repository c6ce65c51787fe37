/*
 * Builds a ShareController from up to four host interfaces, wrapping each non-null host in its
 * matching adapter. A null host is passed through as null, and the last controller argument is
 * always null.
 */
package app.webbridge;

import android.content.Intent;

import app.controller.ShareController;

public class BrowserBridge {
    public ShareController core;

    public BrowserBridge(ActivityHost activityHost, ToolbarHost toolbarHost, ShareEventListener eventListener, ShareHost shareHost) {
        core = new ShareController(
                activityHost == null ? null : new ActivityHostAdapter(this, activityHost),
                toolbarHost == null ? null : new ToolbarHostAdapter(this, toolbarHost),
                eventListener == null ? null : new ShareEventAdapter(this, eventListener),
                shareHost == null ? null : new ShareAdapter(this, shareHost),
                null);
    }

    public boolean shouldHandleIntent(Intent intent) {
        // Always returns false, so no intent is handled here.
        return false;
    }
}
