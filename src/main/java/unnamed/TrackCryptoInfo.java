/*
 * Mutable holder pairing one MediaCodec.CryptoInfo with track and buffer indices, flags and a
 * microsecond timestamp.
 */
package unnamed;

import android.media.MediaCodec;

public final class TrackCryptoInfo {
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public int trackIndex;
    public int bufferIndex;
    public int flags;
    public long presentationTimeUs;
}
