/*
 * Adapts int[] to the generic array serializer. Decoding appends each int read from a
 * SerialDecoder to an IntArrayBuilder, and encoding streams elements one by one through a
 * StreamingEncoder. DEFAULT is a shared instance built on IntElementSerializer.
 */
package unnamed;

public final class IntArrayAdapter extends ArrayTypeAdapter {
    public static final IntArrayAdapter DEFAULT = new IntArrayAdapter(IntElementSerializer.INSTANCE);

    @Override // unnamed.ArrayTypeAdapter
    public final int sizeOf(Object obj) {
        int[] array = (int[]) obj;
        // The getClass calls here and below act as null checks, throwing NullPointerException on a
        // null argument.
        array.getClass();
        return array.length;
    }

    @Override // unnamed.ArrayTypeAdapter
    public final void writeElement(SerialDecoder serialDecoder, int i, Object obj) {
        IntArrayBuilder builder = (IntArrayBuilder) obj;
        builder.getClass();
        int decodeInt = serialDecoder.decodeInt(this.descriptor, i);
        // Capacity is ensured before the write; the value lands at the old position and position
        // then grows by one.
        ArrayBuilder.ensureDefaultCapacity(builder);
        int i2 = builder.position;
        builder.position = i2 + 1;
        builder.buffer[i2] = decodeInt;
    }

    @Override // unnamed.ArrayTypeAdapter
    public final Object toBuilder(Object obj) {
        int[] iArr = (int[]) obj;
        iArr.getClass();
        IntArrayBuilder arrayBuilder = new IntArrayBuilder();
        arrayBuilder.buffer = iArr;
        arrayBuilder.position = iArr.length;
        // The builder adopts the given array as its buffer with position at its length, so
        // existing elements are kept and later writes append after them.
        arrayBuilder.ensureCapacity(10);
        return arrayBuilder;
    }

    @Override // unnamed.ArrayTypeAdapter
    public final Object newEmpty() {
        return new int[0];
    }

    @Override // unnamed.ArrayTypeAdapter
    public final void writeAll(ItemListener itemListener, Object obj, int i) {
        int[] content = (int[]) obj;
        itemListener.getClass();
        content.getClass();
        // Only the first i elements are written, so i must not exceed the array length;
        // itemListener must be a StreamingEncoder for the cast to succeed.
        for (int i2 = 0; i2 < i; i2++) {
            ((StreamingEncoder) itemListener).encodeIntElement(i2, content[i2], this.descriptor);
        }
    }

    public IntArrayAdapter(ElementSerializer serializer) {
        super(serializer);
    }
}
