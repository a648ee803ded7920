/*
 * Map.Entry view over an ArrayMap that stores its key and a cached index into the map's parallel
 * key and value arrays. The index is revalidated before each array access. When the map has a
 * backing hash map, reads and writes go there instead.
 */
package unnamed;

import java.util.Map;

public final class ArrayMapEntry extends AbstractMapEntry {
    public final Object key;
    public final ArrayMap map;
    public int index;

    public ArrayMapEntry(ArrayMap arrayMap, int i) {
        super(0);
        this.map = arrayMap;
        Object unset = ArrayMap.UNSET;
        this.key = arrayMap.getKeys()[i];
        this.index = i;
    }

    public final void updateIndex() {
        int i = this.index;
        ArrayMap arrayMap = this.map;
        // Searches again when the cached slot is -1, lies past the size, or now holds a different
        // key, as after an earlier key is removed.
        if (i == -1 || i >= arrayMap.size() || !CornerShape.isEqual(this.key, arrayMap.getKeys()[this.index])) {
            Object unset = ArrayMap.UNSET;
            this.index = arrayMap.indexOf(this.key);
        }
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        ArrayMap arrayMap = this.map;
        Map hashMap = arrayMap.getHashMap();
        if (hashMap != null) {
            return hashMap.get(this.key);
        }
        updateIndex();
        int i = this.index;
        if (i == -1) {
            return null;
        }
        return arrayMap.getValues()[i];
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object value) {
        ArrayMap arrayMap = this.map;
        Map hashMap = arrayMap.getHashMap();
        Object key = this.key;
        if (hashMap != null) {
            return hashMap.put(key, value);
        }
        updateIndex();
        int i = this.index;
        if (i == -1) {
            // The key is no longer present, so the entry writes it back through put and reports no
            // previous value.
            arrayMap.put(key, value);
            return null;
        }
        Object previous = arrayMap.getValues()[i];
        arrayMap.getValues()[this.index] = value;
        return previous;
    }
}
