// Stand-in for the Baidu light browser's toolbar host interface (not served by any public registry; renamed into app.* in this tree).
package app.browser;

import android.widget.LinearLayout;

public interface ToolbarHostApi {
    boolean isHeaderShown();

    boolean isFullScreenMode();

    String getTitle();

    LinearLayout getContainer();

    boolean isNightMode();
}
