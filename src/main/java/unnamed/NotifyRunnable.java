package unnamed;

// Hands a finished ResultTask to its listener on the main thread: 0 and 3 the failure, 1 and 2 the result.
public final class NotifyRunnable implements Runnable {
    public final ResultTask task;
    public final int kind;

    public NotifyRunnable(ResultTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if ((kind == 0) || (kind == 3)) {
            if (task.failureListener != null)
                task.failureListener.onFailure(task.exception);
        } else if (task.successListener != null) {
            task.successListener.onSuccess(task.result);
        }
    }
}
