package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.smart.app.jijia.novel.DebugLogUtil;

import java.util.Locale;

/**
 * Keeps the app in its own locale, whatever the system's: the app's texts are Simplified Chinese,
 * so dates and numbers are formatted to match them. Above N a context is wrapped with the locale;
 * at N and below the resources are updated in place.
 */
public class LocaleUtil {

    public static Locale getLocale() {
        return Locale.SIMPLIFIED_CHINESE;
    }

    /**
     * The base itself when it already has the locale.
     */
    public static Context wrapContext(String tag, Context base, Locale locale) {
        Configuration current = base.getResources().getConfiguration();
        if (locale.equals(primaryLocale(current))) {
            return base;
        }
        DebugLogUtil.debug("LocaleUtil", tag + " wrapContext " + primaryLocale(current) + " -> " + locale);
        Configuration config = new Configuration(current);
        setLocale(config, locale);
        return base.createConfigurationContext(config);
    }

    public static void updateResources(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        if (!locale.equals(primaryLocale(config))) {
            setLocale(config, locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    private static Locale primaryLocale(Configuration config) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? config.getLocales().get(0) : config.locale;
    }

    private static void setLocale(Configuration config, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(new LocaleList(locale));
        } else {
            config.setLocale(locale);
        }
    }
}
