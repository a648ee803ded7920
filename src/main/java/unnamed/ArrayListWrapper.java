/*
 * Presents an ObserverList through the java.util.List interface. Reads go straight to the list's
 * content array and size field, while most writes go through its insert, append, remove and
 * removeAt methods. set is the exception and writes into the array directly. Iterators and
 * sublists are ListWrapperIterator and SubListWrapper views built on this wrapper.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ArrayListWrapper implements List, MutableListMarker {
    public final ObserverList backingList;

    public ArrayListWrapper(ObserverList backingList) {
        this.backingList = backingList;
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        this.backingList.insert(i, obj);
    }

    @Override // java.util.Collection, java.util.List
    public final boolean add(Object obj) {
        this.backingList.append(obj);
        return true;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean addAll(Collection elements) {
        ObserverList observerList = this.backingList;
        // Inserting at the current size appends every element to the end.
        return observerList.insertAll(observerList.size, elements);
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection elements) {
        return this.backingList.insertAll(i, elements);
    }

    @Override // java.util.Collection, java.util.List
    public final void clear() {
        this.backingList.clear();
    }

    @Override // java.util.Collection, java.util.List
    public final boolean contains(Object obj) {
        return this.backingList.contains(obj);
    }

    @Override // java.util.Collection, java.util.List
    public final boolean containsAll(Collection elements) {
        // An empty argument returns true without touching the backing list.
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            if (!this.backingList.contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // The index check runs before the array read, so an out-of-range index fails there.
        ListIndexChecks.checkIndex(i, this);
        return this.backingList.content[i];
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        ObserverList observerList = this.backingList;
        Object[] objArr = observerList.content;
        int size = observerList.size;
        for (int i = 0; i < size; i++) {
            if (Equality.areEqual(obj, objArr[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean isEmpty() {
        return this.backingList.size == 0;
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return new ListWrapperIterator(this, 0);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        ObserverList observerList = this.backingList;
        int index = observerList.size - 1;
        Object[] objArr = observerList.content;
        while (index >= 0) {
            if (Equality.areEqual(obj, objArr[index])) {
                return index;
            }
            index--;
        }
        return -1;
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return new ListWrapperIterator(this, 0);
    }

    @Override // java.util.List
    public final ListIterator listIterator(int i) {
        return new ListWrapperIterator(this, i);
    }

    @Override // java.util.List
    public final Object remove(int i) {
        ListIndexChecks.checkIndex(i, this);
        return this.backingList.removeAt(i);
    }

    @Override // java.util.Collection, java.util.List
    public final boolean remove(Object obj) {
        return this.backingList.remove(obj);
    }

    @Override // java.util.Collection, java.util.List
    public final boolean removeAll(Collection elements) {
        // An empty argument returns false immediately.
        if (elements.isEmpty()) {
            return false;
        }
        ObserverList observerList = this.backingList;
        int sizeBefore = observerList.size;
        Iterator it = elements.iterator();
        // Each element of the argument leads to one remove call, so how many copies of a repeated
        // value go depends on ObserverList.remove.
        while (it.hasNext()) {
            observerList.remove(it.next());
        }
        // The result is true only when the size changed, which makes it report whether anything
        // was removed.
        return sizeBefore != observerList.size;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean retainAll(Collection elements) {
        ObserverList observerList = this.backingList;
        int sizeBefore = observerList.size;
        // Walking from the last index down means removeAt only shifts entries that were already
        // checked; with size 3 the order is 2, 1, 0. An empty argument removes every entry.
        for (int index = sizeBefore - 1; -1 < index; index--) {
            if (!elements.contains(observerList.content[index])) {
                observerList.removeAt(index);
            }
        }
        return sizeBefore != observerList.size;
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        ListIndexChecks.checkIndex(i, this);
        // The write goes into the backing array directly, so no ObserverList method runs for it.
        Object[] objArr = this.backingList.content;
        Object previous = objArr[i];
        objArr[i] = obj;
        return previous;
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        return this.backingList.size;
    }

    @Override // java.util.List
    public final List subList(int fromIndex, int toIndex) {
        // The range is checked before the view is built, so a bad range fails here.
        ListIndexChecks.checkRange(fromIndex, toIndex, this);
        return new SubListWrapper(this, fromIndex, toIndex);
    }

    @Override // java.util.Collection
    public final Object [] toArray() {
        return Equality.collectionToArray(this);
    }

    @Override // java.util.Collection
    public final Object [] toArray(Object [] array) {
        return Equality.collectionToTypedArray(this, array);
    }
}
