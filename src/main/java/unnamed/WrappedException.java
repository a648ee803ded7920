/*
 * Checked exception built from a message and a cause, both passed straight to Exception.
 */
package unnamed;

public final class WrappedException extends Exception {
    public WrappedException(String s, Throwable cause) {
        super(s, cause);
    }
}
