package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Status bar height and window sizing for full-window pages.
 */
public class ScreenUtil {

    /**
     * 0 when the system gives no status bar height.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Sizes the window to width x height pixels (-1 = match parent, -2 = wrap content). With
     * lightStatusBar the status bar draws dark icons, for pages with a light background behind it.
     */
    public static void adaptWindow(Activity activity, int width, int height, boolean lightStatusBar) {
        Window window = activity.getWindow();
        window.setLayout(width, height);
        if (lightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
