package hooks;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Process-wide hooks, installed once from MyApplication.onCreate. Errors that RxJava cannot hand to
 * a subscriber go to the given handler instead of crashing the process.
 */
public final class GlobalHooks {

    private GlobalHooks() {
    }

    public static void register(Consumer<? super Throwable> errorHandler) {
        RxJavaPlugins.setErrorHandler(errorHandler);
    }
}
