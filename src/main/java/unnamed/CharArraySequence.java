/*
 * Shows a char array as a CharSequence whose visible length is the public size field, which starts
 * at the full array length. Strings and subsequences are copied out through
 * StringHelpers.concatToString.
 */
package unnamed;

public final class CharArraySequence implements CharSequence {
    public final char[] chars;
    public int size;

    public CharArraySequence(char[] chars) {
        this.chars = chars;
        this.size = chars.length;
    }

    @Override
    public final char charAt(int index) {
        return this.chars[index];
    }

    @Override
    public final int length() {
        return this.size;
    }

    @Override
    public final CharSequence subSequence(int startIndex, int endIndex) {
        // The end is clamped to size. For example, with size 3, startIndex 0 and endIndex 5, the
        // copy covers indexes 0 to 3.
        int end = Math.min(endIndex, this.size);
        return StringHelpers.concatToString(this.chars, startIndex, end);
    }

    @Override
    public final String toString() {
        int size = this.size;
        return StringHelpers.concatToString(this.chars, 0, Math.min(size, size));
    }
}
