/*
 * Keeps recycled byte and char arrays in one shared EventList so callers can reuse them instead of
 * allocating new ones. The recycle methods add an array only while a running size count stays
 * under BufferLimits.MAX_SIZE. The obtain methods take back the most recently added array, or
 * allocate one when the list is empty. Every change to the count and the list happens under the
 * instance's monitor, and the abstract session and transform methods are left to subclasses.
 */
package unnamed;

import java.util.List;

public abstract class BufferPool {
    /**
     * Running size of the cached arrays: chars count at full length and bytes at half, and each
     * obtain method subtracts the same amount its recycle method added.
     */
    public int cachedSize;
    public Object pool;

    /**
     * Both branches create the same empty EventList, so neither n nor bl changes the result, and
     * cachedSize starts at zero.
     */
    public BufferPool(int n, boolean bl) {
        Object object;
        switch (n) {
            case 1: {
                object = new EventList();
                this.pool = object;
                break;
            }
            default: {
                object = new EventList();
                this.pool = object;
            }
        }
    }

    /**
     * Starts the count at the given value without creating a pool list.
     */
    public BufferPool(int cachedSize) {
        this.cachedSize = cachedSize;
    }

    public abstract PointerInputEvent transformSegment(Session session, PointerInputEvent pointerInputEvent);

    public abstract void detachSession(Session session);

    public abstract InsetsResult transformChain(InsetsResult insetsResult, List list);

    public abstract void attachSession(Session session);

    public void recycleBytes(byte[] byArray) {
        // Dereferencing the array makes a null argument fail with NullPointerException before the
        // lock is taken.
        byArray.getClass();
        synchronized (this) {
            int n = this.cachedSize;
            if (byArray.length + n < BufferLimits.MAX_SIZE) {
                // byte buffers are counted at half their length
                this.cachedSize = n + byArray.length / 2;
                EventList eventList = (EventList) this.pool;
                eventList.addLast(byArray);
            }
        }
    }

    public void recycleChars(char[] cArray) {
        // Same null check as recycleBytes; char arrays are counted at their full length.
        cArray.getClass();
        synchronized (this) {
            int n = this.cachedSize;
            if (cArray.length + n < BufferLimits.MAX_SIZE) {
                this.cachedSize = n + cArray.length;
                EventList eventList = (EventList) this.pool;
                eventList.addLast(cArray);
            }
        }
    }

    public byte[] obtainBytes(int n) {
        byte[] byArray;
        synchronized (this) {
            EventList eventList = (EventList) this.pool;
            boolean empty = eventList.isEmpty();
            byArray = null;
            // Takes the last array added, so the pool works as a stack. The cached array is
            // returned whatever its length; n only sizes a fresh array when the pool is empty.
            // Example: recycling a 64-byte array adds 32 to the count, and taking it back here
            // subtracts 32.
            byte[] cached = (byte[]) (empty ? null : eventList.removeLast());
            if (cached != null) {
                this.cachedSize -= cached.length / 2;
                byArray = cached;
            }
        }
        if (byArray == null) {
            return new byte[n];
        }
        return byArray;
    }

    public char[] obtainChars(int n) {
        char[] cArray;
        synchronized (this) {
            EventList eventList = (EventList) this.pool;
            boolean empty = eventList.isEmpty();
            cArray = null;
            char[] cached = (char[]) (empty ? null : eventList.removeLast());
            if (cached != null) {
                this.cachedSize -= cached.length;
                cArray = cached;
            }
        }
        if (cArray == null) {
            return new char[n];
        }
        return cArray;
    }
}
