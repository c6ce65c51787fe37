/*
 * Holds a WebView reference; getScrollOffset always returns 0.
 */
package app.webbridge;

import com.baidu.webkit.sdk.WebView;

public class WebViewHolder {
    public WebView webView;

    public WebViewHolder(WebView webView) {
        this.webView = webView;
    }

    public int getScrollOffset() {
        return 0;
    }
}
