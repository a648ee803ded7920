/*
 * Queue of recycled pool entries. recycle clears an entry's value and owner before offering it,
 * and it is synchronized on this queue.
 */
package unnamed;

import java.util.ArrayDeque;

public final class PoolEntryQueue {

    public final ArrayDeque entries;

    /**
     * Mode 1 uses the default ArrayDeque, and any other value passes 0 as the initial capacity.
     */
    public PoolEntryQueue(int i) {
        switch (i) {
            case 1:
                this.entries = new ArrayDeque();
                return;
            default:
                this.entries = new ArrayDeque(0);
                return;
        }
    }

    public synchronized void recycle(PoolEntry poolEntry) {
        poolEntry.value = null;
        poolEntry.owner = null;
        this.entries.offer(poolEntry);
    }
}
