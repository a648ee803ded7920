/*
 * A collection view over an EntryMap whose behavior depends on kind: 0 makes it the entry set, and
 * any other value makes it the key set. Size, clear and removals pass through to the map, while
 * add throws for every kind.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapCollectionView extends AbstractEntrySet {
    public final int kind;
    public final EntryMap map;

    public MapCollectionView(int i, EntryMap entryMap) {
        super(0);
        this.kind = i;
        this.map = entryMap;
    }

    @Override
    public final boolean add(Object obj) {
        Map.Entry entry;

        switch (kind) {
            case 0:
                entry = (Map.Entry) obj;
                // The views cannot insert, so add throws before the entry is used.
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int getSize() {
        switch (kind) {
            case 0:
                // Both kinds report the map's entry count, so their sizes always match.
                return map.size;
            default:
                return map.size;
        }
    }

    @Override
    public final void clear() {
        switch (kind) {
            case 0:
                map.clear();
                return;
            default:
                map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        boolean z = false;
        switch (kind) {
            case 0:
                // A null value matches only when the key is actually present, which tells an
                // explicit null mapping apart from an absent key. For example, with a→null stored,
                // the entry (a, null) is contained but (b, null) is not.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    EntryMap entryMap = map;
                    Object obj2 = entryMap.get(key);
                    if (obj2 != null) {
                        z = obj2.equals(entry.getValue());
                        break;
                    } else if (entry.getValue() == null && entryMap.containsKey(entry.getKey())) {
                        z = true;
                        break;
                    }
                } else {
                    break;
                }
                break;
            default:
                return map.containsKey(obj);
        }

        return z;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                EntryMap entryMap = map;
                return new EntryIterator(entryMap);
            default:
                // Each call builds its own eight stripes, so separate key iterators share none.
                Stripe[] stripeArr = new Stripe[8];
                for (int i = 0; i < 8; i++) {
                    stripeArr[i] = new StripeLock(1);
                }
                EntryMap entryMap2 = map;
                return new KeyIterator(entryMap2, stripeArr);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        int i = kind;
        boolean z = false;
        switch (i) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    // Removes the entry only when the key currently maps to this value, so a stale
                    // entry leaves the map unchanged.
                    return this.map.remove(key, value);
                }
                return false;
            default:
                EntryMap map = this.map;
                // Returns true only when the key was present before removal.
                if (map.containsKey(obj)) {
                    map.remove(obj);
                    z = true;
                }
                return z;
        }
    }
}
