/*
 * Singleton serializer for floats, described by a primitive descriptor named kotlin.Float;
 * decoding boxes decoder.readFloat().
 */
package unnamed;

public final class FloatSerializer implements DescriptorSource {
    public static final FloatSerializer instance = new FloatSerializer();
    public static final PrimitiveTypeDescriptor descriptor = new PrimitiveTypeDescriptor("kotlin.Float", PrimitiveKinds.FLOAT);

    @Override
    public Object deserialize(ValueDecoder decoder) {
        return Float.valueOf(decoder.readFloat());
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(ValueEncoder encoder, Object obj) {
        // Any Number is accepted and narrowed with floatValue(); a non-Number throws
        // ClassCastException.
        encoder.writeFloat(((Number) obj).floatValue());
    }
}
