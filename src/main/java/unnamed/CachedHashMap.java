/*
 * Memoizes the map's hash code in cachedHash and zeroes it in each overridden mutator before
 * delegating, so the next hashCode call recomputes it from the parent class.
 */
package unnamed;

public final class CachedHashMap extends IndexedArrayMap {
    public int cachedHash;
    public CachedHashMap(int i) {
        super(i);
    }

    @Override
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override
    public final void putAll(SimpleIndexedMap map) {
        this.cachedHash = 0;
        super.putAll(map);
    }

    @Override
    public final Object removeAt(int i) {
        this.cachedHash = 0;
        return super.removeAt(i);
    }

    @Override
    public final int hashCode() {
        // Zero marks an unknown hash, so a map whose computed hash is zero is recomputed on every
        // call.
        if (this.cachedHash == 0) {
            this.cachedHash = super.hashCode();
        }

        return this.cachedHash;
    }

    @Override
    public final Object setValueAt(int i, Object obj) {
        this.cachedHash = 0;
        return super.setValueAt(i, obj);
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        this.cachedHash = 0;
        return super.put(obj, obj2);
    }
}
