/*
 * Read-only view of a contiguous range of a BaseList: indexes are shifted by fromIndex, and the
 * size is fixed when the view is built.
 */
package unnamed;

import java.util.List;

public final class ListSlice extends AbstractListBase {

    public final BaseList list;
    public final int fromIndex;
    public final int size;

    public ListSlice(BaseList list, int fromIndex, int toIndex) {
        super(0);
        this.list = list;
        this.fromIndex = fromIndex;

        FieldUtils.checkRangeBounds(fromIndex, toIndex, list.size());

        this.size = toIndex - fromIndex;
    }

    @Override
    public Object get(int index) {
        FieldUtils.checkElementIndex(index, this.size);
        int start = this.fromIndex;
        return this.list.get(start + index);
    }

    @Override
    public int getSize() {
        return this.size;
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        FieldUtils.checkRangeBounds(fromIndex, toIndex, this.size);
        BaseList list = this.list;
        int start = this.fromIndex;
        // Bounds are translated to the underlying list, so slices never nest; a slice starting at
        // 5 with subList(2, 4) gives a slice of base indexes 7 up to 9.
        return new ListSlice(list, fromIndex + start, start + toIndex);
    }
}
