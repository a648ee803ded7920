/*
 * Chooses an iterator by kind: 0 wraps the ActionTask payload array as a list, 1 walks a
 * ChainedSource, and any other value iterates an IndexedElementDescriptor. The source must match
 * its kind, or the cast throws.
 */
package unnamed;

import java.util.Iterator;

public final class MultiIterable2 implements Iterable, LineSource {
    public final int kind;
    public final Object source;

    public MultiIterable2(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override public Iterator iterator() {
        switch (kind) {
            case 0:
                return new ListIteratorAdapter(ObserverHolder.asList((Object[]) ((ActionTask) source).payload));
            case 1:
                ChainedSource chain = (ChainedSource) source;
                return new ChainedIterator(chain);
            default:
                return new ArrayIterator((IndexedElementDescriptor) source);
        }
    }

}
