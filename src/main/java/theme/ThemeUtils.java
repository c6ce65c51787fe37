package theme;

import android.content.Context;
import android.content.res.TypedArray;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

/**
 * Colours of the current theme, for views that tint themselves.
 */
public class ThemeUtils {

    private ThemeUtils() {
    }

    public static int getBackgroundColor(Context context) {
        return resolveColor(context, android.R.attr.colorBackground, context.getResources().getColor(R.color.white));
    }

    public static int getAccentColor(Context context) {
        return resolveColor(context, androidx.appcompat.R.attr.colorAccent, context.getResources().getColor(R.color.colorAccent));
    }

    public static int getPrimaryColor(Context context) {
        return resolveColor(context, androidx.appcompat.R.attr.colorPrimary, context.getResources().getColor(R.color.colorPrimary));
    }

    public static int getTextColor(Context context) {
        return resolveColor(context, android.R.attr.textColorPrimary, context.getResources().getColor(R.color.text_primary));
    }

    private static int resolveColor(Context context, int attr, int defColor) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, defColor);
        } finally {
            a.recycle();
        }
    }
}
