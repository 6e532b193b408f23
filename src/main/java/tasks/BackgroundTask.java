package tasks;

/**
 * Work for TaskRunner: doInBackground runs on a worker thread, then thenDoUiRelatedWork gets its
 * result on the main thread.
 */
public abstract class BackgroundTask<R, P> {

    protected abstract R doInBackground();

    protected abstract void thenDoUiRelatedWork(R result);
}
