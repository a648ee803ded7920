/*
 * Random-access list backed by a fixed Item array, with a parallel hashes array stored alongside
 * it. getSize and get read the array directly. The search methods reject anything that is not an
 * Item before delegating to BaseList.
 */
package unnamed;

import java.util.RandomAccess;

public final class ItemList2 extends BaseList implements RandomAccess {
    public final Item[] items;
    public final int[] hashes;

    public ItemList2(Item[] items, int[] hashes) {
        super(0);
        this.items = items;
        this.hashes = hashes;
    }

    @Override
    public final boolean contains(Object element) {
        // A non-Item argument returns false or -1 at once, so BaseList's search only ever receives
        // an Item.
        if (!(element instanceof Item)) {
            return false;
        }
        return super.contains((Item) element);
    }

    @Override
    public final Object get(int index) {
        return items[index];
    }

    @Override
    public final int getSize() {
        return items.length;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Item)) {
            return -1;
        }
        return super.indexOf((Item) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Item)) {
            return -1;
        }
        return super.lastIndexOf((Item) element);
    }
}
