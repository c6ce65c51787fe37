package app.webbridge;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONObject;

import app.config.RuntimeSettings;
import app.jsbridge.JsInterfaceBase;
import app.jsbridge.PostJsTask;
import app.text.IntStringEncoder;
import app.webview.WebViewWrapper;

/**
 * JavaScript bridge base that holds a context and the web view taken from a WebViewWrapper.
 * sendJsonResult and postResult queue a PostJsTask on the view. evaluate prefixes the script when
 * needed and runs it through evaluateJavascript, or through loadUrl on older SDKs.
 */
public abstract class BaseJavaScriptInterface extends JsInterfaceBase {

    public BaseJavaScriptInterface(Context context, WebViewWrapper wrapper) {
        // A null wrapper leaves the view null, and every method that touches the view then does
        // nothing.
        super(context, wrapper == null ? null : wrapper.webView);
    }

    @Override
    public void sendJsonResult(JSONObject result, String callback) {
        // Drops the result when either the JSON or the callback name is missing, so nothing is
        // posted without a target.
        if (result != null && !TextUtils.isEmpty(callback)) {
            postResult(callback, result.toString());
        }
    }

    @Override
    public void postResult(String key, String result) {
        if (webView != null) {
            // Posting onto the view's queue runs the task on the view's own thread, not the
            // caller's.
            webView.post(new PostJsTask(this, key, result));
        }
    }

    @Override
    public void evaluate(String script) {
        // Returns early when there is no view or script, or when the view's a() check is true.
        if (webView == null || TextUtils.isEmpty(script) || webView.a()) {
            return;
        }
        // The scheme prefix is required for the loadUrl path below, which only runs script given
        // as a javascript: URL.
        if (!script.startsWith("javascript:")) {
            script = IntStringEncoder.concat("javascript:", script);
        }
        if (RuntimeSettings.debug) {
            IntStringEncoder.logDebug("share result:", script, "BaseJavaScriptInterface");
        }
        // evaluateJavascript exists from API 19; older devices fall back to loading the script as
        // a URL.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl(script);
        }
    }

    public void setSailorWebView(WebViewWrapper webView) {
        this.webView = webView == null ? null : webView.webView;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getHostContext() {
        return context;
    }

    public Object getExtraData() {
        return null;
    }

    public WebViewWrapper getSailorWebViewHolder() {
        // Builds a new wrapper on each call, so two calls never return the same holder object.
        return this.webView == null ? null : new WebViewWrapper(this.webView);
    }
}
