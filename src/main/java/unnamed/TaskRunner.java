/*
 * Coordinates task queues for one shared runner that runs on a cached thread pool. A queue sits in
 * readyQueues while it has future tasks and no active task, and in runningQueues while its active
 * task executes. nextTask moves a due task's queue from ready to running, and completeTask moves
 * it back. nextTask, completeTask and scheduleQueue use the runner's monitor (wait and notify), so
 * callers must hold it; runTask takes it itself. Only one coordinator thread sleeps at a time, and
 * the others wake it or start another run of coordinatorRunnable on the pool.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public final class TaskRunner {

    /**
     * Backed by a pool with no core threads and no upper bound whose idle threads end after 60
     * seconds; its threads are named with the shared prefix plus " TaskRunner".
     */
    public static final TaskRunner INSTANCE;

    public static final Logger LOGGER;

    public final SdkAuthClient backend;
    /**
     * True while a thread is parked in wait() inside nextTask; new work then notifies that thread
     * instead of submitting another coordinator.
     */
    public boolean coordinatorWaiting;
    /**
     * System.nanoTime() deadline of the sleeping coordinator, compared against new minimum delays
     * to decide whether to wake it early.
     */
    public long coordinatorWakeUpAt;
    /**
     * Starts at 10000 and is incremented under the monitor, so each queue name is unique within
     * this runner.
     */
    public int nextQueueId;

    public final ResetRunnableUncalled coordinatorRunnable = new ResetRunnableUncalled(this, 21);

    /**
     * Holds each queue at most once, and only queues with no active task.
     */
    public final ArrayList readyQueues = new ArrayList();

    public final ArrayList runningQueues = new ArrayList();

    static {
        String str = StringBuilderUtils.concat(new StringBuilder(), ThreadUtils.threadNamePrefix, " TaskRunner");
        SdkAuthClient backend = new SdkAuthClient();
        backend.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new NamedThreadFactory(str, true));
        INSTANCE = new TaskRunner(backend);
        Logger logger = Logger.getLogger(TaskRunner.class.getName());
        logger.getClass();
        LOGGER = logger;
    }

    public TaskRunner(SdkAuthClient sdkAuthClient) {
        this.backend = sdkAuthClient;
        this.nextQueueId = 10000;
    }

    /**
     * runOnce executes without the lock. If it throws, the task completes with -1 so it does not
     * repeat, and the throwable is rethrown. Either way the thread name is restored.
     */
    public static final void runTask(TaskRunner taskRunner, TaskBase taskBase) {
        byte[] emptyBytes = ThreadUtils.EMPTY_BYTES;
        Thread currentThread = Thread.currentThread();
        String name = currentThread.getName();
        currentThread.setName(taskBase.name);
        long delay;
        try {
            delay = taskBase.runOnce();
        } catch (Throwable e) {
            synchronized (taskRunner) {
                taskRunner.completeTask(taskBase, -1L);
            }
            currentThread.setName(name);
            throw e;
        }
        synchronized (taskRunner) {
            taskRunner.completeTask(taskBase, delay);
        }
        currentThread.setName(name);
    }

    /**
     * Accepts only the queue's current active task, and the check fails otherwise. A delay of -1,
     * a cancel requested during the run, or a shut-down queue stops the task from being passed
     * back to reportTaskEnd. The queue rejoins readyQueues only if tasks remain.
     */
    public final void completeTask(TaskBase taskBase, long delay) {
        byte[] emptyBytes = ThreadUtils.EMPTY_BYTES;
        TaskQueue taskQueue = taskBase.queue;
        taskQueue.getClass();
        if (taskQueue.activeTask != taskBase) {
            Checks.throwIllegalState("Check failed.");
            return;
        }
        boolean cancelPending = taskQueue.cancelPending;
        taskQueue.cancelPending = false;
        taskQueue.activeTask = null;
        this.runningQueues.remove(taskQueue);
        if (delay != -1 && !cancelPending && !taskQueue.shutdown) {
            taskQueue.reportTaskEnd(taskBase, delay, true);
        }
        if (!taskQueue.futureTasks.isEmpty()) {
            this.readyQueues.add(taskQueue);
        }
    }

    /**
     * Scans the head task of each ready queue, takes the first one that is due and tracks the
     * smallest positive delay. With nothing due and no sleeper, it waits that long and then
     * rescans.
     */
    public final TaskBase nextTask() {
        boolean moreReady;
        byte[] emptyBytes = ThreadUtils.EMPTY_BYTES;
        while (true) {
            ArrayList ready = this.readyQueues;
            if (ready.isEmpty()) {
                return null;
            }
            long now = System.nanoTime();
            int size = ready.size();
            TaskBase taskBase = null;
            long minDelay = Long.MAX_VALUE;
            int i = 0;
            while (true) {
                if (i >= size) {
                    moreReady = false;
                    break;
                }
                Object obj = ready.get(i);
                i++;
                TaskQueue taskQueue = (TaskQueue) obj;
                TaskBase candidate = (TaskBase) taskQueue.futureTasks.get(0);
                // The delay is clamped at zero, so a task 3 ms overdue counts as due, while one 2
                // ms ahead gives 2000000 ns.
                long delay = Math.max(0L, candidate.nextExecuteAt - now);
                if (delay > 0) {
                    minDelay = Math.min(delay, minDelay);
                } else {
                    // A second due task means more work is waiting now, so the scan stops and a
                    // further coordinator is submitted below.
                    if (taskBase != null) {
                        moreReady = true;
                        break;
                    }
                    taskBase = candidate;
                }
            }
            ArrayList running = this.runningQueues;
            if (taskBase != null) {
                byte[] emptyBytes2 = ThreadUtils.EMPTY_BYTES;
                // -1 marks the task as unscheduled, and moving its queue to running keeps other
                // threads from taking a second task from it.
                taskBase.nextExecuteAt = -1L;
                TaskQueue taskQueue = taskBase.queue;
                taskQueue.getClass();
                taskQueue.futureTasks.remove(taskBase);
                ready.remove(taskQueue);
                taskQueue.activeTask = taskBase;
                running.add(taskQueue);
                if (moreReady || (!this.coordinatorWaiting && !ready.isEmpty())) {
                    ResetRunnableUncalled resetRunnable = this.coordinatorRunnable;
                    resetRunnable.getClass();
                    ((ThreadPoolExecutor) this.backend.target).execute(resetRunnable);
                }
                return taskBase;
            }
            // A thread is already sleeping, so it is woken only if the new minimum comes sooner (5
            // ms against 20 ms remaining), and this thread returns null.
            if (this.coordinatorWaiting) {
                if (minDelay < this.coordinatorWakeUpAt - now) {
                    notify();
                }
                return null;
            }
            // nothing is due yet: sleep until the earliest task
            this.coordinatorWaiting = true;
            this.coordinatorWakeUpAt = now + minDelay;
            try {
                // Object.wait needs milliseconds plus extra nanos; 2500000 ns splits into 2 ms and
                // 500000 ns.
                long nanosPerMilli = 1000000;
                long millis = minDelay / nanosPerMilli;
                long nanos = minDelay - (nanosPerMilli * millis);
                if (millis > 0 || minDelay > 0) {
                    wait(millis, (int) nanos);
                }
            } catch (InterruptedException e) {
                // On interrupt, every running and ready queue is cancelled. Iterating backwards
                // lets remove(index) drop emptied ready queues without skipping any.
                for (int index = running.size() - 1; -1 < index; index--) {
                    ((TaskQueue) running.get(index)).cancelAll();
                }
                for (int index = ready.size() - 1; -1 < index; index--) {
                    TaskQueue taskQueue = (TaskQueue) ready.get(index);
                    taskQueue.cancelAll();
                    if (taskQueue.futureTasks.isEmpty()) {
                        ready.remove(index);
                    }
                }
            } finally {
                // Cleared on every exit from the wait, so later calls do not see a sleeping
                // coordinator.
                this.coordinatorWaiting = false;
            }
        }
    }

    /**
     * Re-files a queue after its tasks change. A queue with an active task is left out because
     * completeTask re-adds it. Then the method wakes the sleeper or submits a coordinator.
     */
    public final void scheduleQueue(TaskQueue taskQueue) {
        taskQueue.getClass();
        byte[] emptyBytes = ThreadUtils.EMPTY_BYTES;
        ArrayList ready = this.readyQueues;
        if (taskQueue.activeTask == null) {
            if (!taskQueue.futureTasks.isEmpty()) {
                ready.getClass();
                if (!ready.contains(taskQueue)) {
                    ready.add(taskQueue);
                }
            } else {
                ready.remove(taskQueue);
            }
        }
        if (this.coordinatorWaiting) {
            notify();
            return;
        }
        ResetRunnableUncalled resetRunnable = this.coordinatorRunnable;
        resetRunnable.getClass();
        ((ThreadPoolExecutor) this.backend.target).execute(resetRunnable);
    }

    public final TaskQueue newQueue() {
        int i;
        synchronized (this) {
            i = this.nextQueueId;
            this.nextQueueId = i + 1;
        }
        return new TaskQueue(this, StringUtils.buildName(i, "Q"));
    }
}
