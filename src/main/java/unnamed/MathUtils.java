package unnamed;

// Number and text measuring helpers.
public final class MathUtils {
    private MathUtils() {
    }

    // the text with each letter and digit replaced by the mask, so it keeps the width of the longest price
    public static String mask(String text, String mask) {
        return (text == null) ? null : text.replaceAll("[\\p{L}\\p{N}]", mask);
    }
}
