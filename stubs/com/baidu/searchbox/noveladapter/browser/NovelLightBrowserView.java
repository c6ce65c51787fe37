// Stand-in for the Baidu novel SDK's NovelLightBrowserView (com.baidu.searchbox.noveladapter.browser,
// not served by any public registry): the novel pages' light browser, whose direct child is the
// NgWebView. sendMessage hands a named message to the page's JavaScript; getCurrentPageUrl is the
// web view's URL.
package com.baidu.searchbox.noveladapter.browser;

import android.content.Context;

import com.baidu.searchbox.lightbrowser.view.LightBrowserView;

import org.json.JSONObject;

public class NovelLightBrowserView extends LightBrowserView {

    public NovelLightBrowserView(Context context) {
        super(context);
    }

    public void sendMessage(String msgName, String msgValue) {
        getLightBrowserWebView().evaluateJavascript("javascript:" + msgName + "(" + JSONObject.quote(msgValue) + ")", null);
    }

    public String getCurrentPageUrl() {
        return getLightBrowserWebView().getUrl();
    }
}
