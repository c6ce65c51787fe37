/*
 * Reads and writes reader settings, translating between the integer codes callers use and the
 * names, digit strings and rows the reader stores. Value getters query the config table through
 * the database opened in the constructor and fall back to a fixed default when no row or value
 * column is found. Most setters queue a BackgroundTask on AsyncExecutor that hands a translated
 * value to ReaderPrefs, sets brightness on the library, or edits config rows.
 * setBlackOnTopFullScreen and setVolumeKeyScrollBackward instead change the ReaderApplication on
 * the calling thread. Queued setters return before their change is applied.
 */
package app.settings;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.bmobdata.BmobNovelConfigSqlliteHelper;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import prefs.ReaderPrefs;

import task.AsyncExecutor;
import task.BackgroundTask;

import reader.core.app.state.ReaderContext;

import engine.core.app.main.ReaderApplication;
import engine.core.ui.android.library.impl.AndroidLibrary;

public class ReaderSettingsStore {
    /**
     * Opened once in the constructor and shared by every query, delete and insert below, including
     * those run on background threads.
     */
    private final SQLiteDatabase database;
    private final ReaderContext settings;
    private final BmobNovelConfigSqlliteHelper dbHelper;

    /**
     * A ReaderApplication is created only when the context has none. After construction, the
     * synchronous full-screen and key-binding setters can rely on a non-null application.
     */
    public ReaderSettingsStore() {
        this.dbHelper = BmobNovelConfigSqlliteHelper.getInstance(MyApplication.getInstance());
        this.database = this.dbHelper.getWritableDatabase();
        this.settings = ReaderContext.getInstance(MyApplication.getInstance());
        if (this.settings.application == null) {
            this.settings.application = new ReaderApplication(MyApplication.getInstance());
        }

    }

    /**
     * Code 1 and any code outside 0 to 5 keep the initial gray, so setColorProfile(9) stores gray.
     */
    private String colorProfileToValue(int profile) {
        String value = "gray";
        switch (profile) {
            case 0:
                value = "simple";
                break;
            case 1:
                break;
            case 2:
                value = "parchment";
                break;
            case 3:
                value = "darkyellow";
                break;
            case 4:
                value = "eye_friendly";
                break;
            case 5:
                value = "memory";
                break;
            default:
                break;
        }

        return value;
    }

    /**
     * Unknown names fall to 0, the same code as simple. A null stored value makes the String
     * switch throw NullPointerException.
     */
    private int colorProfileFromName(String name) {
        int profile;
        switch (name) {
            case "memory":
                profile = 5;
                break;
            case "darkyellow":
                profile = 3;
                break;
            case "gray":
                profile = 1;
                break;
            case "parchment":
                profile = 2;
                break;
            case "eye_friendly":
                profile = 4;
                break;
            default:
                profile = 0;
        }

        return profile;
    }

    /**
     * Turns seconds into millisecond text: 300 gives "300000" and 600 gives "600000". -1 stays
     * "-1", and every other value, including 120, gives "120000".
     */
    private String protectTimeToValue(int seconds) {
        String value;
        switch (seconds) {
            case -1:
                value = "-1";
                break;
            case 300:
                value = "300000";
                break;
            case 600:
                value = "600000";
                break;
            default:
                value = "120000";
        }

        return value;
    }

    /**
     * 0 gives "1", 3 gives "3" and 4 gives "0", while 1, 2 or any other code gives "2". Placing
     * default between the cases does not stop 3 and 4 from reaching their own labels.
     */
    private String animationToValue(int animation) {
        String value;
        switch (animation) {
            case 0:
                value = "1";
                break;
            case 1:
            case 2:
            default:
                value = "2";
                break;
            case 3:
                value = "3";
                break;
            case 4:
                value = "0";
        }

        return value;
    }

    /**
     * Anything other than scroll, none or shift reads as 1, so code 2 never comes back from a
     * read.
     */
    private int animationFromName(String name) {
        int animation;
        switch (name) {
            case "scroll":
                animation = 3;
                break;
            case "none":
                animation = 4;
                break;
            case "shift":
                animation = 0;
                break;
            default:
                animation = 1;
        }

        return animation;
    }

    /**
     * Produces the same second values that protectTimeToValue accepts. Unknown names give 120.
     */
    private int screenProtectTimeToSeconds(String name) {
        int seconds;
        switch (name) {
            case "Minute5":
                seconds = 300;
                break;
            case "Minute10":
                seconds = 600;
                break;
            case "Never":
                seconds = -1;
                break;
            default:
                seconds = 120;
        }

        return seconds;
    }

    /**
     * The key is bound as a query parameter. The caller owns the returned cursor and must close
     * it.
     */
    private Cursor queryConfig(String name) {
        String[] columns = new String[]{"name", "value"};
        String[] args = new String[]{name};
        return this.database.query("config", columns, "name=?", args, null, null, null);
    }

    /**
     * Removes every config row with the given name.
     */
    private void deleteConfig(String name) {
        String[] args = new String[]{name};
        this.database.delete("config", "name=?", args);
    }

    /**
     * Only the first matching row is read. A missing row gives 0, the same code as simple.
     */
    public int getColorProfile() {
        Cursor cursor = this.queryConfig("ColorProfile");
        if (cursor.getCount() <= 0) {
            cursor.close();
            return 0;
        } else {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("value");
            if (columnIndex == -1) {
                return 0;
            } else {
                int profile = this.colorProfileFromName(cursor.getString(columnIndex));
                cursor.close();
                return profile;
            }
        }
    }

    /**
     * Returns the stored integer unchanged, or 100 when there is no row or value column.
     */
    public int getBrightnessLevel() {
        Cursor cursor = this.queryConfig("ScreenBrightnessLevel");
        if (cursor.getCount() <= 0) {
            cursor.close();
            return 100;
        } else {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("value");
            if (columnIndex == -1) {
                return 100;
            } else {
                int level = cursor.getInt(columnIndex);
                cursor.close();
                return level;
            }
        }
    }

    /**
     * Collapses the stored integer to two codes: 161 gives 1 and any other number gives 3. Code 2
     * appears only when there is no row or column.
     */
    public int getLineSpacing() {
        Cursor cursor = this.queryConfig("Base:lineSpacing");
        if (cursor.getCount() <= 0) {
            cursor.close();
            return 2;
        } else {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("value");
            if (columnIndex == -1) {
                return 2;
            } else {
                boolean narrow = cursor.getInt(columnIndex) == 161;
                cursor.close();
                return narrow ? 1 : 3;
            }
        }
    }

    public int getAnimation() {
        Cursor cursor = this.queryConfig("Animation");
        if (cursor.getCount() <= 0) {
            cursor.close();
            return 1;
        } else {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("value");
            if (columnIndex == -1) {
                return 1;
            } else {
                int animation = this.animationFromName(cursor.getString(columnIndex));
                cursor.close();
                return animation;
            }
        }
    }

    /**
     * Only the presence of a row counts, not its value: no Orientation row gives 1 and any row
     * gives 2. This matches setOrientation, which deletes the row for 1 and inserts landscape
     * otherwise.
     */
    public int getOrientation() {
        Cursor cursor = this.database.query(
                "config",
                new String[]{"name", "value"},
                "name=?",
                new String[]{"Orientation"},
                null, null, null
        );
        int result = 1;
        if (cursor.getCount() > 0) {
            result = 2;
        }
        cursor.close();
        return result;
    }

    /**
     * Returns seconds parsed from a stored name. The write side instead hands millisecond text to
     * ReaderPrefs.
     */
    public int getScreenProtectTime() {
        Cursor cursor = this.queryConfig("ScreenProtectTime");
        if(cursor.getCount() <= 0) {
            cursor.close();
            return 120;
        } else {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("value");
            if(columnIndex == -1) {
                return 120;
            } else {
                int seconds = this.screenProtectTimeToSeconds(cursor.getString(columnIndex));
                cursor.close();
                return seconds;
            }
        }
    }

    /**
     * Returns the stored integer as is, or 2 when no row or column is found.
     */
    public int getTextStyle() {
        Cursor cursor = this.queryConfig("TextStyle");
        if(cursor.getCount() <= 0) {
            cursor.close();
            return 2;
        } else {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("value");
            if(columnIndex == -1) {
                return 2;
            } else {
                int style = cursor.getInt(columnIndex);
                cursor.close();
                return style;
            }
        }
    }

    /**
     * Only key 24 is checked, because setVolumeKeyScroll always removes or writes the 24 and 25
     * rows together.
     */
    public boolean isVolumeKeyUnset() {
        Cursor cursor = this.queryConfig("24");
        int count = cursor.getCount();
        cursor.close();
        return count <= 0;
    }

    /**
     * Reports only whether a TapZoneMap row exists.
     */
    public boolean hasTapZoneMap() {
        Cursor cursor = this.queryConfig("TapZoneMap");
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
    }

    /**
     * The write runs later on a background task, so the caller gets no signal when it completes.
     */
    public void setColorProfile(final int profile) {
        AsyncExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doInBackground() {
                ReaderPrefs.setColorProfile(ReaderSettingsStore.this.colorProfileToValue(profile));
            }
        });
    }

    /**
     * For example, setAnimation(4) hands "0" to ReaderPrefs and setAnimation(2) hands "2".
     */
    public void setAnimation(final int animation) {
        AsyncExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doInBackground() {
                ReaderPrefs.setAnimation(ReaderSettingsStore.this.animationToValue(animation));
            }
        });
    }

    public void setBrightness(final int level) {
        AsyncExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doInBackground() {
                AndroidLibrary library = (AndroidLibrary) ZLibrary.Instance();
                // Nothing happens when there is no library instance.
                if(library != null) {
                    // Scales the percentage against the screen maximum and truncates: level 50
                    // with maxBrightness 255 gives 127.5, applied as 127.
                    int brightness = (int) (level / 100.0F * library.screenInfo.maxBrightness);

                    try {
                        int state = AndroidLibrary.state;
                        // Applies the value through the method named a, found by reflection. Any
                        // failure, including a missing method, is printed and dropped without
                        // reaching the caller.
                        AndroidLibrary.class.getMethod("a", int.class).invoke(library, brightness);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    public void setOrientation(final int orientation) {
        AsyncExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doInBackground() {
                // The current orientation is re-read on the background thread. The early return
                // keeps a second landscape row from being inserted when 2 is requested and one
                // already exists.
                final int current = ReaderSettingsStore.this.getOrientation();
                if (orientation == current) return;
                // Code 1 means no row. Any other code inserts a LookNFeel row with the value
                // landscape.
                if (orientation == 1) {
                    ReaderSettingsStore.this.database.delete(
                            "config",
                            "name=?",
                            new String[]{"Orientation"}
                    );
                } else {
                    ContentValues values = new ContentValues();
                    values.put("groupName", "LookNFeel");
                    values.put("name", "Orientation");
                    values.put("value", "landscape");
                    ReaderSettingsStore.this.database.insert("config", null, values);
                }
            }
        });
    }

    /**
     * For example, setScreenProtectTime(300) stores "300000", while 120 or any unlisted value
     * stores "120000".
     */
    public void setScreenProtectTime(final int seconds) {
        AsyncExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doInBackground() {
                ReaderPrefs.setScreenProtectTime(ReaderSettingsStore.this.protectTimeToValue(seconds));
            }
        });
    }

    /**
     * The style code is passed through without translation.
     */
    public void setTextStyle(final int style) {
        AsyncExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doInBackground() {
                ReaderPrefs.setTextStyle(style);
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread and relies on the constructor having set a
     * ReaderApplication.
     */
    public void setBlackOnTopFullScreen(boolean enabled) {
        ReaderApplication application = (ReaderApplication) this.settings.application;
        if(enabled) {
            application.displayOptions.screenMode.setValue("all_screen");
        } else {
            application.displayOptions.screenMode.setValue("");
        }

    }

    /**
     * Volume-key scrolling counts as on when keys 24 and 25 have no Keys:Action rows, and off when
     * both map to none.
     */
    public void setVolumeKeyScroll(final boolean enabled) {
        AsyncExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doInBackground() {
                // 判断 config 表里是否没有音量键配置
                boolean isUnset = ReaderSettingsStore.this.isVolumeKeyUnset();

                if (isUnset == enabled) return;  // 已经是想要的状态，直接返回

                // 先删除原有音量键操作的配置
                ReaderSettingsStore.this.deleteConfig("24");  // KEYCODE_VOLUME_UP
                ReaderSettingsStore.this.deleteConfig("25");  // KEYCODE_VOLUME_DOWN

                if (enabled) return;  // 如果 enabled=true，则不插入记录

                // 否则插入两条记录，把音量键的动作设为 none
                ContentValues values = new ContentValues();

                values.put("groupName", "Keys:Action");
                values.put("name", "24");
                values.put("value", "none");
                ReaderSettingsStore.this.database.insert("config", null, values);

                // A fresh ContentValues is built so the second row differs from the first only in
                // its name.
                values = new ContentValues();
                values.put("groupName", "Keys:Action");
                values.put("name", "25");
                values.put("value", "none");
                ReaderSettingsStore.this.database.insert("config", null, values);
            }
        });
    }
    /**
     * Unlike setVolumeKeyScroll, this acts synchronously through the application's key bindings
     * instead of writing config rows itself.
     */
    public void setVolumeKeyScrollBackward(boolean enabled) {
        if (enabled) {
            this.settings.application.bindKey(24, false, "volumeKeyScrollBackward");
            this.settings.application.bindKey(25, false, "volumeKeyScrollBackward");
        } else {
            this.settings.application.bindKey(24, false, "none");
            this.settings.application.bindKey(25, false, "none");
        }
    }

    public void setScrollSpeed(final int speedLevel) {
        AsyncExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doInBackground() {
                // Level 1 sets 20, then falls through into the break shared by case 2 and default,
                // so the speed stays 20. Level 3 gives 22, and level 2 or any other value keeps
                // 21.
                int speed = 21;
                switch (speedLevel) {
                    case 1:
                        speed = 20;
                    case 2:
                    default:
                        break;
                    case 3:
                        speed = 22;
                }

                ReaderPrefs.setScrollSpeed(speed);
            }
        });
    }
}
