/*
 * Single comparator class that chooses one of eight comparison functions by the kind number passed
 * at construction. Each kind casts both arguments to the type its function expects.
 */
package unnamed;

import java.util.Comparator;

public final class IndexedComparator implements Comparator {
    public final int kind;

    public IndexedComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Any kind outside 0 to 6 falls to the last function. Arguments of the wrong type for the
        // kind throw ClassCastException.
        return switch (this.kind) {
            case 0 -> yads.if0.a((Integer) a, (Integer) b);
            case 1 -> yads.if0.b((Integer) a, (Integer) b);
            case 2 -> yads.jt.a((yads.jt) a, (yads.jt) b);
            case 3 -> yads.kj0.a((yads.hj0) a, (yads.hj0) b);
            case 4 -> yads.qp3.a((yads.qp3) a, (yads.qp3) b);
            case 5 -> yads.to.a((yads.nx0) a, (yads.nx0) b);
            case 6 -> yads.vo.a((yads.uo) a, (yads.uo) b);
            default -> yads.xp3.a((yads.pp3) a, (yads.pp3) b);
        };
    }
}
