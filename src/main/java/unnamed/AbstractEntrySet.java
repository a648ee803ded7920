/*
 * Abstract set whose size comes from a computeSize hook that subclasses supply; AbstractSet builds
 * its other read operations on top of iterator.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class AbstractEntrySet extends AbstractSet
        implements Set, SortedSetMarker {

    public AbstractEntrySet() {
    }

    @Override
    public final int size() {
        return computeSize();
    }

    public abstract int computeSize();

    public AbstractEntrySet(int i) {
    }
}
