/*
 * Immutable list of groups copied from a given list at construction.
 */
package unnamed;

import java.util.List;

public final class TrackGroupList {

    public static final int DEFAULT_FLAG;

    public final ImmutableList groups;

    static {
        int c = 0;
        DEFAULT_FLAG = c;
        ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
        new TrackGroupList(EmptyList.INSTANCE);
        AudioUtil.keyFor(c);
        AudioUtil.keyFor(1);
    }

    public TrackGroupList(List list) {
        this.groups = ImmutableList.copyOf(list);
    }
}
