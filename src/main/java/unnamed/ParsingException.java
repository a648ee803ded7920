/*
 * Final exception that passes its message, cause and int argument unchanged to BaseException.
 */
package unnamed;

public final class ParsingException extends BaseException {
    public ParsingException(String str, Exception exc, int i) {
        super(str, exc, i);
    }
}
