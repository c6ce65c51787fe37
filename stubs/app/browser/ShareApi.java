// Stand-in for the Baidu light browser's share interface (not served by any public registry; renamed into app.* in this tree).
package app.browser;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import ui.comment.ViewHolderInfo;

public interface ShareApi {
    List<ViewHolderInfo> getShareTargets();

    HashMap<String, String> getShareParams(ViewHolderInfo info);

    boolean onShareClick(View view, ViewHolderInfo item);

    boolean isShareEnabled();

    boolean isLoading();

    String getShareUrl();

    void dismissShareMenu();

    boolean isTopBarVisible();
}
