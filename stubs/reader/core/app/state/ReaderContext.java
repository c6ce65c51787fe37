// Stand-in for the reader state holder of the Baidu novel SDK, which the code imports renamed into
// reader.core.app.state (not served by any public registry): one per process, holding the reader's
// application object once one is made.
package reader.core.app.state;

import android.content.Context;

import engine.core.app.main.ReaderApplication;

public class ReaderContext {
    private static ReaderContext instance;

    public ReaderApplication application;

    public static synchronized ReaderContext getInstance(Context context) {
        if (instance == null) {
            instance = new ReaderContext();
        }
        return instance;
    }
}
