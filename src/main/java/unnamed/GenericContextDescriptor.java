/*
 * Wraps another descriptor (meta) and a class reference into a TypeDescriptor whose serial name
 * adds the class display name in angle brackets. Element-level queries go straight to meta: names,
 * indexes, annotations, optionality, child descriptors, count and kind. Only the name, the
 * top-level annotations, equality and hashing differ from the wrapped descriptor.
 */
package unnamed;

import java.util.List;

public final class GenericContextDescriptor implements TypeDescriptor {
    public final MetaDescriptor meta;
    public final KClassRef kClass;
    public final String name;

    public GenericContextDescriptor(MetaDescriptor original, KClassRef kClass) {
        this.meta = original;
        this.kClass = kClass;
        // Example: serialName "Box" with display name "Item" gives "Box<Item>". The name is built
        // once and reused by getSerialName and hashCode.
        this.name = original.serialName + "<" + ((ClassRefImpl) kClass).getDisplayName() + ">";
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final int getElementIndex(String name) {
        return this.meta.getElementIndex(name);
    }

    @Override
    public final AgreementUtils getKind() {
        return this.meta.kind;
    }

    @Override
    public final int getElementCount() {
        return this.meta.elementsCount;
    }

    @Override
    public final boolean equals(Object other) {
        GenericContextDescriptor genericContextDescriptor = other instanceof GenericContextDescriptor ? (GenericContextDescriptor) other : null;
        // Two wrappers are equal only when both the wrapped descriptor and the class reference
        // match. The name is not compared, since it is derived from those two.
        return genericContextDescriptor != null && this.meta.equals(genericContextDescriptor.meta) && EqualityUtils.areEqual(genericContextDescriptor.kClass, this.kClass);
    }

    @Override
    public final String getElementName(int index) {
        return this.meta.elementNames[index];
    }

    @Override
    public final List getElementAnnotations(int index) {
        return this.meta.elementAnnotations[index];
    }

    @Override
    public final List getAnnotations() {
        // The wrapped descriptor's top-level annotations are not carried over; this returns the
        // shared EmptyLayoutInfo.EMPTY list.
        return EmptyLayoutInfo.EMPTY;
    }

    @Override
    public final TypeDescriptor getElementDescriptor(int index) {
        return this.meta.elementDescriptors[index];
    }

    @Override
    public final int hashCode() {
        // The hash combines the class reference's hash times 31 with the built name's hash.
        int classHash = ((ClassRefImpl) this.kClass).hashCode() * 31;
        return this.name.hashCode() + classHash;
    }

    @Override
    public final String getSerialName() {
        return this.name;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isElementOptional(int index) {
        return this.meta.elementOptionality[index];
    }

    @Override
    public final String toString() {
        return "ContextDescriptor(kClass: " + this.kClass + ", original: " + this.meta + ")";
    }
}
