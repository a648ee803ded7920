/*
 * An exception that passes its message, and an optional cause, straight to BaseException2.
 */
package unnamed;

public final class DetailedException extends BaseException2 {
    public DetailedException(String str) {
        super(str);
    }

    public DetailedException(String str, Throwable th) {
        super(str, th);
    }
}
