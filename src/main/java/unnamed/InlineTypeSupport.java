/*
 * Reports whether a type descriptor is inline and is also one of the four descriptors listed in
 * inlineTypes. The getClass call makes a null descriptor throw.
 */
package unnamed;

import java.util.Set;

public abstract class InlineTypeSupport {
    public static final Set inlineTypes = Sets.setOf(new TypeDescriptor[]{UIntTypeKind.descriptor, ULongTypeKind.descriptor, UByteTypeKind.descriptor, UShortTypeKind.descriptor});

    public static final boolean isSupportedInline(TypeDescriptor typeDescriptor) {
        typeDescriptor.getClass();
        return typeDescriptor.isInline() && inlineTypes.contains(typeDescriptor);
    }
}
