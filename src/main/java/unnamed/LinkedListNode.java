/*
 * Node of a lock-free doubly linked list whose next and prev links are read and changed through
 * Unsafe at offsets found once in the static block. A next value is null while the node is still
 * open at the tail, a successor node, or ThrowableUtil.marker once closed; getNextOrNull maps the
 * marker to null. Subclasses decide when a node counts as removed, and removeFromList splices such
 * nodes out by linking the nearest alive predecessor to a following node. All link changes use
 * compare-and-swap loops or volatile writes, so several threads may call these methods at once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class LinkedListNode {
    /**
     * Each updater is only null-checked through getClass before an access; the actual reads and
     * writes use Unsafe with the matching offset.
     */
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LinkedListNode.class, Object.class, "_next$volatile");
    public static final long nextOffset;
    public static final AtomicReferenceFieldUpdater prevUpdater;
    public static final long prevOffset;

    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    static {
        try {
            nextOffset = UnsafeAccess.unsafe.objectFieldOffset(LinkedListNode.class.getDeclaredField("_next$volatile"));
            prevUpdater = AtomicReferenceFieldUpdater.newUpdater(LinkedListNode.class, Object.class, "_prev$volatile");
            prevOffset = UnsafeAccess.unsafe.objectFieldOffset(LinkedListNode.class.getDeclaredField("_prev$volatile"));
        } catch (Throwable thrown) {
            // If a field lookup fails, class initialization fails and rethrows the original
            // throwable unchecked.
            throw sneakyThrow(thrown);
        }
    }

    public LinkedListNode(ListSegment prev) {
        this._prev$volatile = prev;
    }

    /**
     * After this volatile write, findPrevAlive called on this node returns null.
     */
    public final void clearPrev() {
        prevUpdater.getClass();
        UnsafeAccess.unsafe.putObjectVolatile(this, prevOffset, null);
    }

    /**
     * Follows prev links past removed nodes: with A, then removed B, then C, calling it on C
     * returns A. It returns null when the chain runs out.
     */
    public final LinkedListNode findPrevAlive() {
        LinkedListNode prevRaw = getPrevRaw();
        while (prevRaw != null && prevRaw.isRemoved()) {
            prevUpdater.getClass();
            prevRaw = (LinkedListNode) UnsafeAccess.unsafe.getObjectVolatile(prevRaw, prevOffset);
        }
        return prevRaw;
    }

    public final LinkedListNode getNextOrNull() {
        Object nextRaw = getNextRaw();
        if (nextRaw == ThrowableUtil.marker) {
            return null;
        }
        return (LinkedListNode) nextRaw;
    }

    public final Object getNextRaw() {
        nextUpdater.getClass();
        return UnsafeAccess.unsafe.getObjectVolatile(this, nextOffset);
    }

    public final LinkedListNode getPrevRaw() {
        prevUpdater.getClass();
        return (LinkedListNode) UnsafeAccess.unsafe.getObjectVolatile(this, prevOffset);
    }

    public abstract boolean isRemoved();

    /**
     * Closes the tail by swapping null for the marker. A failed swap that still rereads null was
     * spurious, so it retries. Any non-null next, whether a successor or an earlier marker,
     * returns false, and once it succeeds setNextIfNull can no longer append.
     */
    public final boolean tryMarkNext() {
        while (true) {
            nextUpdater.getClass();
            if (UnsafeAccess.unsafe.compareAndSwapObject(this, nextOffset, null, ThrowableUtil.marker)) {
                return true;
            }
            if (UnsafeAccess.unsafe.getObjectVolatile(this, nextOffset) != null) {
                return false;
            }
        }
    }

    public final void removeFromList() {
        LinkedListNode following;
        // A node with no successor, whether the tail or closed, is left in place.
        LinkedListNode next = getNextOrNull();
        if (next == null) {
            return;
        }
        outer:
        while (true) {
            LinkedListNode prevAlive = findPrevAlive();
            LinkedListNode firstNext = getNextOrNull();
            // Throws NullPointerException if the successor vanished since the first check.
            firstNext.getClass();
            LinkedListNode node = firstNext;
            // Skip removed successors to find the one whose prev link is updated.
            while (node.isRemoved() && (following = node.getNextOrNull()) != null) {
                node = following;
            }
            while (true) {
                prevUpdater.getClass();
                // The swap keeps a null prev as null and otherwise replaces it with prevAlive, so
                // a cleared prev stays cleared. With A, then removed B, then C, C's prev becomes A
                // and A's next becomes C. A failed swap rereads prev and tries again.
                Object objectVolatile = UnsafeAccess.unsafe.getObjectVolatile(node, prevOffset);
                LinkedListNode newPrev = null;
                if (objectVolatile != null) {
                    newPrev = prevAlive;
                }
                if (UnsafeAccess.unsafe.compareAndSwapObject(node, prevOffset, objectVolatile, newPrev)) {
                    if (prevAlive != null) {
                        nextUpdater.getClass();
                        UnsafeAccess.unsafe.putObjectVolatile(prevAlive, nextOffset, node);
                    }
                    // Retry while either neighbour was removed concurrently.
                    if (node.isRemoved() && node.getNextOrNull() != null
                            || prevAlive != null && prevAlive.isRemoved()) {
                        continue outer;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Appends only while next is still null; a successor or the marker makes it return false, and
     * a spurious swap failure is retried.
     */
    public final boolean setNextIfNull(ListSegment next) {
        while (true) {
            nextUpdater.getClass();
            if (UnsafeAccess.unsafe.compareAndSwapObject(this, nextOffset, null, next)) {
                return true;
            }
            if (UnsafeAccess.unsafe.getObjectVolatile(this, nextOffset) != null) {
                return false;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
