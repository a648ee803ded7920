/*
 * Holds a header, an item list, an attributes holder and a label, each assigned once in the
 * constructor. The list reference is stored as given, so the caller and the snapshot share it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContentSnapshot {
    public static final int DEFAULT_FLAGS = 0;
    public final ContentHeader header;
    public final List items;
    public final ContainerHolder attributes;
    public final String label;

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    public ContentSnapshot(ContentHeader header, List items, ContainerHolder attributes, String label) {
        this.header = header;
        this.items = items;
        this.attributes = attributes;
        this.label = label;
    }
}
