/*
 * Finds paragraph boundaries in the segmenter's text, using newline characters as separators. From
 * a given position it returns the start and end of the next paragraph forward or of the previous
 * one backward, or null when there is none.
 */
package unnamed;

public final class ParagraphIterator extends TextSegmenter {

    public static ParagraphIterator instance;

    /**
     * True at a paragraph end: the previous char is not a newline, and this position is either the
     * text end or a newline. In "ab\ncd", positions 2 and 5 qualify.
     */
    public final boolean isLineStart(int position) {
        return position > 0
                && getText().charAt(position - 1) != '\n'
                && (position == getText().length() || getText().charAt(position) == '\n');
    }

    @Override
    public final int[] getParagraphRangeBackward(int position) {
        int length = getText().length();
        if (length <= 0 || position <= 0) {
            return null;
        }
        if (position > length) {
            position = length;
        }
        while (position > 0 && getText().charAt(position - 1) == '\n' && !isLineStart(position)) {
            position--;
        }
        if (position <= 0) {
            return null;
        }
        int i = position - 1;
        while (i > 0 && (getText().charAt(i) == '\n' || (i != 0 && getText().charAt(i - 1) != '\n'))) {
            i--;
        }
        return getRange(i, position);
    }

    @Override
    public final int[] getParagraphRangeForward(int position) {
        int length = getText().length();
        if (length <= 0 || position >= length) {
            return null;
        }
        if (position < 0) {
            position = 0;
        }
        while (position < length && getText().charAt(position) == '\n'
                && (getText().charAt(position) == '\n' || (position != 0 && getText().charAt(position - 1) != '\n')) ) {
            position++;
        }
        if (position >= length) {
            return null;
        }
        // Scanning starts one past the paragraph start and stops at the first paragraph end, so
        // the range always covers at least one character.
        int i = position + 1;
        while (i < length && !isLineStart(i)) {
            i++;
        }
        return getRange(position, i);
    }
}
