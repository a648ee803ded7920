/*
 * Array-backed binary min-heap of HeapNode objects ordered by compareTo, with the smallest node at
 * slot 0. Each node stores its slot in index and its owning heap, which add and removeAt set and
 * clear, while swap keeps index equal to the slot after every exchange. add appends a node and
 * sifts it up; removeAt fills the gap with the last node and sifts that node up or down. The size
 * is kept in a volatile field changed through an AtomicIntegerFieldUpdater.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.jvm.internal.Intrinsics;

public class PriorityHeap {
    public static final AtomicIntegerFieldUpdater sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(PriorityHeap.class, "_size$volatile");
    private volatile int _size$volatile;
    public HeapNode[] items;

    public final void add(HeapNode node) {
        // The cast needs this object to be a HeapQueue at runtime; otherwise add throws
        // ClassCastException.
        node.setHeap((HeapQueue) this);
        HeapNode[] heap = items;
        AtomicIntegerFieldUpdater sizeUpdater = PriorityHeap.sizeUpdater;
        // The array gets 4 slots on first use and doubles when full, so a fifth add copies
        // everything into 8 slots.
        if (heap == null) {
            heap = new HeapNode[4];
            items = heap;
        } else if (sizeUpdater.get(this) >= heap.length) {
            heap = Arrays.copyOf(heap, sizeUpdater.get(this) * 2);
            items = heap;
        }
        int size = sizeUpdater.get(this);
        sizeUpdater.set(this, size + 1);
        heap[size] = node;
        node.index = size;
        siftUp(size);
    }


    public final HeapNode removeAt(int i) {
        HeapNode[] heap = items;
        Intrinsics.checkNotNull(heap);
        AtomicIntegerFieldUpdater sizeUpdater = PriorityHeap.sizeUpdater;
        // Size drops first, so it now names the last occupied slot, whose node is cleared and
        // returned at the end.
        sizeUpdater.set(this, sizeUpdater.get(this) - 1);
        // Moves the last node into the freed slot, then sifts it up or down.
        rebalance:
        if (i < sizeUpdater.get(this)) {
            swap(i, sizeUpdater.get(this));
            // Parent slot: for i = 5 it is (5 - 1) / 2 = 2.
            int i4 = (i - 1) / 2;

            if (i > 0) {
                HeapNode heapNode = heap[i];
                Intrinsics.checkNotNull(heapNode);
                HeapNode heapNode2 = heap[i4];
                Intrinsics.checkNotNull(heapNode2);
                if (heapNode.compareTo(heapNode2) < 0) {
                    swap(i, i4);
                    // A node smaller than its new parent keeps climbing from there. The down pass
                    // is skipped because the old parent that moves into slot i was already no
                    // larger than its children.
                    siftUp(i4);
                    break rebalance;
                }
            }

            while (true) {
                // Left child slot, with the right child next to it; the smaller child is chosen
                // and swapped with the moved node until the node is no larger than it or has no
                // children.
                int i6 = (i * 2) + 1;

                if (i6 >= sizeUpdater.get(this)) {
                    break;
                }

                HeapNode[] array2 = items;
                Intrinsics.checkNotNull(array2);
                int i7 = i6 + 1;

                if (i7 < sizeUpdater.get(this)) {
                    HeapNode heapNode = array2[i7];
                    Intrinsics.checkNotNull(heapNode);
                    HeapNode heapNode2 = array2[i6];
                    Intrinsics.checkNotNull(heapNode2);
                    if (heapNode.compareTo(heapNode2) < 0) {
                        i6 = i7;
                    }
                }

                HeapNode heapNode3 = array2[i];
                Intrinsics.checkNotNull(heapNode3);
                HeapNode heapNode4 = array2[i6];
                Intrinsics.checkNotNull(heapNode4);
                if (heapNode3.compareTo(heapNode4) <= 0) {
                    break;
                }

                swap(i, i6);
                i = i6;
            }
        }

        HeapNode heapNode5 = heap[sizeUpdater.get(this)];
        Intrinsics.checkNotNull(heapNode5);

        // Detaches the removed node: its heap link becomes null and its index -1, and its slot is
        // nulled so the array stops referring to it.
        heapNode5.setHeap(null);
        heapNode5.index = -1;

        heap[sizeUpdater.get(this)] = null;

        return heapNode5;
    }

    public final void siftUp(int index) {
        for (int i = index; i > 0; i = (i - 1) / 2) {
            HeapNode[] heap = this.items;
            Intrinsics.checkNotNull(heap);
            HeapNode node1 = heap[(i - 1) / 2];
            Intrinsics.checkNotNull(node1);
            HeapNode node2 = heap[i];
            Intrinsics.checkNotNull(node2);
            // Equal priority stops the climb, so a node is never swapped with an equal parent.
            if (node1.compareTo(node2) <= 0) {
                break;
            }
            this.swap(i, (i - 1) / 2);
        }
    }

    public final void swap(int i, int j) {
        HeapNode[] heap = items;

        Intrinsics.checkNotNull(heap);
        HeapNode heapNode = heap[j];

        Intrinsics.checkNotNull(heapNode);
        HeapNode heapNode2 = heap[i];

        Intrinsics.checkNotNull(heapNode2);
        heap[i] = heapNode;
        heap[j] = heapNode2;
        heapNode.index = i;
        heapNode2.index = j;
    }
}
