package unnamed;

// String building helpers.
public final class StringUtils {
    private StringUtils() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text == null ? "" : text);
    }

    public static StringBuilder newBuilder(String text, String separator) {
        return newBuilder(text).append(separator);
    }

    public static String appendWithSuffix(StringBuilder builder, String text, char suffix) {
        return builder.append(text).append(suffix).toString();
    }

    public static String appendAndFinish(StringBuilder builder, int value, char suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
