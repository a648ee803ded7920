/*
 * Process-wide lifecycle owner that counts started activities and drives one shared
 * LifecycleRegistry. Only the 0-to-1 transition of the started count acts. The very first one
 * sends ON_RESUME directly; each later one removes the delayed pause task from the handler.
 * `handler` must be assigned before any later start, or that call throws NullPointerException.
 */
package unnamed;

import android.os.Handler;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    public static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();

    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    public boolean firstResume = true;
    public boolean stopPending = true;

    public int resumedCount = 0;
    public int startedCount = 0;
    public final DeferredAction delayedPauseTask = new DeferredAction(this, 28);
    public final ObservableHolder initTask = new ObservableHolder(this, 15);
    public Handler handler;

    public final void activityStarted() {
        // For example, with two activities started, only the first increment (to 1) reaches the
        // branch.
        if (++startedCount == 1) {
            // the first start resumes at once; later ones cancel the pending delayed task
            if (firstResume) {
                registry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
                firstResume = false;
            } else {
                handler.removeCallbacks(delayedPauseTask);
            }
        }
    }

    @Override
    public final Lifecycle getLifecycle() {
        return registry;
    }
}
