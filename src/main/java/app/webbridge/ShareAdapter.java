/*
 * Adapts a ShareHost to ShareApi by converting between ShareItem and ViewHolderInfo. Outgoing
 * target lists are unwrapped to their info objects. Incoming ViewHolderInfo values are wrapped in
 * new ShareItem objects, and null stays null. The remaining calls are forwarded unchanged.
 */
package app.webbridge;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.browser.ShareApi;
import app.share.ShareItem;
import ui.comment.ViewHolderInfo;

public class ShareAdapter implements ShareApi {
    public final ShareHost host;

    @Override
    public List<ViewHolderInfo> getShareTargets() {
        // A null or empty host list yields null rather than an empty list, so callers must
        // null-check.
        List<ShareItem> list = host.getShareTargets();
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<ViewHolderInfo> results = new ArrayList<>();
        for (ShareItem item : list) {
            // Each target contributes its info field, so the result keeps the host's order and
            // size.
            results.add(item.info);
        }
        return results;
    }

    public ShareAdapter(BrowserBridge bridge, ShareHost host) {
        this.host = host;
    }

    @Override
    public HashMap<String, String> getShareParams(ViewHolderInfo info) {
        return host.getShareParams(info == null ? null : new ShareItem(info));
    }

    @Override
    public boolean onShareClick(View view, ViewHolderInfo item) {
        // Wraps the clicked info in a new ShareItem on each call, so the host cannot rely on
        // object identity between calls.
        return host.onShareClick(view, item == null ? null : new ShareItem(item));
    }

    @Override
    public boolean isShareEnabled() {
        return host.isShareEnabled();
    }

    @Override
    public boolean isLoading() {
        return host.isLoading();
    }

    @Override
    public String getShareUrl() {
        return host.getShareUrl();
    }

    @Override
    public void dismissShareMenu() {
        host.dismissShareMenu();
    }

    @Override
    public boolean isTopBarVisible() {
        return host.isTopBarVisible();
    }
}
