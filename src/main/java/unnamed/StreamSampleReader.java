/*
 * A TrackOutput2 that discards everything it receives. Format and metadata calls do nothing, and
 * buffered sample data is skipped. Stream input is read into a reused 4096-byte scratch buffer and
 * dropped, and the method returns the count of bytes read.
 */
package unnamed;

public final class StreamSampleReader implements TrackOutput2 {
    public final byte[] readBuffer = new byte[4096];

    @Override
    public final void setFormat(ErrorDetails format) {
    }

    @Override
    public final void trackSampleMetadata(long timeUs, int flags, int offset, int size, SampleMetadata encryptionData) {
    }

    @Override
    public final void appendData(DataBuffer sampleData, int state, int source) {
        sampleData.skip(state);
    }

    @Override
    public final int readFromStream(ByteSource input, int sampleReadable, boolean allowEndOfInput) {
        byte[] buffer = this.readBuffer;
        // Caps each read at the buffer size. For example, 10000 readable bytes gives a 4096-byte
        // read, and the caller repeats the call for the rest.
        int len = Math.min(buffer.length, sampleReadable);
        int size = input.read(buffer, 0, len);
        // -1 marks end of input and is passed through only when allowed. Otherwise
        // Assertions.failUnexpected runs and 0 is returned.
        if (size == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            Assertions.failUnexpected();
            return 0;
        }
        return size;
    }
}
