// Stand-in for the WebView of Baidu's sailor browser SDK (com.baidu.browser.sailor, not served by
// any public registry); here it is the platform WebView, and a() tells whether it has been destroyed.
package com.baidu.browser.sailor;

import android.content.Context;

public class BdSailorWebView extends android.webkit.WebView {

    public BdSailorWebView(Context context) {
        super(context);
    }

    private boolean destroyed;

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }

    public boolean a() {
        return destroyed;
    }
}
