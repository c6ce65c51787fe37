// Stand-in for the Baidu novel SDK's NovelLightBrowserWebViewWarpper
// (com.baidu.searchbox.noveladapter.browser, not served by any public registry): a wrapper around
// the light browser's WebView.
package com.baidu.searchbox.noveladapter.browser;

import com.baidu.searchbox.ng.browser.NgWebView;

public class NovelLightBrowserWebViewWarpper {
    private final NgWebView webView;

    public NovelLightBrowserWebViewWarpper(NgWebView webView) {
        this.webView = webView;
    }
}
