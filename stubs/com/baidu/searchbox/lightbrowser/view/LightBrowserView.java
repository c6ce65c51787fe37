// Stand-in for the Baidu novel SDK's LightBrowserView (com.baidu.searchbox.lightbrowser.view, not
// served by any public registry): a frame holding one NgWebView.
package com.baidu.searchbox.lightbrowser.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.ng.browser.NgWebView;

public class LightBrowserView extends FrameLayout {
    private final NgWebView webView;

    public LightBrowserView(Context context) {
        super(context);
        webView = new NgWebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public NgWebView getLightBrowserWebView() {
        return webView;
    }
}
