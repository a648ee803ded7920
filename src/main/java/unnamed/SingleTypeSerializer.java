/*
 * Serializer that holds one element serializer. Only childSerializers reports it,
 * typeParametersSerializers returns the shared empty array, and deserialize, serialize and
 * getDescriptor all throw IllegalStateException.
 */
package unnamed;

public final class SingleTypeSerializer implements TypeSerializerBase {
    public final DescriptorSource elementSerializer;

    public SingleTypeSerializer(DescriptorSource elementSerializer) {
        this.elementSerializer = elementSerializer;
    }

    @Override
    public final DescriptorSource[] childSerializers() {
        // Returns a new one-element array on each call, so changes to it do not affect later
        // calls.
        return new DescriptorSource[]{ elementSerializer };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final void serialize(Encoder encoder, Object o) {
        throw new IllegalStateException("unsupported");
    }

    @Override
    public final DescriptorSource[] typeParametersSerializers() {
        return SerializerArrays.EMPTY;
    }
}
