/*
 * Splits a character sequence into lines lazily and returns each line as a String without its line
 * break. hasNext scans ahead from position for the next break and caches the line end and break
 * length, which moves state to 1. next consumes that cached line, resets state to 0 and moves
 * position past the break. When a scan finds no break, the rest of the text becomes the last line,
 * and the following hasNext switches to state 2 for good.
 */
package unnamed;

import java.util.Iterator;

public final class LineIterator implements Iterator, LineSource {
    public final CharSequence text;
    /**
     * 0 means no line is cached, 1 means a line is cached in lineEnd and separatorLength, and 2
     * means the text is exhausted.
     */
    public int state;
    /**
     * Start index of the next line to return.
     */
    public int position;
    /**
     * Exclusive end index of the cached line.
     */
    public int lineEnd;
    // -1 once the end of the text is reached, otherwise the length of the line break (1 or 2)
    public int separatorLength;

    public LineIterator(CharSequence text) {
        this.text = text;
    }

    @Override
    public final boolean hasNext() {
        switch (state) {
            case 1:
                return true;
            case 2:
                return false;
            default:
                // The previous line had no break after it, so iteration ends. Empty text therefore
                // still yields one empty line, and text that ends in a break yields a trailing
                // empty line.
                if (separatorLength < 0) {
                    state = 2;
                    return false;
                } else {
                    int newSeparatorLength = -1;
                    int end = text.length();
                    int lineEndIndex = position;

                    for (int length = text.length(); lineEndIndex < length; ++lineEndIndex) {
                        char ch = text.charAt(lineEndIndex);
                        if (ch == '\n' || ch == '\r') {
                            end = lineEndIndex;
                            newSeparatorLength = 2;
                            // A '\r' directly followed by '\n' counts as one two-character break,
                            // and any other '\r' or '\n' counts as one. For example, "a\r\nb"
                            // gives end 1 with length 2.
                            if (ch != '\r' || lineEndIndex + 1 >= text.length() || text.charAt(lineEndIndex + 1) != '\n') {
                                newSeparatorLength = 1;
                            }
                            break;
                        }
                    }
                    this.state = 1;
                    this.separatorLength = newSeparatorLength;
                    this.lineEnd = end;
                    return true;
                }
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.state = 0;
            int end = this.lineEnd;
            int start = this.position;
            // Skips the break so the next scan starts at the following line; for "a\r\nb", end 1
            // plus length 2 gives position 3, and the next line is "b".
            this.position = end + separatorLength;
            return text.subSequence(start, end).toString();
        } else {
            Assertions.failNoSuchElement();
            return null;
        }
    }

    /**
     * The operation is <i>unsupported</i>.
     */
    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
