// Stand-in for the Baidu light browser's overlay event interface (not served by any public registry; renamed into app.* in this tree).
package app.overlay;

public interface OverlayApi {
    void onEvent();
}
