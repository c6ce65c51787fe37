package storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import app.util.AppGlobals;

/**
 * Where downloaded books are kept.
 */
public class StoragePaths {

    /**
     * The app's own folder on external storage, which needs no storage permission; internal
     * storage when there is no external storage.
     */
    public static String getDefaultDownloadPath() {
        Context context = AppGlobals.getApplication();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getPath();
    }

    /**
     * The shared folder that older versions used, which newer systems no longer let the app write.
     */
    public static String getLegacyDownloadPath() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "novel";
    }
}
