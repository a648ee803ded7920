/*
 * Presents a multimap as a Map from each key to its list of values, reading through backingMap,
 * which is either the owner's whole map or a part of it. Values are returned wrapped in
 * WrappedList objects tied to the owner and key, and removals keep the owner's totalSize in step.
 * Equality, hashing and string form come from backingMap, and the entry-set, values and key-set
 * views are created on first use and then cached.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.RandomAccess;
import java.util.Set;
import java.util.SortedMap;

public class MultimapAsMap extends AbstractMap {
    public final MultiListMap owner;
    /**
     * When this is the owner's own map, clear can empty the owner in a single call.
     */
    public final transient Map backingMap;
    public transient ValuesView valuesView;
    public transient EntrySetView entrySetView;

    public MultimapAsMap(MultiListMap owner, Map backingMap) {
        this.owner = owner;
        this.backingMap = backingMap;
    }

    @Override
    public final void clear() {
        Map backingMap = this.backingMap;
        MultiListMap mutableMultimap = this.owner;
        // Clearing only a part of the owner goes through EntryIterator and removes one entry at a
        // time instead of clearing the whole owner.
        if (backingMap == mutableMultimap.map) {
            mutableMultimap.clearAll();
        } else {
            EntryIterator iterator = new EntryIterator(this);
            while (iterator.hasNext()) {
                iterator.next();
                iterator.remove();
            }
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        Map backingMap = this.backingMap;
        backingMap.getClass();
        // A key of a type the map rejects, or a null key where the map forbids it, counts as
        // absent instead of throwing.
        try {
            return backingMap.containsKey(key);
        } catch (ClassCastException | NullPointerException e) {
            return false;
        }
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new EntrySetView(this);
        }
        return this.entrySetView;
    }

    @Override
    public final boolean equals(Object object) {
        return this == object || this.backingMap.equals(object);
    }

    /**
     * Returns null for an absent or rejected key. Otherwise it returns a wrapper around the stored
     * list, using the random-access variant when the list implements RandomAccess.
     */
    @Override
    public final Object get(Object key) {
        Map backingMap = this.backingMap;
        backingMap.getClass();
        WrappedList wrapped = null;
        Object value = null;
        try {
            value = backingMap.get(key);
        } catch (ClassCastException | NullPointerException e) {}
        Collection collection = (Collection) value;
        if (collection != null) {
            List list = (List) collection;
            wrapped = list instanceof RandomAccess ? new RandomAccessWrappedList(this.owner, key, list, null) : new WrappedList(this.owner, key, list, null);
        }
        return wrapped;
    }

    @Override
    public final int hashCode() {
        return this.backingMap.hashCode();
    }

    @Override
    public Set keySet() {
        MultiListMap mutableMultimap = this.owner;
        Set keySetView = mutableMultimap.keySetView;
        if (keySetView == null) {
            Map map = mutableMultimap.map;
            KeySetView created;
            if (map instanceof NavigableMap) {
                created = new NavigableKeySetView(mutableMultimap, (NavigableMap) map);
            } else if (map instanceof SortedMap) {
                created = new SortedKeySetView(mutableMultimap, (SortedMap) map);
            } else {
                created = new KeySetView(mutableMultimap, map);
            }
            mutableMultimap.keySetView = created;
            return created;
        }

        return keySetView;
    }

    /**
     * Detaches the key's list, copies its elements into a new collection from createCollection,
     * lowers totalSize by their count and empties the detached list. Removing a key that holds [a,
     * b, c] while totalSize is 10 returns [a, b, c] and leaves totalSize at 7.
     */
    @Override
    public final Object remove(Object key) {
        Collection removed = (Collection) this.backingMap.remove(key);
        if (removed == null) {
            return null;
        }
        MultiListMap mutableMultimap = this.owner;
        Collection removedList = mutableMultimap.createCollection();
        removedList.addAll(removed);
        int removedCount = removed.size();
        mutableMultimap.totalSize -= removedCount;
        removed.clear();
        return removedList;
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }

    @Override
    public final String toString() {
        return this.backingMap.toString();
    }

    @Override
    public final Collection values() {
        if (this.valuesView == null) {
            this.valuesView = new ValuesView(this);
        }

        return this.valuesView;
    }

    /**
     * Pairs the entry's key with the same kind of wrapper that get builds for its list.
     */
    public final KeyValuePair wrapEntry(Map.Entry entry) {
        WrappedList wrapped;
        Object key = entry.getKey();
        List value = (List) entry.getValue();
        if (value instanceof RandomAccess) {
            wrapped = new RandomAccessWrappedList(this.owner, key, value, null);
        } else {
            wrapped = new WrappedList(this.owner, key, value, null);
        }

        return new KeyValuePair(key, wrapped);
    }
}
