/*
 * Maintains a tree of observer entries, keyed by scope, and drives change application through it.
 * updateObservers empties the index map and walks each attached scope down the tree, reusing
 * matching entries and creating new branches, while recording which entries belong to the index.
 * applyChanges runs two passes over the top-level entries while applyingChanges is set.
 * removeScope and notifyObservers called during that window only record flags, and applyChanges
 * replays that work afterwards.
 */
package unnamed;

import java.util.List;

public final class ObserverRegistry {

    public final RegistryOwner owner;
    public boolean applyingChanges;
    public boolean hasDeferredCleanup;
    public boolean hasDeferredRelease;
    public boolean hasPendingRemovals;
    public final ObserverGroup observers;
    /**
     * Maps an index to the ObjectList of entries recorded for it; rebuilt from empty on every
     * updateObservers call.
     */
    public final LongObjectMap indexMap;
    public final ObjectList pendingRemovals;

    public ObserverRegistry(RegistryOwner owner) {
        this.owner = owner;
        ObjectList stack = new ObjectList();
        this.pendingRemovals = stack;
        ObserverGroup scopeSet = new ObserverGroup();
        this.observers = scopeSet;
        LongObjectMap activeMap = new LongObjectMap();
        activeMap.metadata = MapCapacity.EMPTY_METADATA;
        activeMap.keys = EmptyLongs.EMPTY_LONGS;
        activeMap.values = SharedUtils.EMPTY_OBJECT_ARRAY;

        int capacity = MapCapacity.capacityFor(10);
        activeMap.initializeStorage(capacity);
        this.indexMap = activeMap;
    }

    public final void updateObservers(boolean bool, long index, List list) {
        LongObjectMap map = this.indexMap;
        map.size = 0;
        long[] amap = map.metadata;

        // reset the metadata and mark the sentinel slot
        if (amap != MapCapacity.EMPTY_METADATA) {
            ArrayFill.fillEmpty(amap);
            long[] metadata = map.metadata;
            int capacity = map.capacity;
            // Metadata holds one byte per slot, eight to a long word. capacity >> 3 picks the word
            // and (capacity & 7) << 3 gives the bit offset of byte number capacity. For capacity
            // 15 that is word 1, bits 56 to 63, which are set to all ones while the other bytes
            // are kept.
            int a = capacity >> 3;
            long sign = metadata[a];

            long sign2 = 255L << ((capacity & 7) << 3);
            metadata[a] = sign2 | ~sign2 & sign;
        }
        Object[] values = map.values;

        ArrayFill.fillRange(0, map.capacity, null, values);
        map.growthLimit = MapCapacity.maxSizeFor(map.capacity) - map.size;

        int size = list.size();
        ObserverGroup set = this.observers;
        boolean merging = true;

        ObserverGroup runtimeScope = set;

        // Each attached scope extends a path from the root. For list A, B, where the root has a
        // child A that has no child B, A is reused and marked hit; merging then stops and a new B
        // entry is created under A. Both entries receive this index and are added to its list in
        // the map. Unattached scopes are skipped and do not break the path.
        for (int i = 0; i < size; i++) {
            ObservedScope scope = (ObservedScope) list.get(i);
            if (scope.attached) {
                scope.onDetach = new ObserverTask(3, this, scope);
                ObserverEntry runtimeObserver = null;
                if (merging) {
                    ObjectVector children = runtimeScope.children;
                    Object[] items = children.items;
                    int size2 = children.size;
                    for (int k = 0; k < size2; k++) {
                        ObserverEntry other = (ObserverEntry) items[k];
                        if (EqualityUtils.areEqual(other.scope, scope)) {
                            runtimeObserver = other;
                            break;
                        }
                    }

                    if (runtimeObserver != null) {
                        runtimeObserver.hit = true;
                        runtimeObserver.ids.add(index);

                        Object existing = map.get(index);
                        if (existing == null) {
                            ObjectList stack = new ObjectList();
                            existing = stack;
                            map.put(index, stack);
                        }

                        ((ObjectList) existing).add(runtimeObserver);
                        runtimeScope = runtimeObserver;
                        continue;
                    }
                    // Once a scope has no matching child, every later scope in the list gets a new
                    // entry.
                    merging = false;
                }

                ObserverEntry created = new ObserverEntry(scope);
                created.ids.add(index);
                Object entries = map.get(index);
                if (entries == null) {
                    ObjectList stack = new ObjectList();
                    entries = stack;
                    map.put(index, stack);
                }

                ((ObjectList) entries).add(created);
                runtimeScope.children.add(created);
                runtimeScope = created;
            }
        }

        // When requested, every top-level entry is pruned against each index key and its entry
        // list in the map.
        if (bool) {
            long[] longs = map.keys;
            Object[] entryValues = map.values;
            long[] metadata = map.metadata;
            int last = metadata.length - 2;

            // walk the occupied slots of the map, eight per metadata word
            if (last >= 0) {
                int n = 0;
                while (true) {
                    long num = metadata[n];

                    // The word is scanned unless every byte has the high bit set and the low bit
                    // clear; bytes below 128 are the slots read in the loop.
                    if ((~num << 7 & num & 0x8080808080808080L) != 0x8080808080808080L) {
                        // len is 8 for every word except the last, where n - last is 0 and len
                        // becomes 7; after that word the walk returns.
                        int len = 8 - (~(n - last) >>> 31);

                        for (int j = 0; j < len; j++) {
                            if ((num & 0xffL) < 128L) {
                                int slot = (n << 3) + j;
                                long key = longs[slot];

                                ObjectList scopes = (ObjectList) entryValues[slot];

                                ObjectVector roots = set.children;
                                Object[] array = roots.items;
                                int size_ = roots.size;
                                for (int k = 0; k < size_; k++) {
                                    ((ObserverEntry) array[k]).prune(key, scopes);
                                }
                            }
                            num >>= 8;
                        }

                        if (len != 8) return;
                    }
                    if (n == last) return;
                    n++;
                }
            }
        }
    }


    /**
     * Returns false when the root's prepareChanges declines. Otherwise it calls handleChanges on
     * every top-level entry, then completeChanges on each, then cleanUp, and reports whether any
     * of those calls returned true.
     */
    public final boolean applyChanges(ChangeSnapshot snapshot, boolean isNestedApplyChanges) {
        ChangeSet derivedStateObj = (ChangeSet) snapshot.changes;

        RegistryOwner owner = this.owner;
        ObserverGroup scopeSet = this.observers;
        boolean predicate = scopeSet.prepareChanges(derivedStateObj, owner, snapshot, isNestedApplyChanges);
        ObjectVector list = scopeSet.children;

        if (!predicate) {
            return false;
        }

        this.applyingChanges = true;
        Object[] elems = list.items;
        int size = list.size;
        boolean hasReads = false;
        for (int i = 0; i < size; i++) {
            ObserverEntry observer = (ObserverEntry) elems[i];

            boolean g = observer.handleChanges(snapshot, isNestedApplyChanges);

            // g is evaluated first, so handleChanges still runs on every entry after one returns
            // true.
            hasReads = g || hasReads;
        }

        Object[] elems2 = list.items;
        int size2 = list.size;
        boolean hasMutations = false;
        for (int k = 0; k < size2; k++) {

            ObserverEntry observer = (ObserverEntry) elems2[k];

            boolean l = observer.completeChanges(snapshot);

            hasMutations = l || hasMutations;
        }

        scopeSet.cleanUp(snapshot);
        if (hasReads || hasMutations) {
            hasReads = true;
        } else hasReads = false;

        // Cleared before the deferred work is replayed, so the removals and cleanup below take
        // effect instead of being queued again.
        this.applyingChanges = false;

        // Deferred removals run first, then the deferred notification, and finally the deferred
        // release clears the top-level entries.
        if (this.hasPendingRemovals) {
            this.hasPendingRemovals = false;

            ObjectList boolenaStack = this.pendingRemovals;

            int removalSize = boolenaStack.size;
            for (int j = 0; j < removalSize; j++) {
                Object obj = boolenaStack.get(j);
                ObservedScope scope = (ObservedScope) obj;

                removeScope(scope);
            }

            boolenaStack.clear();
        }

        if (this.hasDeferredCleanup) {
            this.hasDeferredCleanup = false;
            notifyObservers();
        }

        if (this.hasDeferredRelease) {
            this.hasDeferredRelease = false;
            scopeSet.children.clear();
        }

        return hasReads;
    }

    /**
     * Outside applyChanges, cancels each top-level entry and then clears them, unless a deferred
     * release is pending; in that case the entries stay and the flag stays set.
     */
    public final void notifyObservers() {
        boolean isApplying = this.applyingChanges;

        if (isApplying) {
            this.hasDeferredCleanup = true;
            return;
        }

        ObserverGroup set = this.observers;

        ObjectVector list = set.children;
        Object[] items = list.items;
        int count = list.size;
        for (int i = 0; i < count; i++) {
            ObserverEntry item = (ObserverEntry) items[i];

            item.cancel();
        }

        boolean release = this.hasDeferredRelease;
        if (release) {
            this.hasDeferredRelease = true;
            return;
        }

        set.children.clear();
    }

    /**
     * Outside applyChanges, removes and cancels every entry whose scope equals the given one, at
     * any depth, and does not search below removed entries. During applyChanges the scope is
     * queued instead.
     */
    public final void removeScope(ObservedScope scope) {
        boolean applying = this.applyingChanges;

        if (applying) {
            this.hasPendingRemovals = true;

            this.pendingRemovals.add(scope);
            return;
        }

        ObserverGroup scopes = this.observers;

        // The root's queue serves as a stack for a depth-first walk; clearing it first drops
        // anything left from an earlier walk.
        ObjectList queue = scopes.queue;
        queue.clear();
        queue.add(scopes);

        while (queue.isNotEmpty()) {
            ObserverGroup node = (ObserverGroup) queue.removeAt(queue.size - 1);

            int i = 0;
            while (true) {
                ObjectVector list = node.children;
                int objectsSize = list.size;
                if (i < objectsSize) {
                    ObserverEntry observer = (ObserverEntry) list.items[i];
                    if (EqualityUtils.areEqual(observer.scope, scope)) {
                        node.children.remove(observer);
                        observer.cancel();
                    } else {
                        queue.add(observer);
                        // The index advances only past entries that were kept; after a removal the
                        // same index is read again against the list's current size.
                        i++;
                    }
                } else break;
            }
        }
    }
}
