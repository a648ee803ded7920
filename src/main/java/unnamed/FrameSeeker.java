/*
 * Finds where a target timestamp falls by scanning for frames that begin with a fixed two-byte
 * sync code. findTimestamp runs searchPosition twice, once where the input stands and once after
 * skipping at least six bytes or the minimum frame size, and compares both results with the
 * target. searchPosition keeps looking until FrameHeaderReader.checkFrameHeader accepts a 16-byte
 * header, or until fewer than six bytes remain; in that case it returns the stream's total sample
 * count.
 */
package unnamed;

public final class FrameSeeker implements FrameTimestampSeeker {
    /**
     * The two bytes a frame must begin with, compared as an unsigned big-endian pair.
     */
    public final int syncCode;
    public final kh2 positionHolder;

     public final StreamInfo config;

    public FrameSeeker(StreamInfo mpegAudioHeader, int minSeekableSyncCode) {
        this.config = mpegAudioHeader;
        this.syncCode = minSeekableSyncCode;
        positionHolder = new kh2(0);
    }

    @Override
    public final SearchResult findTimestamp(we2 input, long targetTimestamp) {
        long postSearchBasePosition = input.getPosition();
        long startTimestamp = searchPosition(input);
        long endTimestamp = input.l();

        // Skips at least six bytes, or minFrameSize when that is larger, so the second search
        // starts past the frame the first one found.
        input.m(Math.max(6, config.minFrameSize)); // skip frame
        long endTimestamp2 = searchPosition(input);
        long endTimestamp3 = input.l();

        // There are three outcomes. A target in [start, next) gives type 0 with the position read
        // after the first search. A target at or after the next result gives -2 with that result
        // and the position after it. Anything else gives -1 with the first result and the starting
        // position. For example, results 1000 and 2000 with target 1500 give type 0.
        if (startTimestamp <= targetTimestamp && endTimestamp2 > targetTimestamp) {
            return new SearchResult(0, -9223372036854775807L, endTimestamp);
        }else if (endTimestamp2 <= targetTimestamp) {
            return new SearchResult(-2, endTimestamp2, endTimestamp3);
        }else {
            return new SearchResult(-1, startTimestamp, postSearchBasePosition);
        }
    }
    public final long searchPosition(we2 input) {
        while (true) {
            // With fewer than six bytes left before the end, no full candidate remains, so the
            // scan stops.
            if (input.l() >= input.getLength() - 6) {
                break;
            }
            boolean positionHolderFilled = false;

            long frameStartPosition = input.l();
            byte[] syncCodeBuffer = new byte[2];
            input.a(0, 2, syncCodeBuffer);
            // Masking keeps bytes such as 0xFF from sign-extending before the big-endian join; for
            // example, 0x12 and 0x34 give 0x1234.
            long syncCodeBufferChecked = (syncCodeBuffer[0] & 0xFF) << 8 | (syncCodeBuffer[1] & 0xFF);

            if (syncCodeBufferChecked == syncCode) {
                final int frameSize = 16;
                // Контроль корректности заголовка кадра
                FrameHeaderBuffer frameHeaderData = new FrameHeaderBuffer(frameSize);
                System.arraycopy(syncCodeBuffer, 0, frameHeaderData.data, 0, 2);
                byte[] buffer = frameHeaderData.data;
                // The first two header bytes are already copied in, so only the remaining 14 are
                // requested.
                int frameSizeLeft = frameSize - 2;
                final int bufferOffset = 2;
                int read = 0;
                // Filling the frame header data until it is EOF
                while (read < frameSizeLeft) {
                    int readChunk = input.c(bufferOffset + read, frameSizeLeft - read, buffer);
                    // A chunk of -1 ends filling early, and setLimit then records only the bytes
                    // actually read, so the header check sees a short buffer.
                    if (readChunk == -1) {
                        break;
                    } else {
                        read += readChunk;
                    }

                }
                frameHeaderData.setLimit(read);
                // Return to the frame start before checking the header
                input.f();
                input.m((int) (frameStartPosition - input.getPosition()));
                positionHolderFilled = FrameHeaderReader.checkFrameHeader(frameHeaderData, config, syncCode, positionHolder);
            } else {
                // Not a frame start: return to where the search began
                input.f();
                input.m((int) (frameStartPosition - input.getPosition()));
            }
            if (positionHolderFilled) {
                break;
            }

            // Skipping one byte
            input.m(1);

        }

        if (input.l() >= input.getLength() - 6) {
            // Couldn't find any position as we hit the end of stream
            // Skipping these bytes to avoid reading them again because either:
            //  - The headers were corrupted
            //  - we're at the end of stream
            input.m((int) (input.getLength() - input.l()));
            // At the end of the stream, totalSamples is returned instead of a header-derived
            // value, so findTimestamp compares the target against it.
            return config.totalSamples;
        }
        return positionHolder.a;
    }
}
