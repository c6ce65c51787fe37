/*
 * Scroll callback base for subclasses that only care about scroll-state changes; onScrolled is an
 * empty default.
 */
package app.webbridge;

import app.scroll.ScrollCallback;

public abstract class ScrollListener extends ScrollCallback {
    @Override
    public abstract void onScrollStateChanged(int newState);

    @Override
    public void onScrolled(int dx, int dy, int webViewHeight, int webViewContentHeight) {

    }
}
