// Stand-in for the Android library object of the Baidu novel SDK's reader, which the code imports
// renamed into engine.core.ui.android.library.impl (not served by any public registry). a(int)
// sets the screen brightness, which is kept here.
package engine.core.ui.android.library.impl;

import org.geometerplus.zlibrary.core.library.ZLibrary;

public class AndroidLibrary extends ZLibrary {
    public static int state;
    public final ScreenInfo screenInfo = new ScreenInfo();
    private int brightness;

    public static class ScreenInfo {
        public int maxBrightness = 255;
    }

    public void a(int brightness) {
        this.brightness = brightness;
    }
}
