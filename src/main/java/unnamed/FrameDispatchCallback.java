/*
 * Runs callbacks queued on a dispatcher, acting both as a frame callback and as a handler
 * Runnable. Each path first drains the dispatcher's queue. The frame path then swaps the pending
 * and executing lists under the lock and runs the swapped-out callbacks outside it, and the
 * Runnable path cancels the frame callback once nothing is pending.
 */
package unnamed;

import android.view.Choreographer;

import java.util.ArrayList;

public final class FrameDispatchCallback implements Choreographer.FrameCallback, Runnable {
     public final ChoreographerDispatcher dispatcher;

    public FrameDispatchCallback(ChoreographerDispatcher dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // Removes the Runnable registration of this object so the handler path does not also run.
        dispatcher.handler.removeCallbacks(this);
        ChoreographerDispatcher.drainQueue(dispatcher);
        ChoreographerDispatcher dispatcher2 = dispatcher;
        ArrayList local;
        synchronized (dispatcher2.lock) {
            if (!dispatcher2.isFrameScheduled) return;
            dispatcher2.isFrameScheduled = false;
            local = dispatcher2.pendingTasks;
            ArrayList present = dispatcher2.executingTasks;
            // Swapping the lists sends callbacks added while these run to a separate list for a
            // later frame.
            dispatcher2.pendingTasks = present;
            dispatcher2.executingTasks = local;
        }
        int size = local.size();
        for (int i = 0; i < size; i++) {
            Choreographer.FrameCallback framec = (Choreographer.FrameCallback) local.get(i);
            framec.doFrame(frameTimeNanos);
        }
        local.clear();
        return;
    }

    @Override
    public final void run() {
        ChoreographerDispatcher.drainQueue(dispatcher);
        ChoreographerDispatcher local2 = dispatcher;
        synchronized (local2.lock) {
            if (!(local2.pendingTasks.isEmpty())) return;
            local2.choreographer.removeFrameCallback(this);
            local2.isFrameScheduled = false;
        }
    }
}
