/*
 * Parser subclass that passes all eight constructor arguments to its base and adds a static
 * big-endian int reader.
 */
package unnamed;

public final class BoxParser extends ParserBase {
    public BoxParser(ResourceProvider provider, PositionSeeker seeker, long first, long second, long third, long fourth, long fifth, int sixth) {
        super(provider, seeker, first, second, third, fourth, fifth, sixth);
    }

    /**
     * Reads bytes[offset..offset+3] with the most significant byte first, so 00 00 01 02 gives
     * 258; masking with 255 keeps negative bytes from sign-extending.
     */
    public static int readInt(int offset, byte[] bytes) {
        return (bytes[offset + 3] & 255) | ((bytes[offset] & 255) << 24) | ((bytes[offset + 1] & 255) << 16) | ((bytes[offset + 2] & 255) << 8);
    }
}
