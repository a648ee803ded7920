package unnamed;

public final class DispatchRunnable implements Runnable {
    public final yads.qk0 argument;
    public final int id;
    public final yads.pk0 target;

    public DispatchRunnable(yads.pk0 eventTarget, yads.qk0 eventPayload, int i) {
        this.id = i;
        this.target = eventTarget;
        this.argument = eventPayload;
    }

    @Override
    public final void run() {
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
            default:
                this.target.b(this.argument);
                return;
        }
    }
}
