/*
 * Holds either a string (kind 0) or marks a byte payload (kind 1, with text null).
 */
package unnamed;

import java.util.Objects;

public final class TextOrBytes {
    public final String text;
    public final int kind;

    public TextOrBytes(String text) {
        this.text = text;
        this.kind = 0;
    }

    public TextOrBytes(byte[] bytes) {
        Objects.requireNonNull(bytes);
        this.text = null;
        this.kind = 1;
    }
}
