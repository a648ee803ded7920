/*
 * Cancellation thrown when a coroutine scope leaves the composition. fillInStackTrace sets
 * ColorUtils.EMPTY_STACK_TRACE instead of capturing the current stack.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CompositionCancellationException extends CancellationException {
    public CompositionCancellationException() {
        super("The coroutine scope left the composition");
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(ColorUtils.EMPTY_STACK_TRACE);
        return this;
    }
}
