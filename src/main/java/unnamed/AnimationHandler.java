/*
 * Holds the state of one animation driver: the Timer2 that owns it, a listener slot, a callback
 * list, a CallbackMap, two action objects bound back to this handler, a running flag and a speed
 * factor. A static ThreadLocal can hold one handler per thread.
 */
package unnamed;

import java.util.ArrayList;

public final class AnimationHandler {
    public static final ThreadLocal CURRENT_HANDLER = new ThreadLocal();
    public Timer2 listener;
    public final DeferredAction delayedRunnable;
    public final ArrayList callbacks = new ArrayList<>();
    public final CallbackMap pendingLock = new CallbackMap(0);
    public final TypedWrapper frameRunnable = new TypedWrapper(this, 8);
    public boolean running = false;
    public float speed = 1.0f;

    public AnimationHandler(Timer2 timer2) {
        this.delayedRunnable = new DeferredAction(this, 4);
        this.owner = timer2;
    }

    public final Timer2 owner;
}
