/*
 * Exception for an instant that falls in a time zone offset gap. The message appends the instant
 * formatted as yyyy-MM-dd'T'HH:mm:ss.SSS and, when a detail is given, that detail in parentheses.
 */
package unnamed;

public final class IllegalInstantException extends IllegalArgumentException {
    public IllegalInstantException(long value, String message) {
        super(MathUtils.concat("Illegal instant due to time zone offset transition (daylight savings time 'gap'): ", PatternFormatterCache.parsePattern("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new DurationValue(value)), message != null ? MathUtils.concat(" (", message, ")") : ""));
    }

    public IllegalInstantException(String str) {
        super(str);
    }
}
