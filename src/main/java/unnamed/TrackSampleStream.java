/*
 * Exposes one track of a shared TrackHolder as a sample stream, indexing `holder.sampleQueues` by
 * trackIndex on every call. While the holder has a reset pending, readData returns -3, skipData
 * returns 0 and isReady returns false. Reads and skips first ensure the track, then work on its
 * queue at the holder's seek position. Both call trackConsumed when nothing was read or skipped.
 * maybeThrowError surfaces, in order, a DRM session error, the loader's error, or a per-sample
 * load error that lies ahead of the current position.
 */
package unnamed;

import java.io.IOException;

public final class TrackSampleStream implements SampleStream {
    public final TrackHolder parent;
    public final int trackIndex;

    public TrackSampleStream(TrackHolder parentIn, int trackIndex) {
        super();
        parent = parentIn;
        this.trackIndex = trackIndex;
    }

    @Override
    public void maybeThrowError() {
        try {
            int index = trackIndex;
            TrackHolder holder = parent;
            SampleQueue sampler = holder.sampleQueues[index];
            LogHolder session = sampler.drmSession;
            // A DRM error is raised only when the session reports state 1.
            if (session != null && session.getState() == 1) {
                DrmSessionException error = sampler.drmSession.getError();
                // Throws NullPointerException if a session in state 1 has no error to return.
                error.getClass();
                throw error;
            } else {
                CryptoWrapper crypting = holder.loader;
                // Sample index at the holder's position, used to decide whether a stored load
                // error is still ahead.
                int errorIndex = holder.timeline.getSampleIndex(holder.position);
                IOException error = (IOException)crypting.loadError;
                if (error != null) {
                    throw error;
                }

                LoadState loadState = (LoadState)crypting.loadState;
                if (loadState != null) {
                    // When no index is available, the load state's start index is used. For
                    // example, start index 5 with error index 6 throws, while error index 5 does
                    // not.
                    if (errorIndex == Integer.MIN_VALUE) {
                        errorIndex = loadState.startIndex;
                    }

                    error = loadState.lastError;
                    if (error != null && loadState.errorIndex > errorIndex) {
                        throw error;
                    }
                }
            }
        } catch (Throwable t) {
            // Throws checked exceptions such as IOException unchanged.
            throw sneakyThrow(t);
        }
    }

    @Override
    public int skipData(long position) {
        TrackHolder holder = parent;
        if (holder.isPendingReset()) {
            return 0;
        }

        int index = trackIndex;
        holder.ensureTrack(index);
        SampleQueue sampler = holder.sampleQueues[index];
        // The queue reports how many samples were skipped up to the position, and the read index
        // advances by that count.
        int skipData = sampler.skipData(position, holder.seekPosition);
        sampler.advanceReadIndex(skipData);
        // Zero skipped samples counts as the track being consumed, just like a -3 read result
        // below.
        if (skipData == 0) {
            holder.trackConsumed(index);
        }

        return skipData;
    }

    @Override
    public boolean isReady() {
        TrackHolder holder = parent;
        if (holder.isPendingReset()) {
            return false;
        }

        // Asks the track's queue whether it has data relative to the holder's seek position.
        return holder.sampleQueues[trackIndex].hasData(holder.seekPosition);
    }

    @Override
    public int readData(FormatHolder out, DecoderInputBuffer buffer, int readFlags) {
        TrackHolder holder = parent;
        if (holder.isPendingReset()) {
            return -3;
        }

        int index = trackIndex;
        holder.ensureTrack(index);
        SampleQueue sampler = holder.sampleQueues[index];
        // The queue's result code is returned unchanged; -3 here has the same meaning as in the
        // pending-reset case above.
        int readData = sampler.readData(out, buffer, readFlags, holder.seekPosition);
        if (readData == -3) {
            holder.trackConsumed(index);
        }

        return readData;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
