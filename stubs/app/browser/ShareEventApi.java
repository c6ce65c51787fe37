// Stand-in for the Baidu light browser's page-event interface (not served by any public registry; renamed into app.* in this tree): the callbacks
// the browser sends about its sailor web view and its own lifecycle.
package app.browser;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;

import com.baidu.browser.sailor.BdSailorWebView;

public interface ShareEventApi {
    void onReceivedTitle(BdSailorWebView view, String title);

    void onPageStarted(BdSailorWebView view, String url, Bitmap favicon);

    void onPageFinished(BdSailorWebView view, String url);

    void onLoadStateChanged(BdSailorWebView view, String url, boolean isLoading);

    void onReceivedError(BdSailorWebView view, int errorCode, String description, String failingUrl);

    void onProgressChanged(BdSailorWebView view, int newProgress);

    boolean shouldOverrideUrl(BdSailorWebView view, String url);

    WebResourceResponse shouldInterceptRequest(BdSailorWebView view, String url);

    void onPageUpdated(BdSailorWebView view, String url);

    void onShow();

    void onHide();

    void onDestroy();

    void onResume();

    void onRelease();

    void showShareMessage(String value);

    boolean isInterceptEnabled();
}
