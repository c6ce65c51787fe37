package util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.util.AppGlobals;

/**
 * The state of the permissions that the main screen asks for at start.
 */
public class StartupUtils {
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * True when every start permission is already granted, so there is nothing to ask for.
     */
    public static boolean isBlocked() {
        Context context = AppGlobals.getApplication();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the system can show a permission prompt: runtime permissions exist from API 23 on.
     */
    public static boolean isAllowed() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
