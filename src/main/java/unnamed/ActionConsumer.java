/*
 * Forwards each received object to one of nine static methods on yads.ao0, chosen by the kind
 * fixed at construction, with the stored target always passed first. Kinds 0 to 5 go to d through
 * i, 6 to a, 7 to b, and every other value, negatives included, to c.
 */
package unnamed;

public final class ActionConsumer implements yads.ng1 {
    public final int kind;
    public final yads.df2 target;

    public ActionConsumer(yads.df2 target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // yads.ng1
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Every branch casts the argument to yads.nf2, so an object of any other type
                // throws ClassCastException whatever the kind.
                yads.ao0.d(this.target, (yads.nf2) obj);
                return;
            case 1:
                yads.ao0.e(this.target, (yads.nf2) obj);
                return;
            case 2:
                yads.ao0.f(this.target, (yads.nf2) obj);
                return;
            case 3:
                yads.ao0.g(this.target, (yads.nf2) obj);
                return;
            case 4:
                yads.ao0.h(this.target, (yads.nf2) obj);
                return;
            case 5:
                yads.ao0.i(this.target, (yads.nf2) obj);
                return;
            case 6:
                yads.ao0.a(this.target, (yads.nf2) obj);
                return;
            case 7:
                yads.ao0.b(this.target, (yads.nf2) obj);
                return;
            default:
                yads.ao0.c(this.target, (yads.nf2) obj);
                return;
        }
    }
}
