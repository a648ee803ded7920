/*
 * Seek map for a stream with a constant byte rate, converting between byte positions and
 * microsecond times as bytes * 8,000,000 / bitrate. The constructor derives the data range after
 * the first frame and the duration from it. d maps a target time to one or two block-aligned seek
 * points, and g reports seeking as possible when the range is known or the stream is flagged VBR.
 * A dataSize of -1 marks an unknown length.
 */
package unnamed;

public final class IndexSeekMap implements SeekMap, SeekPointSource {
    public final int bitrate;
    public final long dataRange;
    public final long dataSize;
    public final long firstFrameOffset;
    public final boolean isVbr;
    public final long size;
    public final int blockSize;
    public final long durationUs;
    public final int averageBitrate;

    public IndexSeekMap(long j, long j2, int i, int i2, boolean z) {
        this.dataSize = j;
        this.firstFrameOffset = j2;
        int i3 = 1;
        // A block size of -1 falls back to one-byte blocks.
        this.blockSize = i2 != -1 ? i2 : i3;
        this.bitrate = i;
        this.isVbr = z;
        if (j == -1) {
            this.dataRange = -1;
            this.durationUs = -9223372036854775807L;
        } else {
            long j3 = j - j2;
            this.dataRange = j3;
            // Example: 1,000,000 bytes after the first frame at bitrate 128,000 gives 62,500,000
            // us; bitrate must be non-zero or the long division throws ArithmeticException.
            this.durationUs = Math.max(0, j3) * 8000000 / ((long) i);
        }
        this.averageBitrate = i;
        this.size = j == -1 ? -1 : j;
    }

    public final long b(long j) {
        return Math.max(0, j - this.firstFrameOffset) * 8000000 / ((long) this.bitrate);
    }

    public final SeekPoints d(long j) {
        long range = this.dataRange;
        long offset = this.firstFrameOffset;
        // With unknown length and no VBR flag the only seek point is the first frame at time 0.
        if (range == -1 && !this.isVbr) {
            SeekPoint seekPoint = new SeekPoint(0, offset);
            return new SeekPoints(seekPoint, seekPoint);
        }
        int rate = this.bitrate;
        long bytePosition = rate * j / 8000000;
        long block = this.blockSize;
        // Align the target position down to a whole block.
        long aligned = bytePosition / block * block;
        // The aligned offset is capped at one block before the end when the range is known,
        // floored at 0, then shifted by the first frame offset.
        long max2 = Math.max(range != -1 ? Math.min(aligned, range - block) : aligned, 0) + offset;
        long max3 = Math.max(0, max2 - offset) * 8000000 / rate;
        SeekPoint seekPoint2 = new SeekPoint(max3, max2);
        // Example: bitrate 128,000, block 3, offset 100 and target 1,000,000 us give byte 16,000,
        // aligned 15,999, position 16,099 at 999,937 us; being earlier than the target, the next
        // block at 16,102 (1,000,125 us) is added if below dataSize.
        if (range != -1 && max3 < j) {
            long j5 = max2 + block;
            if (j5 < this.dataSize) {
                return new SeekPoints(seekPoint2, new SeekPoint(Math.max(0, j5 - offset) * 8000000 / rate, j5));
            }
        }
        return new SeekPoints(seekPoint2, seekPoint2);
    }

    public final long f() {
        return this.size;
    }

    public final boolean g() {
        return this.dataRange != -1 || this.isVbr;
    }

    public final int i() {
        return this.averageBitrate;
    }

    public final long j() {
        return this.durationUs;
    }
}
