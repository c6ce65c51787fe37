package app.util;

import android.app.Application;

/**
 * The running Application, for helpers that are called without a Context. It is the one the
 * framework records when it starts the process, so it is there from Application.onCreate on.
 */
public class AppGlobals {

    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no Application yet", e);
        }
    }
}
