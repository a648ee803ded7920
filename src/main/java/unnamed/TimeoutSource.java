/*
 * Reads a body of known length from a StreamCodec, counting down the bytes still expected. Each
 * read stops at the remaining count and at 8192 bytes, and when the count reaches zero the body is
 * ended. Closing early tries to discard what is left, and if that fails the connection is marked
 * broken.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public final class TimeoutSource extends BodySource {
    public final StreamCodec owner;
    public long bytesRemaining;

    public TimeoutSource(StreamCodec codec, long length) {
        super(codec);
        this.owner = codec;
        this.bytesRemaining = length;
        if (length == 0) {
            endOfBody();
        }
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // Unread bytes are drained with StreamUtils.discard; if it returns false or throws, the
        // connection is marked broken and the body ended.
        if (this.bytesRemaining != 0) {
            boolean discarded = false;
            try {
                // keeps the IOException handler reachable for the compiler
                if (false) {
                    throw (IOException) null;
                }
                discarded = StreamUtils.discard(this, 100);
            } catch (IOException unused) {
            }
            if (!discarded) {
                this.owner.connection.markBroken();
                endOfBody();
            }
        }
        this.closed = true;
    }

    @Override
    public final long read(long byteCount, DataBuffer sink) {
        StreamCodec owner = this.owner;
        if (this.closed) {
            Logger5.illegalState("closed");
            return 0L;
        }
        long remaining = this.bytesRemaining;
        if (remaining == 0) {
            return -1L;
        }
        // Example: byteCount 10000 with 3000 remaining requests 3000 bytes; with 20000 remaining
        // it requests 8192.
        long read = super.read(Math.min(byteCount, Math.min(remaining, 8192L)), sink);
        if (read == -1) {
            owner.connection.markBroken();
            ProtocolException protocolException = new ProtocolException("unexpected end of stream");
            endOfBody();
            // Ending before the declared length is a protocol error; sneakyThrow lets the checked
            // exception escape, and the throw keyword tells the compiler this path ends.
            throw sneakyThrow(protocolException);
        }
        long left = this.bytesRemaining - read;
        this.bytesRemaining = left;
        if (left == 0) {
            endOfBody();
        }
        return read;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
