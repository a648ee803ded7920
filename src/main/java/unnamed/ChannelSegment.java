/*
 * Stores one segment of a channel's cells in an AtomicReferenceArray twice SEGMENT_SIZE long, with
 * each cell's element and state kept side by side. Cell states change only through compareAndSet
 * in casState, while element slots are written directly. m handles a cell whose index may be
 * offset by SEGMENT_SIZE: it puts waiting cells into a terminal state, clears their element and,
 * for lower indices, gives the global index back to the queue.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

// Each cell takes two slots: the element at an even index, its state right after it.
public final class ChannelSegment extends Segment {
    public final BufferQueue queue;
    public final AtomicReferenceArray states;

    public ChannelSegment(long id, ChannelSegment prev, BufferQueue queue, int pointers) {
        super(id, prev, pointers);
        this.queue = queue;
        // Length is two slots per cell: cell k uses slot 2k for the element and slot 2k+1 for the
        // state.
        this.states = new AtomicReferenceArray<>(ChannelConstants.SEGMENT_SIZE * 2);
    }

    @Override
    public final int l() {
        return ChannelConstants.SEGMENT_SIZE;
    }

    @Override
    public final void m(int index, ContextSet context) {
        int size = ChannelConstants.SEGMENT_SIZE;
        boolean upper;
        // Indices from SEGMENT_SIZE up mark the upper case and are shifted down; for example,
        // index SEGMENT_SIZE + 3 becomes cell 3, with the element in slot 6 and the state in slot
        // 7.
        if (index >= size) {
            upper = true;
        } else {
            upper = false;
        }
        if (upper) {
            index -= size;
        }
        int cell = index * 2;
        this.states.get(cell);
        while (true) {
            Object state = getState(index);
            boolean isWaiter = state instanceof SuspendedSender;
            BufferQueue queue = this.queue;
            if (!isWaiter && !(state instanceof SuspendedReceiver)) {
                // A cell already in DONE or BROKEN only has its element cleared; it is not
                // processed again.
                if (state != ChannelConstants.DONE && state != ChannelConstants.BROKEN) {
                    // CANCELLED and POISONED restart the loop, so the state is read again until it
                    // changes.
                    if (state == ChannelConstants.CANCELLED || state == ChannelConstants.POISONED) {
                        continue;
                    }
                    // The interrupted and resuming states are left as they are; any other state is
                    // reported through StateErrors.fail.
                    if (state != ChannelConstants.INTERRUPTED_SEND && state != ChannelConstants.INTERRUPTED_RCV && state != ChannelConstants.RESUMING_BY_RCV) {
                        StateErrors.fail(state, "unexpected state: ");
                        return;
                    }
                } else {
                    setCell(index, null);
                    if (upper) {
                        queue.getClass();
                        return;
                    }
                }
            } else {
                // A waiting cell becomes DONE in the upper case and BROKEN in the lower; if
                // another thread changed the state first, the loop reads it again.
                if (!casState(index, state, upper ? ChannelConstants.DONE : ChannelConstants.BROKEN)) {
                    continue;
                }
                setCell(index, null);
                // Only lower-case cells are released back to the queue.
                onCellProcessed(index, !upper);
                if (upper) {
                    queue.getClass();
                }
            }
            return;
        }
    }

    public final boolean casState(int index, Object expect, Object update) {
        // Retries while the slot still holds expect and returns false only once another value is
        // there.
        int cell = index * 2 + 1;
        AtomicReferenceArray arr;
        do {
            arr = this.states;
            if (arr.compareAndSet(cell, expect, update)) {
                return true;
            }
        } while (arr.get(cell) == expect);
        return false;
    }

    public final Object getState(int index) {
        return this.states.get(index * 2 + 1);
    }

    public final void onCellProcessed(int index, boolean release) {
        if (release) {
            BufferQueue queue = this.queue;
            queue.getClass();
            long size = ChannelConstants.SEGMENT_SIZE;
            // The global index is the segment id times SEGMENT_SIZE plus the cell; for example,
            // segment 2, cell 3 gives 2 * SEGMENT_SIZE + 3.
            queue.releaseIndex(id * size + index);
        }
        n();
    }

    public final void setCell(int index, Object value) {
        this.states.set(index * 2, value);
    }

    public final void setState(int index, Object value) {
        this.states.set(index * 2 + 1, value);
    }
}
