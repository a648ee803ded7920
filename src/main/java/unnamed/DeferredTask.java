/*
 * Runnable that, according to mode, does nothing, calls target.h() or calls target.d().
 */
package unnamed;

public final class DeferredTask implements Runnable {
    public final int mode;
    public final Runnable_Target target;

    public DeferredTask(ParentHolder parent, Runnable_Target c, UnusedParam unused) {
        this.mode = 0;
        this.target = c;
    }

    public DeferredTask(ParentHolder parent, Runnable_Target hk, int i) {
        this.mode = i;
        this.target = hk;
    }

    public final void run() {
        int i = this.mode;
        Runnable_Target hk = this.target;
        // Mode 0, which the first constructor always sets, makes run a no-op; 1 calls h and any
        // other value calls d.
        switch (i) {
            case 0:
                return;
            case 1:
                hk.h();
                return;
            default:
                hk.d();
                return;
        }
    }
}
