/*
 * Declares an extractor contract of sniff, init, read, seek and release, with getSelf returning
 * this and getCues defaulting to an empty list.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public interface Extractor {
    default Extractor getSelf() {
        return this;
    }

    default List getCues() {
        EmptyMetadata metadata = ImmutableList.EMPTY_METADATA;
        return EmptyList.INSTANCE;
    }

    void init(SurfaceHost output);

    int read(ExtractorInput input, PositionHolder position) throws IOException;

    void release();

    void seek(long position, long time);

    boolean sniff(ExtractorInput input);
}
