/*
 * Static helpers for library code. They cover argument checks, list access, building JSON,
 * non-negative checks and closing several kinds of resource. None of them keeps state; each method
 * stands alone.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import com.yandex.div.evaluable.Evaluable;
import com.yandex.div.evaluable.EvaluationContext;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.ParsingContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

// The members of CommonHelpers that only third-party code (DivKit, Compose) calls, moved out of the build.
public abstract class ExternalHelpers implements Functions {
    public static ErrorReport newErrorReporter(String msg) {
        Logger2.logError(msg);
        return new ErrorReport();
    }

    public static Object getItemAt(EvaluationContext context, Evaluable expr, List args, int index) {
        // Calling getClass() on each argument throws a NullPointerException at once when it is
        // null.
        context.getClass();
        expr.getClass();
        args.getClass();
        // An index out of range throws from List.get, and a null element throws at the getClass()
        // call below.
        Object obj = args.get(index);
        obj.getClass();
        return obj;
    }

    public static Object getLastItem(EvaluationContext context, Evaluable expr, List args, List list) {
        context.getClass();
        expr.getClass();
        args.getClass();
        Object obj = ListUtils.getLast(list);
        obj.getClass();
        return obj;
    }

    public static JSONObject newJsonWith(ParsingContext context, String key, String value) {
        JSONObject obj = new JSONObject();
        JsonPropertyParser.write(context, obj, key, value);
        return obj;
    }

    public static void requireNonNegative(int a, int b, int c, int d, int e) {
        DeviceInfo.checkNonNegative(a);
        DeviceInfo.checkNonNegative(b);
        DeviceInfo.checkNonNegative(c);
        DeviceInfo.checkNonNegative(d);
        DeviceInfo.checkNonNegative(e);
    }

    public static void closeResource(ClosableResource resource) throws Exception {
        // The AutoCloseable test comes first, so a resource that is both AutoCloseable and an
        // executor is just closed.
        if (resource instanceof AutoCloseable) {
            resource.close();
        } else if (resource instanceof ExecutorService) {
            ExecutorService executor = (ExecutorService) resource;
            // The common ForkJoinPool is left alone, since shutdown has no effect on it.
            if (executor == ForkJoinPool.commonPool()) {
                return;
            }
            boolean terminated = executor.isTerminated();
            if (!terminated) {
                executor.shutdown();
                boolean interrupted = false;
                // Waits in one-day steps until the executor terminates. The first interrupt
                // switches to shutdownNow and later ones are absorbed. The thread's interrupt flag
                // is set again once the wait ends.
                while (!terminated) {
                    try {
                        terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            executor.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        } else if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
        } else if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
        } else if ((Object) resource instanceof MediaDrm) {
            ((MediaDrm) (Object) resource).release();
        } else {
            Assertions.unreachable();
        }
    }

    public static void failIfNotNull(Object obj) {
        if (obj != null) {
            // A null argument passes; any other value goes to ErrorThrower.throwError.
            ErrorThrower.throwError();
        }
    }
}
