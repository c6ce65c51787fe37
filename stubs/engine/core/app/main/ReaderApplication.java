// Stand-in for the application object of the Baidu novel SDK's reader, which the code imports
// renamed into engine.core.app.main (not served by any public registry). It keeps the display
// options and key bindings it is given; there is no engine to apply them.
package engine.core.app.main;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ReaderApplication {
    public final DisplayOptions displayOptions = new DisplayOptions();
    private final Map<String, String> keyBindings = new HashMap<>();

    public ReaderApplication(Context context) {
    }

    public void bindKey(int keyCode, boolean longPress, String action) {
        keyBindings.put(keyCode + (longPress ? "<<" : ""), action);
    }

    public static class DisplayOptions {
        public final StringOption screenMode = new StringOption();
    }

    public static class StringOption {
        private String value = "";

        public void setValue(String value) {
            this.value = value;
        }
    }
}
