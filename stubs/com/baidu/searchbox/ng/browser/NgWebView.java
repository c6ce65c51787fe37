// Stand-in for the Baidu novel SDK's NgWebView (com.baidu.searchbox.ng.browser, not served by any
// public registry): the WebView inside its light browser; here it is the platform WebView.
package com.baidu.searchbox.ng.browser;

import android.content.Context;
import android.webkit.WebView;

public class NgWebView extends WebView {

    public NgWebView(Context context) {
        super(context);
    }
}
