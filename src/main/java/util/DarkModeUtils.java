package util;

import androidx.core.graphics.ColorUtils;

public class DarkModeUtils {

    private DarkModeUtils() {
    }

    /** True for colours on which dark text reads better. */
    public static boolean isLightColor(int color) {
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }
}
