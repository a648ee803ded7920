/*
 * Declares reading, skipping and peeking over a byte input, reporting a read position, a separate
 * peek position and the total length, with flags that let full reads and peeks tolerate end of
 * input.
 */
package unnamed;

public interface ExtractorInput extends StreamReader {

    void appendBuffer(int offset, int length, byte[] buffer);

    int peek(int offset, int length, byte[] buffer);

    boolean readFullyAllowingEof(byte[] buffer, int offset, int length, boolean allowEndOfInput);

    void resetPeekPosition();

    long getLength();

    long getPosition();

    boolean peekFullyAllowingEof(byte[] buffer, int offset, int length, boolean allowEndOfInput);

    long getPeekPosition();

    void skipFully(int length);

    int skip(int length);

    void advancePeekPosition(int length);

    void readFully(byte[] buffer, int offset, int length);
}
