// Stand-in for the Baidu light browser's JavaScript interface base (not served by any public registry; renamed into app.* in this tree): the context
// and sailor web view an interface object answers through.
package app.jsbridge;

import android.content.Context;

import com.baidu.browser.sailor.BdSailorWebView;

import org.json.JSONObject;

public abstract class JsInterfaceBase {
    public Context context;
    public BdSailorWebView webView;

    public JsInterfaceBase(Context context, BdSailorWebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public abstract void sendJsonResult(JSONObject result, String callback);

    public abstract void postResult(String key, String result);

    public abstract void evaluate(String script);
}
