/*
 * Navigable key set view over a sorted map owned by a multimap. Each navigation query delegates to
 * the matching key method of the backing map. Each range or reversed view wraps the resulting
 * sub-map in a new set bound to the same owner, so changes made through any view reach the shared
 * map. Polling removes elements through an iterator rather than through the map directly.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedSet;

public final class MapKeySet extends SortedKeyView implements NavigableSet {
    public final MapBackedMultimap owner;

    public MapKeySet(MapBackedMultimap owner, NavigableMap backingMap) {
        super(owner, backingMap);
        this.owner = owner;
    }

    @Override
    public final NavigableMap getBackingMap() {
        return (NavigableMap) super.map;
    }

    @Override
    public final Object ceiling(Object e) {
        return this.getBackingMap().ceilingKey(e);
    }

    @Override
    public final Iterator descendingIterator() {
        return ((KeyView) this.descendingSet()).iterator();
    }

    @Override
    public final NavigableSet descendingSet() {
        // The descending view shares the same entries; only the iteration order is reversed.
        NavigableMap map = getBackingMap().descendingMap();
        return new MapKeySet(owner, map);
    }

    @Override
    public final Object floor(Object e) {
        return this.getBackingMap().floorKey(e);
    }

    @Override
    public final NavigableSet headSet(Object toElement, boolean inclusive) {
        NavigableMap map = getBackingMap().headMap(toElement, inclusive);
        return new MapKeySet(owner, map);
    }

    @Override
    public final Object higher(Object e) {
        return this.getBackingMap().higherKey(e);
    }

    @Override
    public final Object lower(Object e) {
        return this.getBackingMap().lowerKey(e);
    }

    @Override
    public final Object pollFirst() {
        // An empty set yields null instead of throwing, as NavigableSet requires for pollFirst.
        KeyViewIterator iterator = (KeyViewIterator)this.iterator();
        Object first;
        if (iterator.hasNext()) {
            first = iterator.next();
            iterator.remove();
        } else {
            first = null;
        }

        return first;
    }

    @Override
    public final Object pollLast() {
        // The first element of the descending view is the largest key, and it is removed through
        // that same iterator.
        Iterator iterator = this.descendingIterator();
        Object last;
        if (iterator.hasNext()) {
            last = iterator.next();
            iterator.remove();
        } else {
            last = null;
        }

        return last;
    }

    @Override
    public final NavigableSet subSet(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
        NavigableMap map = getBackingMap().subMap(fromElement, fromInclusive, toElement, toInclusive);
        return new MapKeySet(owner, map);
    }

    @Override
    public final NavigableSet tailSet(Object fromElement, boolean inclusive) {
        NavigableMap map = getBackingMap().tailMap(fromElement, inclusive);
        return new MapKeySet(owner, map);
    }

    @Override
    public final SortedSet headSet(Object toElement) {
        // The head bound is excluded, so headSet(5) on {3,5,7} gives {3}.
        return this.headSet(toElement, false);
    }

    @Override
    public final SortedSet subSet(Object fromElement, Object toElement) {
        // The lower bound is included and the upper bound excluded, so subSet(3,7) on {3,5,7}
        // gives {3,5}.
        return this.subSet(fromElement, true, toElement, false);
    }

    @Override
    public final SortedSet tailSet(Object fromElement) {
        // The tail bound is included, so tailSet(5) on {3,5,7} gives {5,7}.
        return this.tailSet(fromElement, true);
    }
}
