/*
 * Adapts another iterator by passing each element from next through the subclass's transform,
 * while hasNext and remove go straight to the wrapped iterator.
 */
package unnamed;

import java.util.Iterator;

public abstract class TransformingIterator implements Iterator {

    public final Iterator delegate;

    public TransformingIterator(Iterator iterator) {
        // getClass rejects a null iterator with NullPointerException at construction.
        iterator.getClass();
        this.delegate = iterator;
    }

    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    public final Object next() {
        return transform(this.delegate.next());
    }

    public final void remove() {
        this.delegate.remove();
    }

    public abstract Object transform(Object obj);
}
