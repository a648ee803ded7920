/*
 * Decodes a collection by filling an accumulator one element at a time and then converting it with
 * finish. Subclasses supply the accumulator, the index shift and how a single element is read.
 */
package unnamed;

import java.util.Iterator;

public abstract class MessageDecoder implements DescriptorSource {
    public abstract int getIndexOffset(Object accumulator);

    public abstract void readElement(SerialDecoder decoder, int index, Object accumulator);

    @Override
    public Object deserialize(ValueDecoder decoder) {
        return decodeFrom(decoder);
    }

    public final Object decodeFrom(ValueDecoder decoder) {
        Object accumulator = newAccumulator();
        int indexOffset = getIndexOffset(accumulator);
        SerialDecoder elements = decoder.beginRead(getDescriptor());
        while (true) {
            // Index -1 ends the loop, and endRead runs only after that.
            int index = elements.nextIndex(getDescriptor());
            if (index == -1) {
                break;
            }
            // Indices are shifted by the offset taken once from the fresh accumulator; for
            // example, offset 3 turns index 0 into 3.
            readElement(elements, index + indexOffset, accumulator);
        }
        elements.endRead(getDescriptor());
        return finish(accumulator);
    }

    public abstract Object newAccumulator();

    public abstract Iterator elementIterator(Object value);

    public abstract int elementCount(Object value);

    public abstract Object toAccumulator(Object value);

    public abstract Object finish(Object accumulator);
}
