/*
 * Adapts short[] to the array serialization framework. Encoding reads the size and writes elements
 * one by one through writeContent. Decoding goes through a ShortArrayAccumulator that toBuilder
 * seeds from an existing array and readElement appends to. emptyArray supplies a zero-length
 * array, and INSTANCE binds the adapter to ShortElementSerializer.instance as its descriptor
 * source.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ShortArrayAdapter extends ArrayTypeAdapter {

    /**
     * Default instance of ShortArrayAdapter. Provides concrete implementation for short[] type
     */
    public static final ShortArrayAdapter INSTANCE = new ShortArrayAdapter(ShortElementSerializer.instance);

    public ShortArrayAdapter(@NonNull DescriptorSource descriptor) {
        super(descriptor);
    }

    @Override
    public int size(@NonNull Object collection) {
        short[] o = (short[]) collection;
        return o.length;
    }

    @Override
    public void readElement(@NonNull SerialDecoder decoder, int index, @NonNull Object builder) {
        ShortArrayAccumulator s = (ShortArrayAccumulator) builder;
        short value = decoder.decodeShort(descriptor, index);
        // Makes room before the store below, which writes at position and then advances it by one.
        ArrayAccumulator.ensureDefaultCapacity(s);
        s.buffer[s.position++] = value;
    }

    @NonNull
    @Override
    public Object toBuilder(@NonNull Object collection) {
        short[] o = (short[]) collection;
        ShortArrayAccumulator s = new ShortArrayAccumulator();
        // The accumulator starts from the existing array with position at its end, so decoded
        // elements are appended after the current ones; capacity for 10 is requested before any
        // append.
        s.buffer = o;
        s.position = o.length;
        s.ensureCapacity(10);
        return s;
    }

    @NonNull
    @Override
    public Object emptyArray() {
        return new short[0];
    }

    @Override
    public void writeContent(@NonNull ItemListener encoder, @NonNull Object collection, int size) {
        short[] o = (short[]) collection;
        // Only the first size elements are written, and each one is preceded by an encodeElement
        // call carrying its index.
        for (int i = 0; i < size; i++) {
            short element = o[i];
            BaseEncoder baseEncoder = (BaseEncoder) encoder;
            baseEncoder.encodeElement(descriptor, i);
            baseEncoder.encodeShort(element);
        }
    }
}
