package task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs BackgroundTasks one after another on a single background thread, in the order they were
 * given, so a later task sees what an earlier one wrote.
 */
public class AsyncExecutor {
    private static volatile AsyncExecutor instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AsyncExecutor");
        thread.setDaemon(true);
        return thread;
    });

    public static AsyncExecutor getInstance() {
        if (instance == null) {
            synchronized (AsyncExecutor.class) {
                if (instance == null) {
                    instance = new AsyncExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(BackgroundTask task) {
        executor.execute(task);
    }
}
