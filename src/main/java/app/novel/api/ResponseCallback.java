/*
 * Carries a request's outcome from a worker thread to the main thread. The setters fill in the
 * state and return this for chaining; when the Handler executes run, it calls onSuccess or
 * onError.
 */
package app.novel.api;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import app.novel.model.ErrorCode;

public class ResponseCallback<T> implements Runnable {
    private boolean success;
    private ErrorCode error;
    private T data;

    public ResponseCallback<T> setError(ErrorCode error) {
        this.error = error;
        return this;
    }

    public ResponseCallback<T> setData(T data) {
        this.data = data;
        return this;
    }

    public ResponseCallback<T> setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    @Override
    public void run() {
        // Only the success flag is checked. Error or data left over from an earlier use of the
        // same instance is ignored by the branch that is not taken.
        if (success) {
            onSuccess(this.data);
        } else {
            onError(this.error);
        }
    }

    /**
     * Subclasses override this; the base implementation throws.
     */
    @MainThread
    protected void onSuccess(@NonNull T data) {
        throw null;
    }

    @MainThread
    protected void onError(ErrorCode error) {

    }
}
