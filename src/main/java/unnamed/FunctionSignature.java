/*
 * Describes an inline serial type and compares descriptors by structure rather than by reference.
 * Two descriptors are equal when they match on serial name, inline flag, type parameter
 * descriptors, element count, and each element's serial name and nullability; hashCode is the base
 * class hash times 31.
 */
package unnamed;

import java.util.Arrays;

public final class FunctionSignature extends BaseSignature {
    public final boolean inlineFlag;

    public FunctionSignature(String s, ElementSerializer serializer) {
        super(s, serializer, 1);
        inlineFlag = true;
    }

    @Override
    public final boolean isInline() {
        return this.inlineFlag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FunctionSignature) {
                TypeDescriptor descriptor = (TypeDescriptor) obj;
                String serialName = descriptor.getSerialName();
                if (this.serialName.equals(serialName)) {
                    FunctionSignature other = (FunctionSignature) obj;
                    // The other side must also be inline; the type parameter arrays are compared
                    // position by position with Arrays.equals.
                    if (other.inlineFlag && Arrays.equals((TypeDescriptor[]) this.typeParameters.getValue(), (TypeDescriptor[]) other.typeParameters.getValue())) {
                        int otherCount = descriptor.getElementCount();
                        int elementsCount = this.elementsCount;
                        // Elements are checked in order, e.g. two descriptors with 2 elements
                        // match only if element 0 and element 1 both agree on serial name and
                        // nullability; the first mismatch returns false.
                        if (elementsCount == otherCount) {
                            for (int i = 0; i < elementsCount; i++) {
                                if (!Equality.areEqual(getElementDescriptor(i).getSerialName(), descriptor.getElementDescriptor(i).getSerialName())
                                        || !Equality.areEqual(getElementDescriptor(i).isNullable(), descriptor.getElementDescriptor(i).isNullable())) {
                                    return false;
                                }
                            }
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        // The same reference is equal at once, skipping every check above.
        return true;
    }

    @Override
    public final int hashCode() {
        return super.hashCode() * 31;
    }
}
