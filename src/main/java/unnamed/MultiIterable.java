/*
 * Adapts one of several source kinds into an Iterator, chosen by the integer kind fixed at
 * construction.
 */
package unnamed;

import java.util.Iterator;

public final class MultiIterable implements ElementSource {
    public final int kind;

    public final Object source;

    public MultiIterable(Object source, int sourceKind) {
        this.kind = sourceKind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        int kind = this.kind;
        Object source = this.source;
        // Kind 0 expects an Object array, 1 an Iterable, 2 a FoldOperation, 3 an Iterator returned
        // as is so every call shares it, and any other kind a CharSequence.
        switch (kind) {
            case 0:
                Object[] array = (Object[]) source;
                return new ArrayIterator(array);
            case 1:
                return ((Iterable) source).iterator();
            case 2:
                return PreferenceUtils.iteratorOf((FoldOperation) source);
            case 3:
                return (Iterator) source;
            default:
                return new LineIterator((CharSequence) source);
        }
    }
}
