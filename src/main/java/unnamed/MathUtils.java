package unnamed;

// Number and text measuring helpers.
public final class MathUtils {
    private MathUtils() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String join(String prefix, String text, String suffix) {
        return prefix + text + suffix;
    }

    public static int sum(int a, int b, int c, int d, int e) {
        return a + b + c + d + e;
    }

    // height the graph's rows take together
    public static int fitRows(int a, int b, int c, int d, int e) {
        return a + b + c + d + e;
    }

    public static String labelPair(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }

    public static boolean getWidgetPreference(String key, int widgetId, PreferencesStorage preferences, boolean defaultValue) {
        return preferences.getBoolean(key + widgetId, defaultValue);
    }

    // the text with each letter and digit replaced by the mask, so it keeps the width of the longest price
    public static String mask(String text, String mask) {
        return (text == null) ? null : text.replaceAll("[\\p{L}\\p{N}]", mask);
    }
}
