/*
 * Base of immutable hash sets and their static factories. construct removes duplicates from an
 * array in place using an open-addressed table sized by chooseTableSize. It then returns the
 * shared empty set, a SingletonSet or a RegularImmutableSet. copyOf reuses an existing instance
 * when it can, the list view is built once and cached, and equals compares hash codes of two
 * regular sets before the full check.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

public abstract class ImmutableSet extends AbstractImmutableCollection implements Set {
    public static final int ZERO = 0;

    /**
     * Picks a power of two whose 70% load still holds the element count. For 5 elements,
     * highestOneBit(4) << 1 gives 8, and 8 * 0.7 = 5.6 holds 5. For 6 elements, 5.6 is too small,
     * so the size doubles to 16. Very large counts get the fixed 1073741824, and counts beyond
     * that fail.
     */
    public static int chooseTableSize(int setSize) {
        int minSize = Math.max(setSize, 2);
        if (minSize < 751619276) {
            int tableSize = Integer.highestOneBit(minSize - 1) << 1;
            while (((double) tableSize) * 0.7 < ((double) minSize)) {
                tableSize <<= 1;
            }

            return tableSize;
        }
        if (minSize < 1073741824) {
            return 1073741824;
        }
        Assertions.failWithMessage("collection too large");
        return 0;
    }

    /**
     * Uses the elements array as scratch: unique elements are compacted to its front and the rest
     * are nulled, so its contents change.
     */
    public static ImmutableSet construct(int n, Object... elements) {

        switch (n) {
            case 0:
                return RegularImmutableSet.EMPTY;
            case 1:
                Object onlyElement = elements[0];
                Objects.requireNonNull(onlyElement);
                return new SingletonSet(onlyElement);
            default:
                int tableSize = chooseTableSize(n);
                Object[] table = new Object[tableSize];
                int mask = tableSize - 1;
                int hashCode = 0;
                int uniques = 0;
                int i = 0;

                while (true) {
                    if (i < n) {
                        Object element = elements[i];
                        if (element == null) {
                            // A null element fails with its index in the message instead of being
                            // skipped.
                            Logger5.throwNullPointer(StringUtils.concatIndex(i, "at index "));
                            return null;
                        }

                        int hash = element.hashCode();
                        int j = Equality.mix(hash);

                        while (true) {
                            // Linear probing: the mixed hash is masked into the table and advanced
                            // one slot per collision until an empty slot or an equal element is
                            // found.
                            j &= mask;
                            Object value = table[j];
                            if (value == null) {
                                elements[uniques] = element;
                                table[j] = element;
                                hashCode += hash;
                                ++uniques;
                                break;
                            }

                            // Duplicates stop here, so they are counted neither in uniques nor in
                            // hashCode.
                            if (value.equals(element)) {
                                break;
                            }

                            ++j;
                        }

                        ++i;
                        continue;
                    }

                    Arrays.fill(elements, uniques, n, null);
                    if (uniques == 1) {
                        Object singleton = elements[0];
                        Objects.requireNonNull(singleton);
                        return new SingletonSet(singleton);
                    }

                    // Rebuilds with a smaller table when duplicates shrink the set. For example, 8
                    // inputs use a 16-slot table, but 2 distinct values need only 4 slots, which
                    // is less than 8, so the build restarts with those 2.
                    if (chooseTableSize(uniques) < tableSize / 2) {
                        return construct(uniques, elements);
                    }

                    int length = elements.length;
                    // The array is trimmed only when fewer than three quarters of it is used. For
                    // example, 3 uniques in an array of length 8 (3 < 6) get a copy of length 3.
                    elements = uniques < (length >> 1) + (length >> 2) ? Arrays.copyOf(elements, uniques) : elements;
                    return new RegularImmutableSet(elements, hashCode, table, mask, uniques);
                }
        }
    }

    public static ImmutableSet copyOf(Collection collection) {
        // Sorted sets are copied even when immutable, and partial views are also rebuilt from
        // their elements.
        if (collection instanceof ImmutableSet && !(collection instanceof SortedSet)) {
            ImmutableSet set = (ImmutableSet) collection;
            if (!set.isPartialView()) {
                return set;
            }
        }

        Object[] array = collection.toArray();
        return construct(array.length, array);
    }

    public transient ImmutableList asList;

    @Override
    public ImmutableList asList() {
        ImmutableList result = asList;
        return (result == null) ? (asList = createAsList()) : result;
    }

    @Override
    public abstract ReadOnlyIterator iterator();

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ImmutableSet && this instanceof RegularImmutableSet
                && ((ImmutableSet) object) instanceof RegularImmutableSet
                && hashCode() != object.hashCode()) {
            return false;
        }

        return Assertions2.equalsImpl(this, object);
    }

    @Override
    public int hashCode() {
        return Assertions2.hashCodeImpl(this);
    }

    public ImmutableList createAsList() {
        Object[] elements = toArray(AbstractImmutableCollection.EMPTY_ARRAY);

        EmptyMetadata EMPTY_METADATA = ImmutableList.EMPTY_METADATA;
        return ImmutableList.ofArray(elements.length, elements);
    }
}
