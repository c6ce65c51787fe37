/*
 * Toolbar state and container a host screen exposes to ToolbarHostAdapter.
 */
package app.webbridge;

import android.widget.LinearLayout;

public interface ToolbarHost {
    boolean isHeaderShown();

    boolean isFullScreenMode();

    String getTitle();

    LinearLayout getContainer();

    boolean isNightMode();
}
