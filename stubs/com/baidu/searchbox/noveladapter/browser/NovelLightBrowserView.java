// Stand-in for the Baidu novel SDK's NovelLightBrowserView (com.baidu.searchbox.noveladapter.browser,
// not served by any public registry): the novel pages' light browser, whose direct child is the
// NgWebView.
package com.baidu.searchbox.noveladapter.browser;

import android.content.Context;

import com.baidu.searchbox.lightbrowser.view.LightBrowserView;

public class NovelLightBrowserView extends LightBrowserView {

    public NovelLightBrowserView(Context context) {
        super(context);
    }
}
