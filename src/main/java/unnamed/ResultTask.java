/*
 * Holds the one-time outcome of a named task and hands it to a single success or failure listener
 * on the main executor. All state is read and written under lock. A listener added after
 * completion is dispatched at once, while one added before is dispatched when setException
 * completes the task. Each add replaces the earlier listener of that kind.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ResultTask {
    /**
     * Shared by every task; every listener dispatch in this class goes through it.
     */
    public static final Executor mainExecutor = ContextCompatHelper.getMainExecutor(AppContext.resolve(null));
    public final Object lock = new Object();
    public ConsentCallback successListener;
    public ConsentCallback failureListener;
    public final String name;
    public RuntimeException exception;
    public Object result;
    public boolean completed = false;

    public ResultTask(String taskName) {
        name = taskName;
    }

    public final String describeTask() {
        // Builds the log prefix, passing the name through TaskLog.truncate with a limit of 15,000.
        return "BsvTask ".concat(Logger4.truncate(15_000, name));
    }

    public final void addOnSuccessListener(ConsentCallback listener) {
        synchronized (lock) {
            successListener = listener;
            // Success needs the task completed with no exception; a task that completed with a
            // failure skips this listener.
            if (completed && exception == null) {
                String taskDescription = describeTask();
                StringBuilder sb = new StringBuilder("addOnSuccessListener execute immediate ");
                Object resultValue = result;
                sb.append(Logger4.truncate(15_000, resultValue == null ? null : resultValue.toString()));
                Logger4.log(taskDescription, sb.toString());
                mainExecutor.execute(new NotifyRunnable(this, 1));
            }
        }
    }

    public final void addOnFailureListener(ConsentCallback listener) {
        synchronized (lock) {
            failureListener = listener;
            if (completed && exception != null) {
                String taskDescription = describeTask();
                StringBuilder sb = new StringBuilder("addOnFailureListener execute immediate ");
                RuntimeException errorException = exception;
                sb.append(Logger4.truncate(15_000, errorException == null ? null : errorException.toString()));
                Logger4.log(taskDescription, sb.toString());
                mainExecutor.execute(new NotifyRunnable(this, 3));
            }
        }
    }

    public final void setException(String message) {
        // Created before the lock is taken, so it is built even when the task has already
        // completed.
        RuntimeException error = new RuntimeException(message);
        synchronized (lock) {
            // Only the first completion counts; later calls return without logging or dispatching.
            if (completed) {
                return;
            }
            completed = true;
            exception = error;
            if (failureListener != null) {
                Logger4.log(describeTask(), "setException execute ".concat(Logger4.truncate(15_000, error.toString())));
                mainExecutor.execute(new NotifyRunnable(this, 0));
            } else {
                Logger4.log(describeTask(), "setException not execute ".concat(Logger4.truncate(15_000, error.toString())));
            }
        }
    }
}
