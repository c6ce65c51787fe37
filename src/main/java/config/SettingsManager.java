package config;

import android.content.pm.ActivityInfo;

import app.prefs.PrefsHelper;

/**
 * The reader's display settings, kept in the app's preferences.
 */
public class SettingsManager {
    private static final SettingsManager instance = new SettingsManager();

    private SettingsManager() {
    }

    public static SettingsManager getInstance() {
        return instance;
    }

    /** An ActivityInfo.SCREEN_ORIENTATION_* value; portrait unless set. */
    public int getScreenDirection() {
        return PrefsHelper.getInt("readerScreenDirection", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public boolean isNightMode() {
        return PrefsHelper.getBoolean("readerNightMode", false);
    }
}
