/*
 * Static helpers that build strings by plain concatenation. Nothing is trimmed or padded, so
 * numbers appear without leading zeros.
 */
package unnamed;

// String building helpers.
public final class StringUtils {
    private StringUtils() {
    }

    public static StringBuilder newBuilder(String text) {
        // A null text starts an empty builder rather than the word "null".
        return new StringBuilder(text == null ? "" : text);
    }

    public static StringBuilder newBuilder(String text, String separator) {
        return newBuilder(text).append(separator);
    }

    /**
     * The prefix comes first despite the parameter order: concat(5, "x") gives "x5".
     */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String appendWithSuffix(StringBuilder builder, String text, char suffix) {
        return builder.append(text).append(suffix).toString();
    }

    public static String appendAndFinish(StringBuilder builder, int value, char suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String concatHours(int hours, String prefix, String suffix) {
        return prefix + hours + suffix;
    }

    /**
     * For example, ("", 7, ":", 5, "") gives "7:5"; minutes are not zero-padded.
     */
    public static String concatHoursMinutes(String prefix, int hours, String separator, int minutes, String suffix) {
        return prefix + hours + separator + minutes + suffix;
    }

    /**
     * The text comes first: concatIntAndString(3, "n=") gives "n=3".
     */
    public static String concatIntAndString(int value, String text) {
        return text + value;
    }

    public static StringBuilder concatWithTwoInts(String text1, int value1, String text2, int value2, String text3) {
        return newBuilder(text1).append(value1).append(text2).append(value2).append(text3);
    }
}
