/*
 * Ties a CompositionDriver and a set of waiters to lifecycle events. Create launches a CreateTask
 * in the scope, start releases queued waiters and unpauses the driver, stop pauses the driver and
 * destroy cancels it. paused is shared with the driver and is always changed under its stateLock.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class LifecycleCoroutineObserver implements LifecycleObserverCallback {

    public final TaskScope coroutineScope;
    /**
     * May be null; then ON_START only unpauses the driver.
     */
    public final LatchHolder callbacks;
    public final CompositionDriver viewModelHolder;
    public final ServiceHolder contextProvider;
    public final View view;

    public LifecycleCoroutineObserver(TaskScope coroutineScope,
                                      LatchHolder callbacks,
                                      CompositionDriver lazy,
                                      ServiceHolder contextProvider,
                                      View view) {
        this.coroutineScope = coroutineScope;
        this.callbacks = callbacks;
        this.viewModelHolder = lazy;
        this.contextProvider = contextProvider;
        this.view = view;
    }

    @Override
    public final void onStateChanged(LifecycleHost source, LifecycleEvent event) {
        Resumable waiter = null;
        switch (event) {
            case ON_CREATE: {
                TaskScope scope = this.coroutineScope;
                ViewBindings.launch(scope, null, StartMode.UNDISPATCHED,
                        new CreateTask(this.contextProvider, this.viewModelHolder, source, this, this.view, null), 1);
                return;
            }
            case ON_START: {
                LatchHolder callbackHolder = this.callbacks;
                if (callbackHolder != null) {
                    RadarBitmapTree callbacks2 = (RadarBitmapTree) callbackHolder.latch;
                    synchronized (callbacks2.state) {
                        boolean z = false;
                        synchronized (callbacks2.state) {
                            z = callbacks2.changed;
                        }
                        // While changed is true, later starts skip the release, so each batch of
                        // waiters is resumed once.
                        if (!z) {
                            // Swap the lists so new waiters go to a fresh list while the old ones are resumed.
                            ArrayList old = (ArrayList) callbacks2.items;
                            callbacks2.items = (ArrayList) callbacks2.scratch;
                            callbacks2.scratch = old;
                            callbacks2.changed = true;
                            int size = old.size();
                            for (int i = 0; i < size; i++) {
                                ((Awaiter) old.get(i)).resumeWith(VoidResult.INSTANCE);
                            }
                            // Cleared after resuming so the emptied list can serve as scratch at
                            // the next swap.
                            old.clear();
                        }
                    }
                }
                CompositionDriver lazy = this.viewModelHolder;
                synchronized (lazy.stateLock) {
                    if (lazy.paused) {
                        lazy.paused = false;
                        // The resume handle is taken under stateLock but resumed below, outside
                        // it, so the resumed work never runs while the lock is held.
                        waiter = lazy.takeResumeHandle();
                    }
                }
                if (waiter != null) {
                    ((ResumableTask) waiter).resumeWith(VoidResult.INSTANCE);
                    break;
                }
                break;
            }
            case ON_STOP: {
                CompositionDriver lazy = this.viewModelHolder;
                synchronized (lazy.stateLock) {
                    // Set under the same lock that ON_START reads it with, so a stop and a start
                    // cannot interleave halfway.
                    lazy.paused = true;
                    return;
                }
            }
            case ON_DESTROY:
                this.viewModelHolder.cancel();
                return;
            // Pause, resume and any-event need no action.
            case ON_PAUSE:
            case ON_RESUME:
            case ON_ANY:
                break;
            default:
                // Any other event value is unexpected and is reported through
                // Assertions.failUnexpected.
                Assertions.failUnexpected();
                return;
        }
    }
}
