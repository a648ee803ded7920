/*
 * Static helpers for a list of CancelToken kept sorted by location, and for an int buffer of
 * five-int records.
 */
package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public abstract class SortedListUtils {
	public static final int binarySearch(ArrayList arrayList, int i, int i2) {
		int searchIndex = searchIndex(arrayList, i, i2);
		return searchIndex >= 0 ? searchIndex : -(searchIndex + 1);
	}

	// Each entry in the buffer occupies five ints.
	public static final int getChildCount(int i, int[] iArr) {
		int i2 = i * 5;
		return Integer.bitCount(iArr[i2 + 1] >> 28) + iArr[i2 + 4];
	}

	public static final void setIndex(int i, int i2, int[] iArr) {
		int i3 = (i * 5) + 1;
		iArr[i3] = (iArr[i3] & -67108864) | i2;
	}

	/**
	 * Binary search comparing each token's location with i, after adding i2 to any negative
	 * location; returns the matching index, else -(insertion point + 1), which binarySearch turns
	 * back into the insertion point, e.g. -3 becomes 2.
	 */
	public static final int searchIndex(ArrayList arrayList, int i, int i2) {
		int size = arrayList.size() - 1;
		int i3 = 0;
		while (i3 <= size) {
			int i4 = (i3 + size) >>> 1;
			int i5 = ((CancelToken) arrayList.get(i4)).location;
			if (i5 < 0) {
				i5 += i2;
			}
			int o = Equality.compare(i5, i);
			if (o < 0) {
				i3 = i4 + 1;
			} else if (o <= 0) {
				return i4;
			} else {
				size = i4 - 1;
			}
		}
		return -(i3 + 1);
	}

	public static final void throwConcurrentModification() {
		throw new ConcurrentModificationException();
	}
}
