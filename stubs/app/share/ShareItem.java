// Stand-in for the Baidu light browser's share target (not served by any public registry; renamed into app.* in this tree): one entry of the share
// menu around its view holder info.
package app.share;

import ui.comment.ViewHolderInfo;

public class ShareItem {
    public final ViewHolderInfo info;

    public ShareItem(ViewHolderInfo info) {
        this.info = info;
    }
}
