/*
 * Presents a multimap's key-to-collection map as a set of entries, reading through to the backing
 * map and writing through to its owner. Removing an entry drops the whole value collection for
 * that key and lowers the owner's total element count. Bulk removals fall back to one-by-one
 * removal when the parent implementation is unsupported.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MapEntrySetView extends CollectionSet {
    public final MultimapAsMap map;

    public MapEntrySetView(MultimapAsMap multimap) {
        this.map = multimap;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        Collection entrySet = (Set) this.map.backingMap.entrySet();
        entrySet.getClass();
        try {
            // A null or ill-typed argument that the backing set rejects counts as absent instead
            // of throwing.
            return entrySet.contains(obj);
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator(this.map);
    }

    @Override
    public final boolean remove(Object obj) {
        if (!contains(obj)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Objects.requireNonNull(entry);
        MultimapAsMap multimapAsMap = this.map;
        AbstractMultimap abstractMultimap = multimapAsMap.owner;
        Object key = entry.getKey();
        Map map = abstractMultimap.backingMap;
        map.getClass();
        Object obj2 = null;
        try {
            obj2 = map.remove(key);
        } catch (ClassCastException | NullPointerException unused) {
        }
        Collection collection = (Collection) obj2;
        if (collection != null) {
            int size = collection.size();
            // The collection is cleared as well as unlinked, and totalSize drops by its former
            // size; removing a key with 3 values from a total of 10 leaves 7.
            collection.clear();
            abstractMultimap.totalSize -= size;
        }
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        try {
            collection.getClass();
            return super.removeAll(collection);
        } catch (UnsupportedOperationException unused) {
            boolean z = false;
            for (Object obj : collection) {
                z |= remove(obj);
            }
            return z;
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        try {
            collection.getClass();
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            HashSet keys = new HashSet<>(Equality.newHashSetWithExpectedSize(collection.size()));
            for (Object obj : collection) {
                // Only entries actually present are kept, and only by key, so retaining entries
                // means retaining their keys in the key set.
                if (contains(obj) && obj instanceof Map.Entry) {
                    keys.add(((Map.Entry) obj).getKey());
                }
            }
            return this.map.keySet().retainAll(keys);
        }
    }

    @Override
    public final int size() {
        // Counts keys, not individual values.
        return this.map.backingMap.size();
    }
}
