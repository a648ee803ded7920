/*
 * This class finds the text segment that starts at or after, or ends at or before, a given offset,
 * using the BreakIterator held in iterator. With boundaryType 0, any span between two boundaries
 * counts. Otherwise a span counts only if it covers letters or digits and ends at a word end.
 * Results come from toRange as start and end pairs, or null when nothing qualifies. setText must
 * run before searching, since it feeds both the stored text and the iterator.
 */
package unnamed;

import java.text.BreakIterator;

public final class TextBoundaryIterator extends TextSegmenter {
    public static TextBoundaryIterator graphemeInstance;
    public static TextBoundaryIterator wordInstance;
    /**
     * Must be assigned before setText or any search; nothing in this class creates it.
     */
    public BreakIterator iterator;
    // 0 walks plain iterator boundaries, any other value walks letter-or-digit words
    public final int boundaryType;

    public TextBoundaryIterator(int type) {
        boundaryType = type;
    }

    public final void setText(String text) {
        switch (boundaryType) {
            case 0: {
                this.text = text;
                iterator.setText(text);
                return;
            }
            default: {
                this.text = text;
                iterator .setText(text);
            }
        }
    }

    /**
     * True when offset follows a word character and is either the text's end or before a non-word
     * character; in "ab c", offsets 2 and 4 are word ends, while 1 and 3 are not.
     */
    public boolean isWordEnd(int offset) {
        if (offset > 0 &&
                isWordCharAt(offset - 1)) {
            return offset == getText().length() ||
                    !isWordCharAt(offset);
        } else return false;
    }

    public boolean isWordCharAt(int offset) {
        // Out-of-range offsets count as non-word instead of throwing. The offset is a char index,
        // and codePointAt reads a whole surrogate pair when it lands on a high surrogate.
        if(offset>=0 && offset<getText().length() ) {
            return Character.isLetterOrDigit(
                    getText().codePointAt(offset));
        } else return false;
    }

    @Override
    public final int[] findNextBoundary(int offset) {
        switch (boundaryType) {
            case 0: {
                int textLength = getText().length();
                if (textLength <= 0
                        || offset >= textLength) return null;
                // A negative offset is clamped to 0, then the loop moves forward one boundary at a
                // time until it stands on one.
                if (offset < 0) offset = 0;
                int next;
                do {
                    if (iterator.isBoundary(offset)) {
                        next = iterator.following(offset);
                        // following returns -1 (BreakIterator.DONE) when offset is already the
                        // last boundary, so no span is left to return.
                        if (next == -1) return null;
                        return toRange(offset, next);
                    }
                    next = iterator.following(offset);
                    offset = next;
                } while (next != -1);
                return null;
            }
            default: {
                if (getText().length() <= 0
                        || offset >= getText().length())
                    return null;
                if (offset < 0) offset = 0;
                int next;
                do {
                    // The whole condition holds whenever offset is on a word character. The span
                    // to the next boundary is kept only if that boundary is a word end; otherwise
                    // the search stops with null rather than trying later positions.
                    if (isWordCharAt(offset)
                            || isWordCharAt(offset) && (offset == 0 || !isWordCharAt(offset - 1))) {
                        next = iterator.following(offset);
                        if (next == -1
                                || !isWordEnd(next))
                            return null;
                        return toRange(offset, next);
                    }
                    next = iterator.following(offset);
                    offset = next;
                } while (next != -1);
                return null;
            }
        }
    }

    @Override
    public final int[] findPreviousBoundary(int offset) {
        switch (boundaryType) {
            case 0: {
                int textLength = getText().length();
                if (textLength <= 0
                        || offset <= 0) return null;
                // An offset past the end is clamped to the text length, then the loop moves
                // backward until offset is a boundary.
                if (offset > textLength) offset = textLength;
                int pre;
                do {
                    if (iterator.isBoundary(offset)) {
                        pre = iterator.preceding(offset);
                        if (pre == -1) return null;
                        return toRange(pre, offset);
                    }
                    pre = iterator.preceding(offset);
                    offset = pre;
                } while (pre != -1);
                return null;
            }
            default: {
                int textLength = getText().length();
                if (textLength <= 0
                        || offset <= 0) return null;
                if (offset > textLength) offset = textLength;
                int pre;
                do {
                    // The loop stops at a position that follows a word character. The span back to
                    // the preceding boundary is kept only if that boundary starts a word. In "ab
                    // c" with boundaries at 3 and 4, searching from 4 returns (3, 4).
                    if (offset <= 0 ||
                            isWordCharAt(offset - 1) || isWordEnd(offset)) {
                        pre = iterator.preceding(offset);
                        if (pre == -1 ||
                                !isWordCharAt(pre)) return null;
                        if (pre == 0 || !isWordCharAt(pre - 1)) {
                            return toRange(pre, offset);
                        }
                        return null;
                    }
                    pre = iterator.preceding(offset);
                    offset = pre;
                } while (pre != -1);
                return null;
            }
        }
    }
}
