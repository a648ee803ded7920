/*
 * Starts a StringBuilder with two strings appended in order.
 */
package unnamed;

// Starts a text builder.
public final class TextBuilders {
    private TextBuilders() {
    }

    public static StringBuilder startWith(String text, String next) {
        return new StringBuilder().append(text).append(next);
    }
}
