/*
 * Tracks one task's link to its owner together with its cancel handle, flags, parameters, output
 * and callback. dispatch routes results to the owner. After release, isCancellable is false and
 * dispatch always returns IGNORED.
 */
package unnamed;

public final class TaskController {
    public CancelToken cancelHandle;
    public CompletableHolder owner;
    public int flags;
    public ReadSet parameters;
    public Output output;
    public FoldOperation callback;
    public int mode;

    public TaskController(CompletableHolder owner) {
        this.owner = owner;
    }

    public final boolean isCancellable() {
        if (owner != null) {
            CancelToken handle = cancelHandle;
            return (handle != null ? handle.isActive() : false);
        }
        return false;
    }

    public final void setFlag(boolean isCompleted) {
        int flags = this.flags;
        // Bit 32 is set for true and cleared for false, and all other bits stay the same; for
        // example, flags 1 becomes 33 or stays 1.
        int value = isCompleted ? flags | 32 : flags & -33;
        this.flags = value;
    }

    public final HandleResult dispatch(Object result) {
        HandleResult handleResult;
        if (this.owner != null) {
            handleResult = this.owner.process(this, result);
            // A null answer from the owner is treated as having no owner, so the result is
            // IGNORED.
            if (handleResult != null) {
                return handleResult;
            }
        }
        handleResult = HandleResult.IGNORED;
        return handleResult;
    }

    public final void release() {
        if (owner != null) {
            // The owner is marked before the references are cleared. The getClass call throws if
            // the listener is null.
            owner.released = true;
            owner.listener.getClass();
        }

        owner = null;
        parameters = null;
        output = null;
        callback = null;
    }
}
