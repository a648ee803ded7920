/*
 * Compares Comparable values in natural order for id 0 and in reverse for any other id, exposed as
 * two shared instances. reversed returns the opposite shared instance, which avoids wrapping a new
 * comparator.
 */
package unnamed;

import java.util.Comparator;

public final class OrderComparator2 implements Comparator {
    public static final OrderComparator2 ASCENDING = new OrderComparator2(0);
    public static final OrderComparator2 DESCENDING = new OrderComparator2(1);
    public final int id;

    public OrderComparator2(int id) {
        this.id = id;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Comparable obj3 = (Comparable) obj;
                Comparable that = (Comparable) obj2;
                // The getClass calls make a null argument throw NullPointerException before
                // compareTo runs.
                obj3.getClass();
                that.getClass();
                return obj3.compareTo(that);
            default:
                Comparable temp = (Comparable) obj;
                Comparable that2 = (Comparable) obj2;
                temp.getClass();
                that2.getClass();
                // The arguments are swapped, so compare(1, 2) is positive and larger values sort
                // first.
                return that2.compareTo(temp);
        }
    }

    @Override // java.util.Comparator
    public final Comparator reversed() {
        switch (this.id) {
            case 0:
                return DESCENDING;
            default:
                return ASCENDING;
        }
    }
}
