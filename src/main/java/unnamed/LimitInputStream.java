/*
 * Input stream wrapper that, after mark, allows at most the mark's read limit in bytes to be read
 * or skipped, so reset can still return to the mark. limit counts down with each read or skip; at
 * zero, reads return -1 and skip returns 0. Construction and reset set limit to Integer.MIN_VALUE,
 * which removes the cap.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitInputStream extends FilterInputStream {
    // Integer.MIN_VALUE means no mark is set, so reads are not limited.
    public int limit;

    public LimitInputStream(SourceInputStream in) {
        super(in);
        this.limit = Integer.MIN_VALUE;
    }

    // Returns -1 once the mark limit is used up, otherwise the request capped to what is left of it.
    public final long clampToLimit(long requested) {
        // Examples: with limit 5, a request for 8 returns 5 and a request for 3 returns 3; with
        // limit 0 it returns -1.
        int limit = this.limit;
        if (limit != 0) {
            if (limit != Integer.MIN_VALUE && requested > limit) {
                return limit;
            }
            return requested;
        }
        return -1L;
    }

    public final void consume(long count) {
        int limit = this.limit;
        // A count of -1 comes from an end-of-stream read and must not be subtracted, or the limit
        // would grow by one.
        if (limit != Integer.MIN_VALUE && count != -1) {
            this.limit = (int) (limit - count);
        }
    }

    @Override
    public final int available() throws IOException {
        int limit = this.limit;
        if (limit == Integer.MIN_VALUE) {
            return super.available();
        }
        // Never reports more than the remaining limit; for example, limit 4 with 100 bytes
        // buffered gives 4.
        return Math.min(limit, super.available());
    }

    @Override
    public final synchronized void mark(int readLimit) {
        super.mark(readLimit);
        // The underlying mark and this countdown start at the same position, so the count matches
        // what the mark still covers.
        this.limit = readLimit;
    }

    @Override
    public final int read() throws IOException {
        if (clampToLimit(1L) == -1) {
            return -1;
        }
        int read = super.read();
        consume(1L);
        return read;
    }

    @Override
    public final synchronized void reset() throws IOException {
        super.reset();
        this.limit = Integer.MIN_VALUE;
    }

    @Override
    public final long skip(long n) throws IOException {
        long clampToLimit = clampToLimit(n);
        if (clampToLimit == -1) {
            return 0L;
        }
        long skip = super.skip(clampToLimit);
        consume(skip);
        return skip;
    }

    @Override
    public final int read(byte[] bytes, int offset, int length) throws IOException {
        // The cast cannot overflow: the result is at most length, the current int limit, or -1.
        int clampToLimit = (int) clampToLimit(length);
        if (clampToLimit == -1) {
            return -1;
        }
        int read = super.read(bytes, offset, clampToLimit);
        // An end-of-stream result of -1 leaves limit unchanged because consume ignores -1.
        consume(read);
        return read;
    }
}
