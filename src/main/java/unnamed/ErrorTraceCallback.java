/*
 * Callback that is given a Throwable and closes an asynchronous trace section tied to a session. A
 * TraceStopException first passes its code to the tracer. Then, if tracing is enabled and a name
 * is set, the section is ended using the hash of the session key as cookie and a label shortened
 * by CornerKeys.truncateLabel. API 29 and later end it through TraceApi29; older versions call
 * Trace.asyncTraceEnd reflectively. The callback returns Unit.INSTANCE in every case.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Method;

public final class ErrorTraceCallback implements Function {
    public final Tracer tracer;
    public final boolean traceEnabled;

    @Nullable
    public final String traceName;
    public final TraceSession cookieSource;

    public ErrorTraceCallback(final Tracer tracer, final boolean traceEnabled, @Nullable final String traceName, final TraceSession cookieSource) {
        this.tracer = tracer;
        this.traceEnabled = traceEnabled;
        this.traceName = traceName;
        this.cookieSource = cookieSource;
    }

    @NotNull
    @Override
    public Object invoke(@NotNull final Object p1) {
        final Throwable t = (Throwable) p1;
        // The tracer stop runs even when tracing is disabled, since it sits outside the check
        // below.
        if (t instanceof TraceStopException) {
            final int code = ((TraceStopException) t).code;
            this.tracer.stop(code);
        }
        if (this.traceEnabled && this.traceName != null) {
            // Android pairs async begin and end by name and cookie, so this hash must equal the
            // cookie used when the section started.
            final int hashCode = this.cookieSource.key.hashCode();
            final SubtitleHelper helper = this.cookieSource.owner.subtitleHelper;
            final String traceNameString = this.traceName;
            helper.getClass();
            if (Build.VERSION.SDK_INT >= 29) {
                TraceApi29.endAsyncSection(hashCode, CornerKeys.truncateLabel(traceNameString));
            } else {
                // Older platforms only reach asyncTraceEnd through reflection.
                final String label = CornerKeys.truncateLabel(traceNameString);
                try {
                    // The Method is cached in a static field, so the reflective lookup repeats
                    // only while it has not yet succeeded.
                    if (CornerKeys.asyncTraceEndMethod == null) {
                        CornerKeys.asyncTraceEndMethod = Trace.class.getMethod("asyncTraceEnd", new Class[]{Long.TYPE, String.class, Integer.TYPE});
                    }
                    final Method method = CornerKeys.asyncTraceEndMethod;
                    final long traceTag = CornerKeys.traceTag;
                    // Arguments follow asyncTraceEnd(long tag, String name, int cookie), matching
                    // the parameter types looked up above.
                    final Object[] args = {traceTag, label, hashCode};
                    method.invoke(null, args);
                } catch (Exception ex) {
                    // A failed lookup or invoke is logged and no end is recorded; the callback
                    // still returns normally.
                    CornerKeys.logReflectionError("asyncTraceEnd", ex);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
