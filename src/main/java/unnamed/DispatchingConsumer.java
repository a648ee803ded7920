/*
 * Routes one received object to one of four static kb0 methods, chosen by the type fixed at
 * construction, passing the stored target and position along with the object cast to af.
 */
package unnamed;

public final class DispatchingConsumer implements yads.ng1 {
    public final int type;
    public final yads.ye target;
    public final int position;

    public DispatchingConsumer(yads.ye target, int position, int type) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                yads.kb0.d(this.target, this.position, (yads.af) obj);
                return;
            case 1:
                yads.kb0.b(this.target, this.position, (yads.af) obj);
                return;
            case 2:
                yads.kb0.a(this.target, this.position, (yads.af) obj);
                return;
            // Any type other than 0, 1 or 2 lands here, so every int value maps to some call.
            default:
                yads.kb0.c(this.target, this.position, (yads.af) obj);
                return;
        }
    }
}
