/*
 * Inflates bytes from a buffered source into a sink buffer, writing straight into the sink's tail
 * segment. The inflater is fed the source's head segment in place. After each inflate call only
 * the bytes it actually consumed are skipped from the source. bufferBytesHeldByInflater tracks how
 * much of that segment the inflater still holds.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements SourceBase {
    public final BufferedSource source;
    public final Inflater inflater;
    /**
     * Bytes of the source head segment given to the inflater but not yet skipped from the source.
     */
    public int bufferBytesHeldByInflater;
    public boolean closed;

    public InflaterSource(BufferedSource bufferedSource, Inflater inflater) {
        this.source = bufferedSource;
        this.inflater = inflater;
    }

    @Override

    public final void close() throws IOException {
        // Idempotent; the inflater is ended before the source is closed.
        if (!this.closed) {
            this.inflater.end();
            this.closed = true;
            this.source.close();
        }
    }

    @Override

    public final Timeout timeout() {
        return this.source.upstream.timeout();
    }

    @Override

    public final long read(long byteCount, Buffer2 sink) {
        try {
            while (!this.closed) {
                try {
                    // Tail segment with at least one free byte; toRead is the smaller of byteCount
                    // and its remaining room in an 8192-byte segment.
                    Segment2 tail = sink.writableSegment(1);
                    int toRead = (int) Math.min(byteCount, 8192 - tail.limit);
                    // Refills only when the inflater has drained its input, handing it the whole
                    // head segment.
                    if (this.inflater.needsInput() && !this.source.exhausted()) {
                        Segment2 head = this.source.buffer.head;

                        int limit = head.limit;
                        int pos = head.pos;
                        int count = limit - pos;
                        this.bufferBytesHeldByInflater = count;
                        this.inflater.setInput(head.data, pos, count);
                    }
                    int inflated = this.inflater.inflate(tail.data, tail.limit, toRead);
                    int held = this.bufferBytesHeldByInflater;
                    if (held != 0) {
                        // Example: 100 bytes held and 30 remaining means 70 are skipped, leaving
                        // 30 held.
                        int consumed = held - this.inflater.getRemaining();
                        this.bufferBytesHeldByInflater -= consumed;
                        this.source.skip(consumed);
                    }
                    long read;
                    if (inflated > 0) {
                        tail.limit += inflated;
                        read = inflated;
                        sink.size = sink.size + read;
                    } else {
                        // An empty tail segment is popped and recycled rather than left in the
                        // sink.
                        if (tail.pos == tail.limit) {
                            sink.head = tail.pop();
                            SegmentPool.recycle(tail);
                        }
                        read = 0;
                    }
                    if (read > 0) {
                        return read;
                    }
                } catch (DataFormatException e) {
                    throw new IOException(e);
                }
                // No output yet but more input needed: loop again, or fail with EOFException if
                // the source is spent. A finished stream or one that needs a dictionary returns
                // −1.
                if (!this.inflater.finished() && !this.inflater.needsDictionary()) {
                    if (this.source.exhausted()) {
                        throw new EOFException("source exhausted prematurely");
                    }
                    continue;
                }
                return -1;
            }
            // Reading after close is reported through StateChecks.illegalState.
            StateChecks.illegalState("closed");
            return 0L;
        } catch (Throwable thrown) {
            // Rethrows everything, including IOException, as unchecked.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from a method that does not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
