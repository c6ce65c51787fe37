/*
 * Share-menu contract that ShareAdapter wraps; targets and clicks use ShareItem, and ShareAdapter
 * converts them to and from ViewHolderInfo.
 */
package app.webbridge;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import app.share.ShareItem;

public interface ShareHost {
    List<ShareItem> getShareTargets();

    HashMap<String, String> getShareParams(ShareItem target);

    boolean onShareClick(View view, ShareItem target);

    boolean isShareEnabled();

    boolean isLoading();

    String getShareUrl();

    void dismissShareMenu();

    boolean isTopBarVisible();
}
