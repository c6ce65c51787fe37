/*
 * A logging sink with two levels, each given a tag, a message and a throwable; Default sends debug
 * to Log.d and warn to Log.w.
 */
package app.json;

import android.util.Log;

/**
 * Where Logger writes; Default writes to logcat.
 */
public interface LogDelegate {

    void debug(String tag, String msg, Throwable e);

    void warn(String tag, String msg, Throwable e);

    class Default implements LogDelegate {
        @Override
        public void debug(String tag, String msg, Throwable e) {
            Log.d(tag, msg, e);
        }

        @Override
        public void warn(String tag, String msg, Throwable e) {
            Log.w(tag, msg, e);
        }
    }
}
