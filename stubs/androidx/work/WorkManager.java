// Stand-in for androidx.work WorkManager (not served here): runs enqueued workers on one background thread after their delay, again on retry or period.
package androidx.work;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Requests live only in memory and run on one daemon thread, unlike WorkManager, which persists
 * them in a database.
 */
public class WorkManager {
    private static final String TAG = "WorkManager";
    private static final long RETRY_BACKOFF_MILLIS = 30_000L;
    private static WorkManager instance;

    private final Context context;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "WorkManager");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<WorkRequest, ScheduledFuture<?>> pending = new HashMap<>();
    private final Map<WorkRequest, ListenableWorker> running = new HashMap<>();
    private final Map<String, WorkRequest> unique = new HashMap<>();

    private WorkManager(Context context) {
        this.context = context;
    }

    public static synchronized WorkManager getInstance(Context context) {
        if (instance == null)
            instance = new WorkManager(context.getApplicationContext());
        return instance;
    }

    public synchronized void enqueue(WorkRequest request) {
        schedule(request, request.initialDelayMillis, 0);
    }

    public synchronized void enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        // APPEND acts like REPLACE here, while in WorkManager it queues the new work to run after
        // the existing work.
        enqueueUnique(uniqueWorkName, policy == ExistingWorkPolicy.KEEP, request);
    }

    public synchronized void enqueueUniquePeriodicWork(String uniqueWorkName, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request) {
        enqueueUnique(uniqueWorkName, policy == ExistingPeriodicWorkPolicy.KEEP, request);
    }

    private void enqueueUnique(String name, boolean keep, WorkRequest request) {
        WorkRequest existing = unique.get(name);
        boolean alive = existing != null && (pending.containsKey(existing) || running.containsKey(existing));
        if (alive && keep)
            return;
        if (alive)
            cancel(existing);
        unique.put(name, request);
        enqueue(request);
    }

    public synchronized void cancelUniqueWork(String uniqueWorkName) {
        WorkRequest request = unique.remove(uniqueWorkName);
        if (request != null)
            cancel(request);
    }

    public synchronized void cancelAllWorkByTag(String tag) {
        for (WorkRequest request : new HashMap<>(pending).keySet()) {
            if (request.tags.contains(tag))
                cancel(request);
        }
        for (WorkRequest request : new HashMap<>(running).keySet()) {
            if (request.tags.contains(tag))
                cancel(request);
        }
    }

    private void cancel(WorkRequest request) {
        ScheduledFuture<?> future = pending.remove(request);
        if (future != null)
            future.cancel(false);
        ListenableWorker worker = running.remove(request);
        if (worker != null)
            worker.stop();
    }

    private void schedule(WorkRequest request, long delayMillis, int attempt) {
        pending.put(request, executor.schedule(() -> run(request, attempt), delayMillis, TimeUnit.MILLISECONDS));
    }

    private void run(WorkRequest request, int attempt) {
        ListenableWorker worker;
        synchronized (this) {
            if (pending.remove(request) == null)
                return;
            try {
                worker = request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(context, new WorkerParameters(request.id, request.inputData, request.tags));
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "Could not create worker " + request.workerClass.getName(), e);
                return;
            }
            running.put(request, worker);
        }
        ListenableWorker.Result result;
        try {
            result = worker.run();
        } catch (Throwable e) {
            Log.e(TAG, "Worker " + request.workerClass.getName() + " failed", e);
            result = ListenableWorker.Result.failure();
        }
        synchronized (this) {
            if (running.remove(request) == null)
                return;
            if (result instanceof ListenableWorker.Result.Retry)
                schedule(request, RETRY_BACKOFF_MILLIS << Math.min(attempt, 10), attempt + 1);
            else if (request.intervalMillis > 0)
                schedule(request, request.intervalMillis, 0);
        }
    }
}
