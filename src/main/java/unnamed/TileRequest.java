/*
 * A mutable record of twelve public fields with no behaviour of its own; callers set and read them
 * directly.
 */
package unnamed;

public final class TileRequest {
    public int readPos;
    public int writePos;
    public long startTime;
    public long endTime;
    public long bytesIn;
    public long bytesOut;
    public int pixelSize;
    public int frameIndex;
    public long left;
    public long top;
    public long right;
    public long bottom;
}
