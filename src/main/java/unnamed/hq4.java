/*
 * Describes a serializable class type: its serial name, kind, element count and, for each element,
 * a name, a nested descriptor, annotations and an optional flag. All of these are copied into
 * arrays from a SchemaBuilder at construction. Lookups by index read those arrays directly, and
 * lookup by name goes through a map from each name to its position. equals compares the serial
 * name, type arguments, element count and each element descriptor's serial name and kind, while
 * hashCode returns the number supplied by hashLazy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class hq4 implements TypeDescriptor, GeneratedDescriptor {
    public final String name;
    public final AgreementUtils descriptorKind;
    /**
     * Taken from the caller rather than from the builder's lists, so the indexed getters rely on
     * it matching the array lengths; an index at or past an array's length throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int elementsCount;
    public final HashSet uniqueNames;
    public final String[] names;
    public final TypeDescriptor[] elementDescriptors;
    public final List[] elementAnnotations;
    public final boolean[] elementOptional;
    public final Map indexByName;
    public final TypeDescriptor[] typeArgs;
    public final ValueProvider hashLazy;

    public hq4(String str, AgreementUtils agreementUtils, int i, List list, SchemaBuilder schemaBuilder) {
        this.name = str;
        this.descriptorKind = agreementUtils;
        this.elementsCount = i;
        ArrayList arrayList = schemaBuilder.elementNames;
        arrayList.getClass();
        // Presized from the name list. As a HashSet it keeps each name once, while names keeps
        // every entry in order.
        HashSet hashSet = new HashSet(CapacityCalc.capacityFor(CollectionExt.sizeOrDefault(arrayList, 12)));
        ListUtils.addAllTo(arrayList, hashSet);
        this.uniqueNames = hashSet;
        this.names = (String[]) arrayList.toArray(new String[0]);
        this.elementDescriptors = CoroutineContextUtils.toDescriptorArray(schemaBuilder.elementDescriptors);
        this.elementAnnotations = (List[]) schemaBuilder.elementAnnotations.toArray(new List[0]);
        ArrayList arrayList2 = schemaBuilder.elementOptionality;
        arrayList2.getClass();
        boolean[] zArr = new boolean[arrayList2.size()];
        int i2 = 0;
        int i3 = 0;
        // Unboxes each Boolean into the array at the same position, so a null entry throws
        // NullPointerException.
        for (Object obj : arrayList2) {
            zArr[i2] = ((Boolean) obj).booleanValue();
            i2++;
        }
        this.elementOptional = zArr;
        String[] strArr = this.names;
        strArr.getClass();
        // Pairs each name with its position, starting from i3 (0), and wraps each pair as a
        // NameIndexEntry for the name map. For example, names [id, title] map id to 0 and title to
        // 1.
        MultiIterable2 multiIterable2 = new MultiIterable2(new ActionTask(strArr, i3), 0);
        ArrayList arrayList3 = new ArrayList(CollectionExt.sizeOrDefault(multiIterable2, 10));
        Iterator iterator = multiIterable2.iterator();
        while (true) {
            IndexedIterator indexedIterator = (IndexedIterator) iterator;
            if (!indexedIterator.delegate.hasNext()) {
                break;
            }
            xx2 indexedValue = (xx2) indexedIterator.next();
            Integer index = indexedValue.a;
            arrayList3.add(new NameIndexEntry(indexedValue.b, index));
        }
        this.indexByName = MapFactory.fromPairs(arrayList3);
        this.typeArgs = CoroutineContextUtils.toDescriptorArray(list);
        this.hashLazy = new ValueProvider(new ActionTask(this, 10));
    }

    @Override
    public final AgreementUtils getKind() {
        return this.descriptorKind;
    }

    @Override
    public final String getSerialName() {
        return this.name;
    }

    @Override
    public final int getElementCount() {
        return this.elementsCount;
    }

    @Override
    public final String getElementName(int i) {
        return this.names[i];
    }

    @Override
    public final int getElementIndex(String str) {
        // A null name throws NullPointerException. An unknown name returns -3, which callers must
        // check before using the result as an index.
        str.getClass();
        Integer num = (Integer) this.indexByName.get(str);
        if (num != null) {
            return num.intValue();
        }
        return -3;
    }

    @Override
    public final List getElementAnnotations(int i) {
        return this.elementAnnotations[i];
    }

    @Override
    public final TypeDescriptor getElementDescriptor(int i) {
        return this.elementDescriptors[i];
    }

    @Override
    public final boolean isElementOptional(int i) {
        return this.elementOptional[i];
    }

    @Override
    public final List getAnnotations() {
        // Class-level annotations are always empty here, whatever the builder held.
        return EmptyLayoutInfo.EMPTY;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another hq4 can match, and element names and optional flags are not part of the
        // comparison.
        if (obj instanceof hq4) {
            TypeDescriptor typeDescriptor = (TypeDescriptor) obj;
            if (getSerialName().equals(typeDescriptor.getSerialName()) && Arrays.equals(this.typeArgs, ((hq4) obj).typeArgs) && getElementCount() == typeDescriptor.getElementCount()) {
                int i = 0;
                while (i < this.elementsCount && Equality.isEqual(getElementDescriptor(i).getSerialName(), typeDescriptor.getElementDescriptor(i).getSerialName()) && Equality.isEqual(getElementDescriptor(i).getKind(), typeDescriptor.getElementDescriptor(i).getKind())) {
                    i++;
                }
                return i == this.elementsCount;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((Number) this.hashLazy.getValue()).intValue();
    }

    @Override
    public final String toString() {
        // Wraps the comma-and-space-joined strings for indices 0 to elementsCount-1 in the name
        // and parentheses. For example, Point with two elements gives Point(, both element
        // strings, then ).
        return ListUtils.join(ServerUtil.indexRange(0, this.elementsCount), ", ", this.name.concat("("), ")", new MultiLambda(this, 8), 24);
    }

    @Override
    public final Set getUniqueNames() {
        return this.uniqueNames;
    }
}
