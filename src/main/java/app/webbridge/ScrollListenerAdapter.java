/*
 * Adapts a ScrollListener to ScrollCallback by passing both scroll-state and scroll-offset events
 * straight through. The wrapped listener must be non-null, because both methods call it directly.
 * A plain ScrollListener ignores onScrolled unless a subclass overrides it.
 */
package app.webbridge;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;

import app.scroll.ScrollCallback;

public class ScrollListenerAdapter extends ScrollCallback {
    public final ScrollListener scrollListener;

    public ScrollListenerAdapter(NovelLightBrowserWebViewWarpper webViewWarpper, ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScrollStateChanged(int newState) {
        scrollListener.onScrollStateChanged(newState);
    }

    @Override
    public void onScrolled(int dx, int dy, int webViewHeight, int webViewContentHeight) {
        scrollListener.onScrolled(dx, dy, webViewHeight, webViewContentHeight);
    }
}
