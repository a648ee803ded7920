/*
 * Reads values from a structure one element at a time, with each element addressed by a descriptor
 * and its index. It covers primitive and String reads, nested values read through a Deserializer,
 * inline elements read through a ValueDecoder, the size of a collection and the serializers
 * module. endStructure takes the descriptor of the structure being finished.
 */
package unnamed;

public interface SerialDecoder {
    float decodeFloat(ElementDescriptor inlineDescriptor, int i);

    int decodeInt(TypeDescriptor descriptor, int index);
    long decodeLong(TypeDescriptor descriptor, int index);
    String decodeString(TypeDescriptor descriptor, int index);
    boolean decodeBoolean(TypeDescriptor descriptor, int index);
    double decodeDouble(TypeDescriptor descriptor, int index);
    byte decodeByte(ElementDescriptor inlineDescriptor, int index);
    short decodeShort(ElementDescriptor inlineDescriptor, int index);
    char decodeChar(ElementDescriptor inlineDescriptor, int index);

    /**
     * Reads a nested element through the given deserializer, which is also handed the element's
     * previous value.
     */
    Object decodeSerializableElement(
            TypeDescriptor descriptor,
            int index,
            Deserializer deserializer,
            Object previousValue
    );

    Object decodeNullableSerializableElement(
            TypeDescriptor descriptor,
            int index,
            Deserializer deserializer,
            Object previousValue
    );

    /**
     * Returns a ValueDecoder for reading the inline element at this index.
     */
    ValueDecoder decodeInline(ElementDescriptor inlineDescriptor, int index);

    int decodeCollectionSize(TypeDescriptor descriptor);

    ModuleRegistry getSerializersModule();

    void endStructure(TypeDescriptor descriptor);
}
