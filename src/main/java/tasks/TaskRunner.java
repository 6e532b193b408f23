/*
 * Runs BackgroundTask work in submission order on one shared worker thread and returns each result
 * to the main thread.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs BackgroundTasks one after another on a worker thread. */
public class TaskRunner {
    private static final TaskRunner instance = new TaskRunner();

    /**
     * With one thread, a slow task delays every task queued after it.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    public static TaskRunner getInstance() {
        return instance;
    }

    public <R> void execute(BackgroundTask<R, ?> task) {
        executor.execute(() -> {
            R result = task.doInBackground();
            // thenDoUiRelatedWork runs only after doInBackground has returned.
            new Handler(Looper.getMainLooper()).post(() -> task.thenDoUiRelatedWork(result));
        });
    }
}
