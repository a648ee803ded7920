/*
 * Fixed-size range view over an AbstractListBase, marked RandomAccess so callers may index it
 * directly. Each get checks the index against the slice size and then adds fromIndex.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class ListSliceRandomAccess extends AbstractListBase implements RandomAccess {

    public final AbstractListBase list;
    public final int fromIndex;
    public final int size;

    public ListSliceRandomAccess(AbstractListBase list, int fromIndex, int toIndex) {
        super(0);
        this.list = list;
        this.fromIndex = fromIndex;

        ListCompanion.checkRangeBounds(fromIndex, toIndex, this.list.size());

        this.size = toIndex - fromIndex;
    }

    @Override
    public Object get(int index) {
        ListCompanion.checkElementIndex(index, this.size);
        return this.list.get(this.fromIndex + index);
    }

    @Override
    public int getSize() {
        return this.size;
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        ListCompanion.checkRangeBounds(fromIndex, toIndex, this.size);
        AbstractListBase list = this.list;
        int start = this.fromIndex;

        // The new view points at the original list with shifted bounds; a slice from 3 with
        // subList(1, 5) covers base indexes 4 up to 8.
        return new ListSliceRandomAccess(list, fromIndex + start, start + toIndex);
    }
}
