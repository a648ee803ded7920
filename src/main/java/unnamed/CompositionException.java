/*
 * Runtime exception carrying a list of composition frames, with a message that reports a
 * composition stack instead of a JVM stack trace.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class CompositionException extends RuntimeException {
    public final List compositionStack;

    public CompositionException(List composition) {
        this.compositionStack = composition;
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        // Returning with an empty stack means the stack of the thread that builds the exception is
        // never recorded.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        // The message starts with this header, and each trace line follows it on its own line.
        StringBuilder builder = new StringBuilder("Composition stack when thrown:\n");
        CouponList trace = CornerShape.newList();
        List list = this.compositionStack;
        Objects.requireNonNull(list);
        MatchGroupList matchGroupList = new MatchGroupList(list);
        int size = matchGroupList.size();
        if (size > 0) {
            // A non-empty stack ends in a NullPointerException.
            Objects.requireNonNull((CompositionFrame) matchGroupList.get(0));
            throw null;
        }
        // Each line of the snapshot gets a tab and "at " in front of it and a newline after it.
        CouponList result = CornerShape.snapshot(trace);
        Objects.requireNonNull(result);
        MatchGroupList lines = new MatchGroupList(result);
        int lineCount = lines.size();
        for (int i = 0; i < lineCount; i++) {
            builder.append("\tat " + ((String) lines.get(i)));
            builder.append('\n');
        }
        return builder.toString();
    }
}
