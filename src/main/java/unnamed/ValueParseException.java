/*
 * Exception carrying an int code with its cause; both, plus an optional message, go to
 * BaseException.
 */
package unnamed;

public final class ValueParseException extends BaseException {

    public ValueParseException(Exception cause, int code) {
        super(cause, code);
    }

    public ValueParseException(String message, Exception cause, int code) {
        super(message, cause, code);
    }
}
