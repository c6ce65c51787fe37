/*
 * Exposes BrowserApi by calling the view inside the given BrowserHost. The host must be a
 * NovelBrowserHostImpl; any other implementation makes both methods throw ClassCastException.
 */
package app.webbridge;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;

import app.host.BrowserHost;
import app.hostimpl.NovelBrowserHostImpl;
import app.novelapi.BrowserApi;

public class NovelBrowserAdapter implements BrowserApi {
    public final BrowserHost browserHost;

    public NovelBrowserAdapter(NovelLightBrowserView view, BrowserHost browserHost) {
        this.browserHost = browserHost;
    }

    @Override
    public void sendMessage(String msgName, String msgValue) {
        ((NovelBrowserHostImpl) browserHost).view.sendMessage(msgName, msgValue);
    }

    @Override
    public String getCurrentPageUrl() {
        // Reads the URL from the host's view at call time, so it reflects the page currently
        // shown.
        return ((NovelBrowserHostImpl) this.browserHost).view.getCurrentPageUrl();
    }
}
