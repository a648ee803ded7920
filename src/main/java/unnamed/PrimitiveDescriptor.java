/*
 * Describes a leaf type that has a serial name and a kind but no child elements. It reports zero
 * elements, is neither nullable nor inline, and returns EmptyLayoutInfo.instance as its
 * annotations. Every per-element query throws IllegalStateException whatever index is passed.
 * Equality and hashing use both the name and the kind, so two descriptors with the same name but
 * different kinds are distinct.
 */
package unnamed;

import java.util.List;

public final class PrimitiveDescriptor implements TypeDescriptor {
    public final String serialName;
    public final SerialKind kind;

    public PrimitiveDescriptor(String serialName, SerialKind kind) {
        // The getClass call throws NullPointerException at construction when kind is null.
        // serialName gets no such check, so a null name only fails later in equals or hashCode.
        kind.getClass();
        this.serialName = serialName;
        this.kind = kind;
    }

    @Override // unnamed.TypeDescriptor
    public final boolean isNullable() {
        return false;
    }

    @Override // unnamed.TypeDescriptor
    public final int getElementIndex(String name) {
        // name is null-checked the same way first, so a null name throws NullPointerException, not
        // IllegalStateException.
        name.getClass();
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override // unnamed.TypeDescriptor
    public final AgreementUtils getKind() {
        return this.kind;
    }

    @Override // unnamed.TypeDescriptor
    public final int getElementCount() {
        // With zero elements no index is valid, and the element accessors throw for any i.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PrimitiveDescriptor) {
            PrimitiveDescriptor primitiveDescriptor = (PrimitiveDescriptor) obj;
            // serialName is compared with String.equals and kind with Equality.areEqual. Both must
            // match.
            if (this.serialName.equals(primitiveDescriptor.serialName) && Equality.areEqual(this.kind, primitiveDescriptor.kind)) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.TypeDescriptor
    public final String getElementName(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override // unnamed.TypeDescriptor
    public final List getElementAnnotations(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override // unnamed.TypeDescriptor
    public final List getAnnotations() {
        return EmptyLayoutInfo.instance;
    }

    @Override // unnamed.TypeDescriptor
    public final TypeDescriptor getElementDescriptor(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final int hashCode() {
        // Mixes kind and name with the usual 31 multiplier, which keeps it consistent with equals
        // since both fields take part.
        return (this.kind.hashCode() * 31) + this.serialName.hashCode();
    }

    @Override // unnamed.TypeDescriptor
    public final String getSerialName() {
        return this.serialName;
    }

    @Override // unnamed.TypeDescriptor
    public final boolean isInline() {
        return false;
    }

    @Override // unnamed.TypeDescriptor
    public final boolean isElementOptional(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final String toString() {
        // Only the serial name appears in the text; the kind is not shown.
        return StringUtils.appendWithChar(new StringBuilder("PrimitiveDescriptor("), this.serialName, ')');
    }
}
