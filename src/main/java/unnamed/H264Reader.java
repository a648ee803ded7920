/*
 * Tracks per-sample state while scanning a video stream and sends sample metadata to a track
 * output. scanForKeyFrame looks for one flag byte that may arrive in a later data chunk, carrying
 * its offset across calls. outputSample reports a sample's size and key-frame flag when its
 * conditions hold, then moves the start position forward.
 */
package unnamed;

public final class H264Reader {
    public long frameDurationUs;
    public boolean hasOutputFormat;
    public boolean isKeyFrame;
    public int nalUnitType;
    public final TrackOutput2 output;
    public long previousPosition;
    public int scanPosition;
    public boolean seekingKeyFrame;

    public H264Reader(TrackOutput2 output) {
        this.output = output;
    }

    public final void scanForKeyFrame(int dataPosition, int dataOffset, byte[] dataArray) {
        if (seekingKeyFrame) {
            int scanPosition = this.scanPosition;
            // The target is the byte one past dataPosition, minus bytes already passed. Example:
            // position 0, scanPosition 0, dataOffset 1 gives index 1, which is out of range, so
            // scanPosition becomes 1. On the next chunk at position 0 the index is 0, and that
            // byte is read.
            int index = dataPosition + 1 - scanPosition;
            if (index < dataOffset) {
                // the top two bits of this byte are zero for a key frame
                isKeyFrame = (dataArray[index] & 0xc0) >> 6 == 0;
                seekingKeyFrame = false;
                return;
            }
            this.scanPosition = dataOffset - dataPosition + scanPosition;
        }
    }

    public final void outputSample(int endOffsetExclusive, long sampleEndPosition, boolean needsSpsPpsIdr) {
        // The frame duration must already be set to something other than Long.MIN_VALUE + 1, or
        // this check fails.
        Checks.checkState(this.frameDurationUs != -9223372036854775807L);
        if (nalUnitType == 182 && needsSpsPpsIdr && hasOutputFormat) {
            // Size is the distance from the previous boundary to this end; for example, 1200 -
            // 1000 gives 200.
            int size = (int) (sampleEndPosition - this.previousPosition);
            int flags = this.isKeyFrame ? 1 : 0;
            long timeUs = this.frameDurationUs;
            output.sampleMetadata(timeUs, flags, size, endOffsetExclusive, null);
        }
        // A unit of type 179 leaves the boundary where it is, so its bytes are counted in the next
        // sample's size.
        if (nalUnitType != 179) {
            this.previousPosition = sampleEndPosition;
        }
    }
}
