/*
 * Keeps a growable double array whose used length is in size; toArray copies out only the first
 * size values.
 */
package unnamed;

import java.util.Arrays;

public final class DoubleArrayBuilder extends ArrayBuilder {

    public int size;
    public double[] values;

    @Override
    public final void ensureCapacity(int i) {
        double[] values = this.values;

        if (values.length < i) {
            // Grows to twice the current length or to the requested size, whichever is larger: a
            // length of 4 asked for 5 gives 8, asked for 20 gives 20.
            int max = values.length * 2;
            if (i >= max) {
                max = i;
            }
            values = Arrays.copyOf(values, max);
        }
        this.values = values;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object toArray() {
        double[] dArr = this.values;

        return Arrays.copyOf(dArr, this.size);
    }
}
