/*
 * Prints a fixed literal and parses by matching that literal at a position; both length estimates
 * are the literal's length.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;

public final class LiteralPrinterParser implements Printer, Parser {
    public final String literal;

    public LiteralPrinterParser(String str) {
        this.literal = str;
    }

    @Override
    public final void printTo(Appendable appendable, long j, WorkStateCodec workStateCodec, int i, TimeConstants timeConstants, Locale locale) throws IOException {
        appendable.append(this.literal);
    }

    @Override
    public final void printTo(StringBuilder sb, gc3 partial, Locale locale) throws IOException {
        sb.append(this.literal);
    }

    @Override
    public final int estimatePrintedLength() {
        return this.literal.length();
    }

    @Override
    public final int parseInto(ParseContext parseContext, CharSequence charSequence, int i) {
        // A match returns the position just after the literal; a miss returns ~i, a negative value
        // that still encodes where matching failed. With literal "ab" at i = 3, success gives 5
        // and failure gives -4.
        return StringUtils.regionMatches(i, charSequence, this.literal) ? this.literal.length() + i : ~i;
    }

    @Override
    public final int estimateParsedLength() {
        return this.literal.length();
    }
}
