/*
 * Turns date-time pattern strings into DateFormatter instances and caches them, with a separate
 * small cache of formatters for numeric styles. parsePattern uses parseToken to split the pattern
 * into runs of one repeated letter or into literal text. It maps each letter run to a field
 * element on a FormatterBuilder and stores the result in cPatternCache. parseToken returns its
 * position through a one-element array, which parsePattern resets before each token so that its
 * look-ahead for year fields does not move the main scan. Both caches are shared static state
 * filled with atomic operations, and the first formatter stored for a key is the one later callers
 * get.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

public abstract class PatternFormatterCache {

    /**
     * Maps pattern strings to built formatters; parsePattern stops adding entries once the map
     * holds 500.
     */
    public static final ConcurrentHashMap cPatternCache =
            new ConcurrentHashMap();

    /**
     * Slots are indexed by style × 5 + 4, and only styles whose slot falls below 25 are cached.
     */
    public static final AtomicReferenceArray cFormatterCache =
            new AtomicReferenceArray(25);

    public static DateFormatter getFormatterForStyle(int style) {
        // This equals style × 5 + 4: style 0 maps to slot 4 and style 4 to slot 24, while style 5
        // gives 29 and bypasses the cache; style is expected to be 0 or more.
        int styleChar = (style << 2) + style + 4;
        if (styleChar >= cFormatterCache.length()) {
            // Styles beyond the cache range get a new, uncached formatter on every call; style 4
            // is the only value that passes 1 as the second argument.
            StyleFormatter formatter =
                    new StyleFormatter(style, style == 4 ? 1 : 0);

            return new DateFormatter(formatter, formatter);
        }

        DateFormatter f = (DateFormatter) cFormatterCache.get(styleChar);
        if (f == null) {
            StyleFormatter formatter =
                    new StyleFormatter(style, style == 4 ? 1 : 0);

            f = new DateFormatter(formatter, formatter);

            // If another thread stored a formatter first, compareAndSet fails and the stored
            // formatter is returned instead, so all callers of a cached style share one instance.
            while (true) {
                if (cFormatterCache.compareAndSet(styleChar, null, f)) {
                    break;
                }
                if (cFormatterCache.get(styleChar) != null) {
                    f = (DateFormatter) cFormatterCache.get(styleChar);
                    break;
                }
            }
        }
        return f;
    }

    public static DateFormatter parsePattern(String pattern) {

        // A null or empty pattern is reported through Assertions.fail, and null is returned if
        // that call comes back.
        if (pattern == null || pattern.length() == 0) {
            Assertions.fail("Invalid pattern specification: Pattern is null or empty");
            return null;
        }

        // A cache hit returns the shared formatter without parsing.
        DateFormatter f = (DateFormatter) cPatternCache.get(pattern);
        if (f != null) {
            return f;
        }

        FormatterBuilder builder = new FormatterBuilder(6);

        int length = pattern.length();
        int[] indexRef = new int[1];

        int offset1 = 0;
        while (offset1 < length) {
            // The position is reset from offset1 on each round, so look-ahead moves in the year
            // branches cannot shift the main scan.
            indexRef[0] = offset1;
            String token = parseToken(pattern, indexRef);
            // parseToken leaves the index on the last character it consumed, which is why offset1
            // is incremented at the end of the loop body.
            offset1 = indexRef[0];

            int tokenLen = token.length();
            if (tokenLen == 0) {
                break;
            }

            char c = token.charAt(0);

            switch (c) {
                case 'G':
                    builder.appendText(DurationFieldType2.ERA);
                    break;
                case 'C':
                    // The century uses the token length as both its minimum and its maximum digit
                    // count.
                    builder.appendSignedDecimal(DurationFieldType2.CENTURY_OF_ERA, tokenLen, tokenLen);
                    break;
                case 'x':
                case 'y':
                case 'Y':
                    // Two-letter year tokens become a two-digit year element whose lenient flag is
                    // cleared when the next token is numeric: "yyMMdd" gives a strict year,
                    // "yy-MM" a lenient one, and "yy" at the end of the pattern stays lenient.
                    if (tokenLen == 2) {
                        boolean lenientParse = true;
                        // Peek at the next token: a numeric one turns lenient parsing off.
                        if (offset1 + 1 < length) {
                            // Moves to the first character after the current token; the bounds
                            // check above guarantees that this index lies inside the pattern.
                            indexRef[0]++;
                            String nextToken = parseToken(pattern, indexRef);
                            int nextLen = nextToken.length();
                            boolean numeric;
                            if (nextLen > 0) {
                                switch (nextToken.charAt(0)) {
                                    case 'C':
                                    case 'D':
                                    case 'F':
                                    case 'H':
                                    case 'K':
                                    case 'S':
                                    case 'W':
                                    case 'Y':
                                    case 'c':
                                    case 'd':
                                    case 'e':
                                    case 'h':
                                    case 'k':
                                    case 'm':
                                    case 's':
                                    case 'w':
                                    case 'x':
                                    case 'y':
                                        numeric = true;
                                        break;
                                    case 'M':
                                        // A month run of one or two letters counts as numeric,
                                        // while MMM and longer runs do not.
                                        numeric = nextLen <= 2;
                                        break;
                                    default:
                                        numeric = false;
                                        break;
                                }
                            } else {
                                numeric = false;
                            }
                            lenientParse = !numeric;
                            indexRef[0]--;
                        }
                        if (c != 'x') {
                            // The pivot is the current year minus 30, read from the clock whenever
                            // the pattern is parsed, so a cached formatter keeps the pivot from
                            // the moment it was built.
                            int pivot = new CurrentDateTime().getYear() - 30;
                            builder.appendElement(new TwoDigitYearElement(DurationFieldType2.YEAR, pivot, lenientParse));
                        } else {
                            BaseInstant now = new CurrentDateTime();
                            // Applies the same rule to the week-based year of the current
                            // instant's chronology.
                            int pivot = now.chronology.weekyear().get(now.millis) - 30;
                            builder.appendElement(new TwoDigitYearElement(DurationFieldType2.WEEKYEAR, pivot, lenientParse));
                        }
                    } else {
                        // Widen the field to the token length when a numeric token follows.
                        int maxDigits = 9;
                        // Without a numeric neighbour the year allows up to 9 digits; "yyyyMMdd"
                        // lowers the maximum to 4, while "yyyy-MM" keeps 9.
                        if (offset1 + 1 < length) {
                            indexRef[0]++;
                            String nextToken = parseToken(pattern, indexRef);
                            int nextLen = nextToken.length();
                            if (nextLen > 0) {
                                switch (nextToken.charAt(0)) {
                                    case 'C':
                                    case 'D':
                                    case 'F':
                                    case 'H':
                                    case 'K':
                                    case 'S':
                                    case 'W':
                                    case 'Y':
                                    case 'c':
                                    case 'd':
                                    case 'e':
                                    case 'h':
                                    case 'k':
                                    case 'm':
                                    case 's':
                                    case 'w':
                                    case 'x':
                                    case 'y':
                                        maxDigits = tokenLen;
                                        break;
                                    case 'M':
                                        if (nextLen <= 2) {
                                            maxDigits = tokenLen;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                            indexRef[0]--;
                        }
                        // Y maps to year-of-era as an unsigned decimal, while y and x map to
                        // signed year and weekyear fields.
                        if (c == 'Y') {
                            builder.appendDecimal(DurationFieldType2.YEAR_OF_ERA, tokenLen, maxDigits);
                        } else if (c == 'x') {
                            builder.appendSignedDecimal(DurationFieldType2.WEEKYEAR, tokenLen, maxDigits);
                        } else {
                            builder.appendSignedDecimal(DurationFieldType2.YEAR, tokenLen, maxDigits);
                        }
                    }
                    break;
                case 'M':
                    // Four or more M letters append the text field, three give a TextFieldElement
                    // flagged true, and one or two give a decimal of at most 2 digits.
                    if (tokenLen >= 3) {
                        if (tokenLen >= 4) {
                            builder.appendText(DurationFieldType2.MONTH_OF_YEAR);
                        } else {
                            DurationFieldType2 type = DurationFieldType2.MONTH_OF_YEAR;
                            builder.appendElement(new TextFieldElement(type, true));
                        }
                    } else {
                        builder.appendDecimal(DurationFieldType2.MONTH_OF_YEAR, tokenLen, 2);
                    }
                    break;
                case 'd':
                    builder.appendDecimal(DurationFieldType2.DAY_OF_MONTH, tokenLen, 2);
                    break;
                case 'a':
                    builder.appendText(DurationFieldType2.HALFDAY_OF_DAY);
                    break;
                case 'h':
                    builder.appendDecimal(DurationFieldType2.CLOCKHOUR_OF_HALFDAY, tokenLen, 2);
                    break;
                case 'H':
                    builder.appendDecimal(DurationFieldType2.HOUR_OF_DAY, tokenLen, 2);
                    break;
                case 'k':
                    builder.appendDecimal(DurationFieldType2.CLOCKHOUR_OF_DAY, tokenLen, 2);
                    break;
                case 'K':
                    builder.appendDecimal(DurationFieldType2.HOUR_OF_HALFDAY, tokenLen, 2);
                    break;
                case 'm':
                    builder.appendDecimal(DurationFieldType2.MINUTE_OF_HOUR, tokenLen, 2);
                    break;
                case 's':
                    builder.appendDecimal(DurationFieldType2.SECOND_OF_MINUTE, tokenLen, 2);
                    break;
                case 'S':
                    // Fraction digits are fixed to the token length, so "SSS" sets both limits to
                    // 3.
                    builder.appendFraction(DurationFieldType2.SECOND_OF_MINUTE, tokenLen, tokenLen);
                    break;
                case 'e':
                    builder.appendDecimal(DurationFieldType2.DAY_OF_WEEK, tokenLen, 1);
                    break;
                case 'E':
                    // Day-of-week text follows the month rule: four or more E letters append the
                    // text field, and shorter runs use a TextFieldElement flagged true.
                    if (tokenLen >= 4) {
                        builder.appendText(DurationFieldType2.DAY_OF_WEEK);
                    } else {
                        DurationFieldType2 type = DurationFieldType2.DAY_OF_WEEK;
                        builder.appendElement(new TextFieldElement(type, true));
                    }
                    break;
                case 'w':
                    builder.appendDecimal(DurationFieldType2.WEEK_OF_WEEKYEAR, tokenLen, 2);
                    break;
                case 'D':
                    builder.appendDecimal(DurationFieldType2.DAY_OF_YEAR, tokenLen, 3);
                    break;
                case 'Z':
                    // One Z gives an offset element with its boolean false and two Z set it true;
                    // three or more use the shared ZoneIdElement for both printing and parsing.
                    if (tokenLen == 1) {
                        builder.appendElement(new OffsetElement(2, null, "Z", false));
                    } else if (tokenLen == 2) {
                        builder.appendElement(new OffsetElement(2, null, "Z", true));
                    } else {
                        ZoneIdElement printer = ZoneIdElement.INSTANCE;
                        builder.appendPrinterParser(printer, printer);
                    }
                    break;
                case 'z':
                    // Four or more z letters give a print-only zone name element, since no parser
                    // is passed; shorter runs use one element in both directions.
                    if (tokenLen >= 4) {
                        ZoneNameElement printer1 = new ZoneNameElement(0);
                        builder.appendPrinterParser(printer1, null);
                    } else {
                        ZoneNameElement printer = new ZoneNameElement(1);
                        builder.appendPrinterParser(printer, printer);
                    }
                    break;
                default:
                    // Any letter not handled above is reported through Assertions.fail, so only
                    // non-letter tokens, which parseToken marks with a leading quote, reach the
                    // literal branch.
                    if (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z') {
                        Assertions.fail("Illegal pattern component: " + token);
                        return null;
                    }

                    // Strips the quote marker: "'-" becomes "-" and is appended as one char, while
                    // "'at", taken from the quoted 'at', becomes the text "at".
                    token = token.substring(1);
                    if (token.length() == 1) {
                        builder.appendLiteralChar(token.charAt(0));
                    } else {
                        builder.appendLiteralText(new String(token));
                    }
                    break;
            }
            offset1++;
        }

        // Prefer using existing formatter instance, if it exists.
        DateFormatter newFormatter = builder.toFormatter();
        // Past 500 entries, new formatters are returned but not cached; putIfAbsent returns any
        // formatter another thread stored first, and that one is used so that callers share it.
        if (cPatternCache.size() < 500) {
            if ((f = (DateFormatter) cPatternCache
                    .putIfAbsent(pattern, newFormatter)) != null) {
                newFormatter = f;
            }
        }

        return newFormatter;
    }

    /**
     * Reads one token starting at indexRef[0], which must lie inside the pattern, and writes back
     * the index of the last character it consumed. A letter yields the run of that same letter,
     * for example "yyyy" from "yyyy-MM". Any other character yields a quote followed by literal
     * text up to the next unquoted letter.
     */
    public static String parseToken(String pattern, int[] indexRef) {
        StringBuilder buf = new StringBuilder();

        int i = indexRef[0];
        int length = pattern.length();

        char c = pattern.charAt(i);

        if (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z') {
            buf.append(c);

            // The run extends only over identical letters, so "yM" splits into "y" and "M".
            while (i + 1 < length) {
                char peek = pattern.charAt(i + 1);
                if (peek == c) {
                    buf.append(c);
                    i++;
                } else {
                    break;
                }
            }
        } else {
            // This leading quote lets parsePattern tell literal tokens from field tokens, even
            // when the literal text itself starts with a letter.
            buf.append('\'');

            boolean inLiteral = false;

            for (; i < length; i++) {
                c = pattern.charAt(i);

                if (c == '\'') {
                    // Two quotes in a row add one quote character, and a single quote toggles
                    // quoted mode, in which letters count as literal text.
                    if (i + 1 < length && pattern.charAt(i + 1) == '\'') {
                        // Quote escape sequence...
                        buf.append(c);
                        i++;
                    } else {
                        // End or start of quote...
                        inLiteral = !inLiteral;
                    }
                } else if (!inLiteral &&
                        (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z')) {
                    // Steps back so that the stored index points at the last literal character and
                    // the caller's increment lands on the letter.
                    i--;
                    break;
                } else {
                    // Literal
                    buf.append(c);
                }
            }
        }

        // If the pattern ends inside the literal, the index equals the pattern length, and the
        // caller's loop stops after its increment.
        indexRef[0] = i;
        return buf.toString();
    }
}
