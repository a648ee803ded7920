/*
 * Serialization adapter for long arrays wrapped in LongArrayValue. It reports their size, turns a
 * value into a growable LongArrayBuilder, appends decoded longs one index at a time, and writes
 * elements out through an item writer.
 */
package unnamed;

public final class LongArrayAdapter extends ArrayTypeAdapter {
    public static final LongArrayAdapter INSTANCE = new LongArrayAdapter(ULongTypeKind.DESCRIPTOR);

    public LongArrayAdapter(DescriptorSource elementDescriptor) {
        super(elementDescriptor);
    }

    @Override
    public final Object newEmpty() {
        long[] storage = new long[0];
        return new LongArrayValue(storage);
    }

    @Override
    public final int size(Object arrayCore) {
        long[] typedCore = ((LongArrayValue) arrayCore).values;
        return typedCore.length;
    }

    @Override
    public final Object createBuilder(Object arrayCore) {
        long[] typedCore = ((LongArrayValue) arrayCore).values;

        // The builder starts on the same array and takes its length as size; for example, three
        // stored longs give size 3 before ensureCapacity(10) runs.
        LongArrayBuilder longBuilder = new LongArrayBuilder();
        long[] elements = typedCore;
        longBuilder.buffer = elements;
        longBuilder.size = elements.length;
        longBuilder.ensureCapacity(10);
        return longBuilder;
    }

    @Override
    public final void writeElements(ItemListener writer, Object content,
                                    int size) {
        long[] typedContent = ((LongArrayValue) content).values;

        // size must not exceed the array length, or indexing throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < size; i++) {
            ((ItemWriter) writer).element(this.descriptor, i)
                    .writeLong(typedContent[i]);
        }
    }

    @Override
    public final void writeElement(SerialDecoder format, int index,
                                   Object builder) {
        LongArrayBuilder longBuilder = (LongArrayBuilder) builder;
        long delegateValue = format.decodeInline(this.descriptor,
                index).decodeLong();
        // make room for one more element before appending
        ArrayBuilder.ensureDefaultCapacity(longBuilder);
        // Writes at the current size and then increments it, so a builder holding 3 longs stores
        // the new one at index 3 and ends at size 4.
        longBuilder.buffer[longBuilder.size++] = delegateValue;
    }
}
