/*
 * Runnable that holds one deferred call, set up by either constructor. With a dispatcher, index 0
 * calls dispatchOpen and any other index calls dispatchClose for the stored event. Without one, id
 * picks which of the target's four methods receives the stored argument. Both constructors store
 * the same int in id and in index.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final yads.qk0 argument;
    public final int id;
    public final yads.pk0 target;
    public final int index;
    public final yads.Dispatcher dispatcher;
    public final yads.Event event;

    public DispatchRunnable(yads.pk0 eventTarget, yads.qk0 eventPayload, int i) {
        this.id = i;
        this.target = eventTarget;
        this.argument = eventPayload;
        this.index = i;
        this.dispatcher = null;
        this.event = null;
    }

    public DispatchRunnable(yads.Dispatcher dispatcher, yads.Event event, int index) {
        this.id = index;
        this.target = null;
        this.argument = null;
        this.index = index;
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public final void run() {
        // The dispatcher is non-null only when the second constructor was used, so it decides
        // which switch applies.
        if (dispatcher != null) {
            switch (index) {
                case 0:
                    yads.Dispatcher.dispatchOpen(dispatcher, event);
                    return;
                default:
                    yads.Dispatcher.dispatchClose(dispatcher, event);
                    return;
            }
        }
        switch (id) {
            case 0:
                this.target.d(this.argument);
                return;
            case 1:
                this.target.c(this.argument);
                return;
            case 2:
                this.target.a(this.argument);
                return;
            // Any id other than 0, 1 or 2 lands here; for example, 3 or -1 calls b.
            default:
                this.target.b(this.argument);
                return;
        }
    }
}
