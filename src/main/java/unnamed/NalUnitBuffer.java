/*
 * Growable byte buffer that collects bytes only while filling is set, appending at the end and
 * tracking the used length.
 */
package unnamed;

import java.util.Arrays;

public final class NalUnitBuffer {

    public static final byte[] START_CODE = {0, 0, 1};

    public boolean filling;
    public int type;
    public int length;
    public int marker;
    public byte[] buffer;

    public final void appendBytes(int offset, int limit, byte[] data) {
        if (this.filling) {
            int count = limit - offset;
            byte[] current = this.buffer;
            int capacity = current.length;
            int required = this.length + count;
            if (capacity < required) {
                // Grows to twice the needed size. For example, with length 10 and capacity 16, 8
                // new bytes need 18, so the array becomes 36.
                this.buffer = Arrays.copyOf(current, required * 2);
            }
            System.arraycopy(data, offset, this.buffer, this.length, count);
            this.length += count;
        }
    }
}
