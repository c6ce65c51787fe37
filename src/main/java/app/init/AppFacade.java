/*
 * Static access point: any application yields the one shared SharedState, and isEnabled returns
 * false for every context.
 */
package app.init;

import android.app.Application;
import android.content.Context;

public final class AppFacade {

    public static SharedState getInstance(Application application) {
        return SharedState.INSTANCE;
    }

    public static boolean isEnabled(Context context) {
        return false;
    }
}
