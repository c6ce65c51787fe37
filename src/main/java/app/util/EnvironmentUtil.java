package app.util;

import android.os.Environment;

import java.io.File;

/**
 * Like the debug log switch, the test servers are chosen by a marker file on external storage,
 * read once when the class loads.
 */
public class EnvironmentUtil {
    private static final boolean testServer = new File(Environment.getExternalStorageDirectory(),
            "Smart_System_Environment_Config/Jijia_JJNovel_TestServer").exists();

    public static boolean isTestServer() {
        return testServer;
    }
}
