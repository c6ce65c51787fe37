/*
 * Delayed retry: calls preload with one fewer retry, so preload(1) retries at most once.
 */
package app.braroza;

class RetryTask implements Runnable {
    final PreloadCallback callback;

    RetryTask(PreloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.helper.preload(callback.retryCount - 1);
    }
}
