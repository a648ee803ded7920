/*
 * Runs submitted runnables on the main thread. They are queued under a lock, and one drain is
 * scheduled through both a Handler post and a Choreographer frame callback, which share a single
 * callback object. dispatch appends a task and schedules a drain only when none is pending.
 * drainQueue runs tasks outside the lock and clears the pending flag only after it sees the queue
 * empty while holding the lock, so tasks added during a drain are run by that same drain.
 */
package unnamed;

import android.os.Handler;
import android.view.Choreographer;

import java.util.ArrayList;

public final class ChoreographerDispatcher extends TaskDispatcher {
    public static final LazyValue DEFAULT_VALUE = new LazyValue(DispatcherInitializer.INSTANCE);
    public static final DispatcherProvider EMPTY_FACTORY = new DispatcherProvider(0);
    public final Choreographer choreographer;
    public final Handler handler;
    public final Object lock = new Object();
    public final EventList queue = new EventList();
    /**
     * True from the moment dispatch schedules a drain until drainQueue finds the queue empty; it
     * is read and written only under lock.
     */
    public boolean scheduledTrampolineDispatch;
    public final ChoreographerFrameClock frameClock;
    public final FrameDispatchCallback dispatchCallback;
    public boolean scheduledFrameDispatch;
    public ArrayList toRunOnFrame = new ArrayList();
    public ArrayList spareToRunOnFrame = new ArrayList();

    public ChoreographerDispatcher(Choreographer choreographer, Handler handler) {
        this.choreographer = choreographer;
        this.handler = handler;
        this.dispatchCallback = new FrameDispatchCallback(this);
        this.frameClock = new ChoreographerFrameClock(choreographer, this);
    }

    // runs queued tasks until the queue stays empty
    public static final void drainQueue(ChoreographerDispatcher dispatcher) {
        // Tasks run outside the lock so that other threads can keep enqueuing while a task
        // executes; the check below picks up anything they added.
        boolean pending;
        do {
            Runnable runnable;
            synchronized (dispatcher.lock) {
                runnable = (Runnable) dispatcher.queue.removeFirstOrNull();
            }
            while (runnable != null) {
                runnable.run();
                synchronized (dispatcher.lock) {
                    runnable = (Runnable) dispatcher.queue.removeFirstOrNull();
                }
            }
            // The empty check and the flag reset happen under one lock. A concurrent dispatch
            // either enqueues before the check, so another pass runs it, or sees the flag false
            // and schedules a new drain.
            synchronized (dispatcher.lock) {
                if (dispatcher.queue.isEmpty()) {
                    pending = false;
                    dispatcher.scheduledTrampolineDispatch = false;
                } else {
                    pending = true;
                }
            }
        } while (pending);
    }

    @Override
    public final void dispatch(TaskContext context, Runnable runnable) {
        synchronized (lock) {
            queue.addLast(runnable);
            // Only the first task after an idle period schedules a drain; later tasks just join
            // the queue.
            if (!scheduledTrampolineDispatch) {
                scheduledTrampolineDispatch = true;
                handler.post(dispatchCallback);
                if (!scheduledFrameDispatch) {
                    scheduledFrameDispatch = true;
                    choreographer.postFrameCallback(dispatchCallback);
                }
            }
        }
    }
}
