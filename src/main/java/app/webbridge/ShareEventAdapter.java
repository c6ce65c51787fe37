/*
 * Adapts a ShareEventListener to ShareEventApi, passing page, load, error and lifecycle events
 * through to the listener. Each BdSailorWebView argument is wrapped in a new WebViewWrapper per
 * call, and a null view stays null. The listener must be non-null. shouldInterceptRequest never
 * reaches the listener.
 */
package app.webbridge;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;

import com.baidu.browser.sailor.BdSailorWebView;

import app.browser.ShareEventApi;
import app.webview.WebViewWrapper;

public class ShareEventAdapter implements ShareEventApi {
    public final ShareEventListener listener;

    public ShareEventAdapter(BrowserBridge bridge, ShareEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceivedTitle(BdSailorWebView view, String title) {
        // Each call creates a new wrapper, so wrappers passed in separate events are distinct
        // objects even for the same view.
        listener.onReceivedTitle(view == null ? null : new WebViewWrapper(view), title);
    }

    @Override
    public void onPageStarted(BdSailorWebView view, String url, Bitmap favicon) {
        listener.onPageStarted(view == null ? null : new WebViewWrapper(view), url, favicon);
    }

    @Override
    public void onPageFinished(BdSailorWebView view, String url) {
        listener.onPageFinished(view == null ? null : new WebViewWrapper(view), url);
    }

    @Override
    public void onLoadStateChanged(BdSailorWebView view, String url, boolean isLoading) {
        listener.onLoadStateChanged(view == null ? null : new WebViewWrapper(view), url, isLoading);
    }

    @Override
    public void onReceivedError(BdSailorWebView view, int errorCode, String description, String failingUrl) {
        listener.onReceivedError(view == null ? null : new WebViewWrapper(view), errorCode, description, failingUrl);
    }

    @Override
    public void onProgressChanged(BdSailorWebView view, int newProgress) {
        listener.onProgressChanged(view == null ? null : new WebViewWrapper(view), newProgress);
    }

    @Override
    public boolean shouldOverrideUrl(BdSailorWebView view, String url) {
        // The listener's answer is returned as is, so it alone decides whether the URL load is
        // overridden.
        return listener.shouldOverrideUrl(view == null ? null : new WebViewWrapper(view), url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(BdSailorWebView view, String url) {
        // Always returns null without consulting the listener, so requests are never intercepted
        // here, whatever isInterceptEnabled reports.
        return null;
    }

    @Override
    public void onPageUpdated(BdSailorWebView view, String url) {
        listener.onPageUpdated(view == null ? null : new WebViewWrapper(view), url);
    }

    @Override
    public void onShow() {
        listener.onShow();
    }

    @Override
    public void onHide() {
        listener.onHide();
    }

    @Override
    public void onDestroy() {
        listener.onDestroy();
    }

    @Override
    public void onResume() {
        listener.onResume();
    }

    @Override
    public void onRelease() {
        listener.onRelease();
    }

    @Override
    public void showShareMessage(String value) {
        listener.showShareMessage(value);
    }

    @Override
    public boolean isInterceptEnabled() {
        // Forwards the listener's flag, separately from shouldInterceptRequest, which ignores it.
        return listener.isInterceptEnabled();
    }
}
