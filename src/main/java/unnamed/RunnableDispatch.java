/*
 * Runnable that calls one of two methods on a fixed target when run.
 */
package unnamed;

public final class RunnableDispatch implements Runnable {
    public final yads.qq2 target;
    public final int type;

    public RunnableDispatch(yads.qq2 target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final void run() {
        // Type 0 calls target.a(); every other value calls target.b().
        int i = this.type;
        yads.qq2 target = this.target;
        switch (i) {
            case 0:
                target.a();
                return;
            default:
                target.b();
                return;
        }
    }
}
