// Stand-in for the WebView of Baidu's web kernel SDK (com.baidu.webkit.sdk, not served by any
// public registry); here it is the platform WebView.
package com.baidu.webkit.sdk;

import android.content.Context;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }
}
