/*
 * Binary min-heap of long keys with stable handles, plus helpers that treat the same fields as a
 * view holder. insert places a key at the end, records its handle and sifts the key up, and swap
 * keeps the slot-to-handle and handle-to-slot arrays inverse to each other. storage, payload and
 * links must already hold long[], int[] and int[] arrays before insert, because the constructor
 * only sets kind. The view setters instead cast storage to a View, and toString casts payload to
 * DayEvent when kind is 1.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class HeapQueue {
    public final int kind;
    /**
     * Head of the free list of handles, which is threaded through links.
     */
    public int freeHead;
    public int size;
    public Object links;
    public Object payload;
    public Object storage;

    public HeapQueue(int kind) {
        this.kind = kind;
    }

    /**
     * Returns a handle that keeps naming this key even while swaps move the key between slots.
     */
    public int insert(long key) {
        int oldSize = this.size;
        int capacity = oldSize + 1;
        long[] heap = (long[]) this.storage;
        // When the heap is full, the key array and the payload array both double in size.
        if (capacity > heap.length) {
            int newCap = heap.length * 2;
            long[] newHeap = new long[newCap];
            int[] newPayload = new int[newCap];
            Sets.copyLongArray(
                    heap, newHeap,
                    0, 0, heap.length
            );
            Sets.copyIntArray(
                    0, 0, 14,
                    (int[]) this.payload, newPayload
            );
            this.storage = newHeap;
            this.payload = newPayload;
        }

        int slot = this.size;
        this.size = slot + 1;
        int[] links = (int[]) this.links;
        // New link entries are set to i + 1, so the added range forms a chain of free handles that
        // continues from the old end.
        if (this.freeHead >= links.length) {
            int newCap = links.length * 2;
            int[] newLinks = new int[newCap];
            for (int i = 0; i < newCap; i++) {
                newLinks[i] = i + 1;
            }
            Sets.copyIntArray(
                    0, 0, 14,
                    (int[]) this.links, newLinks
            );
            this.links = newLinks;
        }

        int handle = this.freeHead;
        int[] freeLinks = (int[]) this.links;
        // Pops the next handle off the free list.
        this.freeHead = freeLinks[handle];

        long[] heap2 = (long[]) this.storage;
        heap2[slot] = key;
        ((int[]) this.payload)[slot] = handle;
        // From here on, links maps this live handle to its heap slot instead of to the next free
        // handle.
        freeLinks[handle] = slot;

        int idx = slot;
        while (idx > 0) {
            // Parent index: for idx 4 this is (5 >> 1) - 1 = 1, and for idx 1 it is 0.
            int parent = ((idx + 1) >> 1) - 1;
            long pv = heap2[parent];
            // Stops as soon as the parent is not larger, which keeps the smallest key at slot 0;
            // an equal key does not move.
            if (Equality.compare(pv, key) > 0) {
                swap(parent, idx);
                idx = parent;
            } else {
                break;
            }
        }
        return handle;
    }

    public void setText2(int viewID, String text) {
        View view = ((View) this.storage);
        if (view != null) {
            View v = view.findViewById(viewID);
            if (v != null && (v instanceof TextView)) {
                ((TextView) v).setText(text);
            }
        }
    }

    public void setTextColor2(int viewID, int color) {
        View view = ((View) this.storage);
        if (view != null) {
            View v = view.findViewById(viewID);
            if (v != null && (v instanceof TextView)) {
                ((TextView) v).setTextColor(color);
            }
        }
    }

    public void setVisibility(int viewID, int visibility) {
        View view = ((View) this.storage);
        if (view != null) {
            View v = view.findViewById(viewID);
            if (v != null) {
                v.setVisibility(visibility);
            }
        }
    }

    public void swap(int a, int b) {
        long[] heap = (long[]) this.storage;
        int[] payload = (int[]) this.payload;
        int[] links = (int[]) this.links;
        long tmp = heap[a];
        heap[a] = heap[b];
        heap[b] = tmp;
        int ha = payload[a];
        payload[a] = payload[b];
        payload[b] = ha;
        links[payload[a]] = a;
        links[payload[b]] = b;
    }

    public String describe() {
        return CommonHelpers.appendTwo(new StringBuilder(), super.toString(), " mWidgetID=0");
    }

    @Override
    public String toString() {
        int i = this.kind;
        return i != 0 ? i != 1 ? super.toString() : CommonHelpers.appendTwo(new StringBuilder().append(describe()).append(" '"), ((DayEvent) this.payload) == null ? " null" : ((DayEvent) this.payload).toString(), "'") : super.toString();
    }
}
