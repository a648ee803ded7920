// Stand-in for androidx.work ListenableWorker (not served here): the base of a unit of background work and its Result.
package androidx.work;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Set;
import java.util.UUID;

/**
 * Work starts through a package-private run method that returns its Result synchronously, unlike
 * WorkManager's public startWork, which returns a ListenableFuture and is called on the main
 * thread.
 */
public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters params;
    private volatile boolean stopped;

    public ListenableWorker(Context appContext, WorkerParameters params) {
        this.appContext = appContext;
        this.params = params;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final UUID getId() {
        return params.getId();
    }

    public final Data getInputData() {
        return params.getInputData();
    }

    public final Set<String> getTags() {
        return params.getTags();
    }

    public final boolean isStopped() {
        return stopped;
    }

    public void onStopped() {
    }

    /** The notification to run as foreground work; a worker that runs in the foreground overrides it. */
    public ListenableFuture<ForegroundInfo> getForegroundInfoAsync() {
        SettableFuture<ForegroundInfo> future = SettableFuture.create();
        future.setException(new IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for getForegroundInfoAsync()"));
        return future;
    }

    final void stop() {
        stopped = true;
        onStopped();
    }

    /** Runs the work on the calling thread. */
    abstract Result run();

    public abstract static class Result {
        Result() {
        }

        public static Result success() {
            return new Success();
        }

        public static Result failure() {
            return new Failure();
        }

        public static Result retry() {
            return new Retry();
        }

        public static final class Success extends Result {
            @Override
            public String toString() {
                return "Success";
            }
        }

        public static final class Failure extends Result {
            @Override
            public String toString() {
                return "Failure";
            }
        }

        public static final class Retry extends Result {
            @Override
            public String toString() {
                return "Retry";
            }
        }
    }
}
