/*
 * Holds a LightBrowserView and builds a web-view wrapper around its inner web view on demand.
 */
package app.webbridge;

import com.baidu.searchbox.lightbrowser.view.LightBrowserView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;

public class LightBrowserViewHolder {
    public LightBrowserView lightBrowserView;

    public LightBrowserViewHolder(LightBrowserView lightBrowserView) {
        this.lightBrowserView = lightBrowserView;
    }

    public NovelLightBrowserWebViewWarpper getWebViewWrapper() {
        // Returns null if either the view or its inner web view is null; otherwise it returns a
        // new wrapper on each call.
        return lightBrowserView == null || lightBrowserView.getLightBrowserWebView() == null ? null : new NovelLightBrowserWebViewWarpper(lightBrowserView.getLightBrowserWebView());
    }
}
