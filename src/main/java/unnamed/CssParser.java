/*
 * Reads CSS tokens from a k04 buffer whose bytes are in a, with the read position at b and the
 * limit at c. G advances the position, and a() gives the bytes remaining. Callers skip whitespace
 * and comments first, then read a token, which is either an identifier run or a single character.
 * The StringBuilder is cleared and reused on each read.
 */
package unnamed;

import java.util.regex.Pattern;

public final class CssParser {
    /**
     * Captures the text between the quotes of a [voice="x"] selector as group 1, in this case x.
     */
    public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    /**
     * Matches a number with an optional fraction followed by px, em or %. For "1.5em" the groups
     * are "1.5" and "em"; ".5px" also matches, but "5.px" does not.
     */
    public static final Pattern SIZE_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
    public final k04 reader = new k04();
    public final StringBuilder builder = new StringBuilder();

    /**
     * Accepts ASCII letters, digits, #, -, . and _. It stops at the first other byte without
     * consuming it. For "#a-b{" it returns "#a-b" and leaves the position at "{". If the first
     * byte is not allowed, it returns an empty string and does not move the position.
     */
    public static String readIdentifier(k04 data, StringBuilder sb) {
        boolean isEnd = false;
        sb.setLength(0);
        int textEndIndex = data.b;
        int limit = data.c;
        while (textEndIndex < limit && !isEnd) {
            char currentChar = (char) data.a[textEndIndex];
            if (currentChar >= 'A' && currentChar <= 'Z') {
                textEndIndex++;
                sb.append(currentChar);
            } else if (currentChar < 'a' || currentChar > 'z') {
                if (currentChar < '0' || currentChar > '9') {
                    boolean z = true;
                    if (currentChar != '#' && currentChar != '-' && currentChar != '.' && currentChar != '_') {
                        z = false;
                    }
                    if (z) {
                        textEndIndex++;
                        sb.append(currentChar);
                    } else {
                        isEnd = true;
                    }
                } else {
                    textEndIndex++;
                    sb.append(currentChar);
                }
            } else {
                textEndIndex++;
                sb.append(currentChar);
            }
        }
        data.G(textEndIndex - data.b);
        return sb.toString();
    }

    /**
     * Returns null when only whitespace or comments remain. Otherwise it returns an identifier,
     * or, when none starts here, consumes exactly one byte and returns it as a one-character
     * string such as "{".
     */
    public static String readToken(k04 data, StringBuilder sb) {
        skipWhitespace(data);
        if (data.a() == 0) {
            return null;
        }
        String identifier = readIdentifier(data, sb);
        if (!"".equals(identifier)) {
            return identifier;
        }
        int currentChar = (int) ((char) data.t());
        return "" + ((char) currentChar);
    }

    // Skips whitespace and /* ... */ comments.
    public static void skipWhitespace(k04 data) {
        char currentChar;
        char nextChar;
        boolean shouldContinue = true;
        while (data.a() > 0 && shouldContinue) {
            int i = data.b;
            byte b = data.a[i];
            currentChar = (char) b;
            if (currentChar == '\t' || currentChar == '\n' || currentChar == '\f' || currentChar == '\r' || currentChar == ' ') {
                data.G(1);
            } else {
                // A comment can start only when at least two bytes remain; a lone trailing "/"
                // ends the skip.
                int nextIndex = i + 2;
                int limit = data.c;
                if (nextIndex <= limit) {
                    byte nextByte = data.a[i + 1];
                    nextChar = (char) nextByte;
                    if (b == 47 && nextChar == '*') {
                        while (true) {
                            int funcStart = nextIndex + 1;
                            // An unterminated comment consumes everything up to the limit.
                            if (funcStart >= limit) {
                                nextIndex = limit;
                                break;
                            }
                            currentChar = (char) data.a[nextIndex];
                            nextChar = (char) data.a[funcStart];
                            if (currentChar == '*' && nextChar == '/') {
                                nextIndex += 2;
                                limit = nextIndex;
                                break;
                            }
                            nextIndex = funcStart;
                        }
                        data.G(nextIndex - data.b);
                        shouldContinue = true;
                        continue;
                    }
                }
                shouldContinue = false;
            }
        }
    }
}
