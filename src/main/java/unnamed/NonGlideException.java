/*
 * Wraps a throwable as unchecked under a fixed message, keeping it as the cause.
 */
package unnamed;

public final class NonGlideException extends RuntimeException {

    public NonGlideException(Throwable cause) {
        super("Unexpected exception thrown by non-Glide code", cause);
    }
}
