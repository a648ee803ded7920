/*
 * Serializer for the Kotlin Nothing type, which has no values: deserialize and serialize each
 * throw SerializationFailure unconditionally, while INSTANCE and the descriptor are shared
 * singletons.
 */
package unnamed;

public final class NothingSerializer implements ValueSerializer {
    public static final NothingSerializer INSTANCE = new NothingSerializer();
    public static final NothingDescriptor descriptor = NothingDescriptor.INSTANCE;

    @Override
    public TypeDescriptor getDescriptor() { return descriptor; }

    @Override
    public Object deserialize(ValueDecoder decoder) { throw new SerializationFailure("'kotlin.Nothing' does not have instances"); }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        throw new SerializationFailure("'kotlin.Nothing' cannot be serialized"); }
}
