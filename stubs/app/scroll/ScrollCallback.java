// Stand-in for the Baidu light browser's scroll callback (not served by any public registry; renamed into app.* in this tree).
package app.scroll;

public abstract class ScrollCallback {
    public abstract void onScrollStateChanged(int newState);

    public abstract void onScrolled(int dx, int dy, int webViewHeight, int webViewContentHeight);
}
