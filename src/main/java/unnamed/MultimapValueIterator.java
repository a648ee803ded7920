/*
 * Iterates over every value of a multimap by walking the backing map's entries and, within each
 * one, that entry's collection. remove goes through the current collection's iterator, drops the
 * entry once its collection is empty, and lowers the multimap's totalSize so the count matches.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MultimapValueIterator implements Iterator {
    public final Multimap map;
    public final Iterator entries;
    public Object key;
    public Collection currentValues;
    public Iterator valueIterator;

    public MultimapValueIterator(Multimap multimap) {
        this.map = multimap;
        this.entries = multimap.backingMap.entrySet().iterator();
        this.key = null;
        this.currentValues = null;
        this.valueIterator = EmptyIterator.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        // The value iterator starts empty, so the first call to next loads the first entry.
        return this.entries.hasNext() || this.valueIterator.hasNext();
    }

    @Override
    public final Object next() {
        // An entry with an empty collection would make the inner next throw; remove keeps that
        // from happening by dropping entries whose collection becomes empty.
        if (!this.valueIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) this.entries.next();
            this.key = entry.getKey();
            Collection collection = (Collection) entry.getValue();
            this.currentValues = collection;
            this.valueIterator = collection.iterator();
        }
        return this.valueIterator.next();
    }

    @Override
    public final void remove() {
        this.valueIterator.remove();
        Collection collection = this.currentValues;
        // currentValues is set only by next, so remove is valid only after a call to next.
        Objects.requireNonNull(collection);
        if (collection.isEmpty()) {
            this.entries.remove();
        }
        this.map.totalSize--;
    }
}
