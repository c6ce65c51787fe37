/*
 * Adapts a ToolbarHost to ToolbarHostApi by forwarding all five queries unchanged. The host must
 * be non-null, since each method dereferences it without a check. Values are read from the host on
 * each call, never cached.
 */
package app.webbridge;

import android.widget.LinearLayout;

import app.browser.ToolbarHostApi;

public class ToolbarHostAdapter implements ToolbarHostApi {
    public final ToolbarHost host;

    public ToolbarHostAdapter(BrowserBridge bridge, ToolbarHost host) {
        this.host = host;
    }

    @Override
    public boolean isHeaderShown() {
        return host.isHeaderShown();
    }

    @Override
    public boolean isFullScreenMode() {
        return host.isFullScreenMode();
    }

    @Override
    public String getTitle() {
        return host.getTitle();
    }

    @Override
    public LinearLayout getContainer() {
        return host.getContainer();
    }

    @Override
    public boolean isNightMode() {
        return host.isNightMode();
    }
}
