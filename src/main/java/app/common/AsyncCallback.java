/*
 * Runnable callback that carries one argument: setArgument stores the value and run passes it to
 * call. The static helpers either post the callback to a Handler or run it at once on the calling
 * thread.
 */
package app.common;

import android.os.Handler;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;

public abstract class AsyncCallback<T> implements Runnable {
    protected T argument;

    public static <T> void postCallback(@Nullable Handler handler, @Nullable AsyncCallback<T> callback, @Nullable T result) {
        if (handler != null && callback != null) {
            // The argument is stored on the instance before posting, so posting the same callback
            // twice before it runs leaves only the later value.
            handler.post(callback.setArgument(result));
        }
    }

    public static <T> void callAll(@Nullable List<AsyncCallback<T>> callbacks,
                                    @Nullable T result) {
        if (!CommonUtils.isCollectionEmpty(callbacks)) {
            // 遍历副本
            List<AsyncCallback<T>> items = new ArrayList<>(callbacks);
            for (int i = 0; i < items.size(); i++) {
                invoke(items.get(i), result);
            }
            items.clear();
        }
    }

    public static <T> void invoke(@Nullable AsyncCallback<T> callback, @Nullable T result) {
        if (callback != null) {
            // Runs synchronously on the caller's thread, so callers must already be on the main
            // thread that call expects.
            callback.setArgument(result).run();
        }
    }

    public AsyncCallback<T> setArgument(T data) {
        this.argument = data;
        return this;
    }

    @Override
    public void run() {
        this.call(argument);
    }

    @MainThread
    public abstract void call(@Nullable T t);
}
