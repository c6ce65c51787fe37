/*
 * Adapts an OverlayListener to OverlayApi by forwarding onEvent. The listener must be non-null,
 * because onEvent dereferences it without a check.
 */
package app.webbridge;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;

import app.overlay.OverlayApi;

public class OverlayListenerAdapter implements OverlayApi {
    public final OverlayListener listener;

    public OverlayListenerAdapter(NovelLightBrowserWebViewWarpper webViewWarpper, OverlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent() {
        listener.onEvent();
    }
}
