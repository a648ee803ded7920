/*
 * Gathers byte ranges into a growable buffer, but only while active is set.
 */
package unnamed;

import java.util.Arrays;

public final class NalUnitWriter {
    public static final byte[] START_CODE = {0, 0, 1};
    public boolean active;
    public byte[] buffer;
    public int limit;
    public int writeOffset;

    /**
     * Copies data[start, end) to writeOffset and moves it forward; it does nothing while inactive
     * and never changes limit.
     */
    public final void appendBytes(int start, int end, byte[] data) {
        if (this.active) {
            int appendSize = end - start;
            byte[] buffer = this.buffer;
            int length = buffer.length;
            int i = this.writeOffset;
            int length2 = i + appendSize;
            // When the needed size passes capacity, the buffer doubles that size: length 10,
            // offset 8 and 5 new bytes need 13, so it grows to 26.
            if (length < length2) {
                this.buffer = Arrays.copyOf(buffer, length2 * 2);
            }
            System.arraycopy(data, start, this.buffer, this.writeOffset, appendSize);
            this.writeOffset += appendSize;
        }
    }
}
