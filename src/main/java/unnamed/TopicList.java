/*
 * Wraps a required non-null list of topics and compares lists without regard to order. Two
 * instances are equal when their lists have the same size and contain the same set of elements.
 * The hash is built from that set so that it agrees with equals.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class TopicList {
    public final List topics;

    public TopicList(List list) {
        Objects.requireNonNull(list);
        this.topics = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopicList)) {
            return false;
        }
        List list = this.topics;
        // Because the size check runs before the set comparison, [a, a, b] equals [a, b, b] (same
        // size, same set), but [a, b] does not equal [a, a, b].
        if (list.size() != ((TopicList) obj).topics.size()) {
            return false;
        }
        return new HashSet((Collection) list).equals(new HashSet((Collection) ((TopicList) obj).topics));
    }

    // Order-independent, matching equals.
    public final int hashCode() {
        return Objects.hash(new HashSet((Collection) this.topics));
    }

    public final String toString() {
        return "Topics=" + this.topics;
    }
}
