package task;

/**
 * A piece of work for AsyncExecutor. doInBackground runs on the executor's thread.
 */
public abstract class BackgroundTask implements Runnable {

    protected abstract void doInBackground();

    @Override
    public final void run() {
        doInBackground();
    }
}
