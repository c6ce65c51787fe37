// Stand-in for the Baidu novel SDK's browser host (not served by any public registry; renamed into app.* in this tree): the host of one novel
// light browser view.
package app.hostimpl;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;

import app.host.BrowserHost;

public class NovelBrowserHostImpl implements BrowserHost {
    public final NovelLightBrowserView view;

    public NovelBrowserHostImpl(NovelLightBrowserView view) {
        this.view = view;
    }
}
