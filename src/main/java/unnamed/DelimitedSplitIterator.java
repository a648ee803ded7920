/*
 * Lazily splits a character sequence into the substrings between characters that the CharPredicate
 * inside delimiters matches. hasNext computes the next token, caches it in nextToken and moves
 * state to READY or DONE. next hands out the cached token and resets state, so the following
 * hasNext scans again. position marks where the next scan starts and is -1 once the input is used
 * up.
 */
package unnamed;

import java.util.Iterator;

public final class DelimitedSplitIterator implements Iterator<String> {
    public final CharSequence input;
    public final SdkAuthClient delimiters;
    /**
     * Holds one of the private constants below, and NOT_READY means no token is cached yet.
     */
    public int state = NOT_READY;
    public int position = 0;
    /**
     * Counts how many more tokens may be split off. When it reaches 1, the last token takes all
     * remaining input.
     */
    public int remaining = Integer.MAX_VALUE;
    public String nextToken;

    /**
     * Iterates over the parts of {@code input} between characters matched by {@code
     * delimiters}. The matched delimiters are not included in output.
     */
    public DelimitedSplitIterator(SdkAuthClient delimiters, SdkAuthClient splitter, CharSequence input) {
        this.delimiters = delimiters;
        this.input = input;
    }

    @Override
    public boolean hasNext() {
        int state = this.state;
        if (state == FAILED) {
            Assertions.failIllegalState();
            return false;
        }
        int stateIndex = SharedUtils.stateIndex(state);
        if (stateIndex == 0) {
            return true;
        }
        if (stateIndex == 2) {
            return false;
        }

        // Set to FAILED before scanning, so an exception during the scan leaves the iterator
        // refusing further calls instead of reusing a half-updated position.
        this.state = FAILED;
        int start = position;
        String token;

        while (true) {
            int end = position;
            if (end == -1) {
                this.state = DONE;
                token = null;
                break;
            }

            CharPredicate matcher = (CharPredicate) delimiters.target;
            int length = input.length();
            IndexChecks.checkPositionIndex(end, length);

            // Find the next delimiter at or after the current position.
            while (true) {
                if (end >= length) {
                    end = -1;
                    break;
                }
                if (matcher.matches(input.charAt(end))) {
                    break;
                }
                end++;
            }

            // When no delimiter is found, the token runs to the end and position becomes -1, so
            // the next call reports DONE. With comma delimiters, "a,,b" yields "a", "" and "b",
            // because adjacent delimiters produce an empty token.
            if (end == -1) {
                end = input.length();
                position = -1;
            } else {
                position = end + 1;
            }

            // Skip a match that did not move past the start.
            if (position == start) {
                position++;
                if (position > input.length()) {
                    position = -1;
                }
                continue;
            }

            // Leftover reads of the boundary characters; no trimming is applied.
            if (start < end) {
                input.charAt(start);
            }
            if (end > start) {
                input.charAt(end - 1);
            }

            if (remaining == 1) {
                // The last allowed part takes the rest of the input.
                end = input.length();
                position = -1;
                if (end > start) {
                    input.charAt(end - 1);
                }
            } else {
                remaining--;
            }

            token = input.subSequence(start, end).toString();
            break;
        }

        nextToken = token;
        if (this.state != DONE) {
            this.state = READY;
            return true;
        }
        return false;
    }

    @Override
    public String next() {
        if (!hasNext()) {
            Assertions.failNoSuchElement();
            return null;
        }
        // Resetting to NOT_READY forces the next hasNext to scan again rather than return the same
        // token.
        state = NOT_READY;
        String token = nextToken;
        this.nextToken = null;
        return token;
    }

    @Override public void remove() {
        throw new UnsupportedOperationException();
    }

    private static final int DONE = 3;
    private static final int FAILED = 4;
    private static final int READY = 1;
    private static final int NOT_READY = 2;
}
