/*
 * Holds a ByteSource, rejecting a null one with NullPointerException at construction.
 */
package unnamed;

public final class ApiWrapper {

    public final ByteSource source;

    public ApiWrapper(ByteSource byteSource) {
        if (byteSource == null) {
            throw null;
        }
        this.source = byteSource;
    }
}
