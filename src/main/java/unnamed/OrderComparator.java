/*
 * Compares placed-node entries with a caller-supplied comparator first and falls back to
 * tie-breakers. variant selects the rule: 0 breaks ties by zIndex and then placeOrder, while any
 * other value requires delegate to be an OrderComparator and breaks ties by OrderedNode.order.
 */
package unnamed;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    public final int variant;
    public final Comparator delegate;

    public OrderComparator(Comparator comparator, int i) {
        this.variant = i;
        this.delegate = comparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.variant) {
            case 0:
                int result = this.delegate.compare(first, second);
                if (result != 0) {
                    return result;
                }
                LayoutTreeNode firstNode = ((OrderedNode) first).node;
                LayoutTreeNode secondNode = ((OrderedNode) second).node;
                float firstZ = firstNode.layout.placeable.zIndex;
                float secondZ = secondNode.layout.placeable.zIndex;
                // zIndex 1 against 2 gives a negative result; equal zIndex values fall through to
                // placeOrder.
                return firstZ == secondZ ? Equality.compareValues(firstNode.placeOrder(), secondNode.placeOrder()) : Float.compare(firstZ, secondZ);
            default:
                // The cast fails unless delegate is itself an OrderComparator.
                int fallback = ((OrderComparator) this.delegate).compare(first, second);
                return fallback != 0 ? fallback : ComparisonUtils.compareComparables(Integer.valueOf(((OrderedNode) first).order), Integer.valueOf(((OrderedNode) second).order));
        }
    }
}
