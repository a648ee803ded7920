/*
 * Scheduled task whose execute forwards to onExecute on the target it was built with.
 */
package unnamed;

public final class ForwardingRunnable extends ScheduledTask {
    public final TaskTarget target;

    public ForwardingRunnable(TaskTarget target) {
        this.target = target;
    }

    @Override
    public final void execute() {
        this.target.onExecute();
    }
}
