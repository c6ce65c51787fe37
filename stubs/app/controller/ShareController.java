// Stand-in for the Baidu light browser's controller (not served by any public registry; renamed into app.* in this tree). It holds the host
// interfaces the browser calls back; the stand-in browser drives none of them.
package app.controller;

import app.browser.ActivityHostApi;
import app.browser.ShareApi;
import app.browser.ShareEventApi;
import app.browser.StatisticsApi;
import app.browser.ToolbarHostApi;

public class ShareController {
    public final ActivityHostApi activityHost;
    public final ToolbarHostApi toolbarHost;
    public final ShareEventApi eventApi;
    public final ShareApi shareApi;
    public final StatisticsApi statisticsApi;

    public ShareController(ActivityHostApi activityHost, ToolbarHostApi toolbarHost, ShareEventApi eventApi,
            ShareApi shareApi, StatisticsApi statisticsApi) {
        this.activityHost = activityHost;
        this.toolbarHost = toolbarHost;
        this.eventApi = eventApi;
        this.shareApi = shareApi;
        this.statisticsApi = statisticsApi;
    }
}
