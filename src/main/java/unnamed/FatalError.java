/*
 * Unchecked Error that takes a message and an optional cause and passes them straight to Error's
 * constructors.
 */
package unnamed;

public final class FatalError extends Error {

    public FatalError(String str) {
        super(str);
    }

    public FatalError(String str, Throwable th) {
        super(str, th);
    }
}
