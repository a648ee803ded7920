/*
 * Serializer for an unsigned-short wrapper that stores the value as a plain short through an
 * inline descriptor named kotlin.UShort. serialize and deserialize go through the same descriptor
 * with encodeInline and decodeInline, so the 16 bits round-trip unchanged.
 */
package unnamed;

public final class UShortTypeKind implements DescriptorSource {
    public static final UShortTypeKind descriptor = new UShortTypeKind();
    public static final FunctionSignature id = CornerShape.primitiveDescriptor("kotlin.UShort", ShortElementSerializer.instance);

    @Override
    public final Object deserialize(Decoder decoder) {
        return new UShortValue(decoder.decodeInline(id).decodeShort());
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return id;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        short s = ((UShortValue) obj).value;
        encoder.getClass();
        encoder.encodeInline(id).encodeShort(s);
    }
}
