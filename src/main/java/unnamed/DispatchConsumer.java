/*
 * A callback that casts its result to nf2 and passes it, with the stored target and index, to one
 * of two static ao0 routines chosen by mode: 0 selects a, and any other value selects b.
 */
package unnamed;

import yads.ao0;
import yads.df2;
import yads.nf2;
import yads.ng1;

public final class DispatchConsumer implements ng1 {
    public final int mode;
    public final df2 target;
    public final int index;

    public DispatchConsumer(df2 target, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    @Override public final void invoke(Object result) {
        int mode = this.mode;
        int index = this.index;
        df2 target = this.target;
        nf2 next = (nf2) result;
        switch (mode) {
            case 0:
                ao0.a(target, index, next);
                break;
            default:
                ao0.b(target, index, next);
                break;
        }
    }
}
