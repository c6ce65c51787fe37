/*
 * Page and lifecycle callbacks a share host receives through ShareEventAdapter, with web views
 * given as WebViewWrapper.
 */
package app.webbridge;

import android.graphics.Bitmap;

import app.webview.WebViewWrapper;

public interface ShareEventListener {
    void onReceivedTitle(WebViewWrapper webView, String title);

    void onPageStarted(WebViewWrapper webView, String url, Bitmap favicon);

    void onPageFinished(WebViewWrapper webView, String url);

    void onLoadStateChanged(WebViewWrapper view, String url, boolean isLoading);

    void onReceivedError(WebViewWrapper webView, int errorCode, String description, String failingUrl);

    void onProgressChanged(WebViewWrapper view, int newProgress);

    /**
     * The returned boolean is passed back through the adapter to the browser unchanged.
     */
    boolean shouldOverrideUrl(WebViewWrapper view, String url);

    void onPageUpdated(WebViewWrapper webView, String url);

    void onShow();

    void onHide();

    void onDestroy();

    void onResume();

    /**
     * Reported through the adapter's isInterceptEnabled, apart from request interception, which
     * always yields null.
     */
    boolean isInterceptEnabled();

    void showShareMessage(String msg);

    void onRelease();
}
