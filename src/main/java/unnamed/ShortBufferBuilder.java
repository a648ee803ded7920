/*
 * Growable short array: ensureCapacity enlarges the public buffer, position counts how many
 * entries are in use, and build wraps a copy of exactly that prefix in a ShortArrayValue.
 */
package unnamed;

import java.util.Arrays;

public final class ShortBufferBuilder extends ArrayBuilder {

    public short[] buffer;

    public int position;

    @Override
    public Object build() {
        // Copying means later writes into buffer do not change the value that was built.
        short[] copyOf = Arrays.copyOf(this.buffer, this.position);
        return new ShortArrayValue(copyOf);
    }

    @Override
    public void ensureCapacity(int requiredCapacity) {
        short[] current = this.buffer;
        if (current.length < requiredCapacity) {
            // Growth is at least doubling. Length 8 with 10 required gives 16; with 20 required it
            // gives 20. buffer must be non-null before the first call.
            int doubled = current.length * 2;
            if (requiredCapacity < doubled) {
                requiredCapacity = doubled;
            }
            short[] grown = Arrays.copyOf(current, requiredCapacity);
            this.buffer = grown;
        }
    }

    @Override
    public int getPosition() {
        return this.position;
    }
}
