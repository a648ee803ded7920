/*
 * Iterable over a source sequence that creates a new MappingIterator on each call, starting at
 * startIndex and applying mapper, so it can be iterated more than once.
 */
package unnamed;

import java.util.Iterator;

public final class MappingIterable implements Iterable, LineSource {
    public final int startIndex;
    public final SourceSequence source;
    public final Mapper mapper;

    public MappingIterable(SourceSequence sequenceStorage, int startIndex, SequenceOrigin sequenceLoader, Mapper sourceMapper) {
        this.source = sequenceStorage;
        this.startIndex = startIndex;
        this.mapper = sourceMapper;
    }

    @Override
    public final Iterator iterator() {
        return new MappingIterator(source, this.startIndex, null, this.mapper);
    }
}
