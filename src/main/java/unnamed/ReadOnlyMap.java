/*
 * Presents a LinkedHashMap through the Map interface, delegating every read to it and throwing
 * UnsupportedOperationException from every mutating method.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ReadOnlyMap implements Map, LineSource {
    /**
     * Held by reference rather than copied, so changes made to this LinkedHashMap elsewhere show
     * through every read.
     */
    public final LinkedHashMap map;
    public final ActionCallback2 transform;

    public ReadOnlyMap(LinkedHashMap map, ActionCallback2 transform) {
        // getClass forces a NullPointerException for a null transform; map itself is not checked.
        transform.getClass();
        this.map = map;
        this.transform = transform;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    @Override
    public final Set entrySet() {
        // The entry, key and value views are the backing map's own and iterate in its insertion
        // order.
        return map.entrySet();
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hashCode both delegate, so this wrapper equals any Map holding the same
        // entries and hashes identically.
        return map.equals(other);
    }

    @Override
    public final Object get(Object key) {
        return map.get(key);
    }

    @Override
    public final int hashCode() {
        return map.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Set keySet() {
        return map.keySet();
    }

    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return map.size();
    }

    @Override
    public final String toString() {
        return map.toString();
    }

    @Override
    public final Collection values() {
        return map.values();
    }

    @Override
    public final boolean remove(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
