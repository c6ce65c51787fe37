package handlers;

import com.smart.app.jijia.novel.DebugLogUtil;

import io.reactivex.functions.Consumer;

/**
 * The handlers that GlobalHooks installs by default: undeliverable RxJava errors are logged.
 */
public final class DefaultHandlers {

    private DefaultHandlers() {
    }

    public static Consumer<Throwable> create() {
        return throwable -> DebugLogUtil.debug("DefaultHandlers", "undeliverable error: " + throwable);
    }
}
