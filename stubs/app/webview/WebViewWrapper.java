// Stand-in for the Baidu light browser's web view wrapper (not served by any public registry; renamed into app.* in this tree): holds the sailor
// web view.
package app.webview;

import com.baidu.browser.sailor.BdSailorWebView;

public class WebViewWrapper {
    public final BdSailorWebView webView;

    public WebViewWrapper(BdSailorWebView webView) {
        this.webView = webView;
    }
}
