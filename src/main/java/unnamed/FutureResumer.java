/*
 * A Runnable that delivers the outcome of a FutureSource to a Continuation, with the mode chosen
 * at construction picking how the value is read. Mode 0 blocks in get until the future finishes
 * and keeps waiting through interrupts; any other mode reads the value with FutureUtils.getDone.
 * In both branches a cancelled future resumes the continuation as cancelled, a value resumes it
 * directly, and an ExecutionException resumes it with a FailureResult2 wrapping the cause.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

import kotlin.jvm.internal.Intrinsics;

public final class FutureResumer implements Runnable {
    public final int mode;

    public final  FutureSource future;
    public final  Continuation continuation;

    public  FutureResumer( FutureSource futureSource,  Continuation continuation, int mode) {
        this.mode = mode;
        this.future = futureSource;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                FutureSource future = this.future;
                Continuation continuation = this.continuation;
                if (!future.isCancelled()) {
                    // An interrupt during the wait is only remembered, so the loop keeps calling
                    // get until the future yields a value or fails.
                    boolean interrupted = false;
                    try {
                        Object obj;
                        try {
                            // Wait for the result, restoring any interrupt afterwards.
                            while (true) {
                                try {
                                    obj = future.get();
                                    break;
                                } catch (InterruptedException e) {
                                    interrupted = true;
                                }
                            }
                        } finally {
                            if (interrupted) {
                                // Sets the interrupt flag again, since catching
                                // InterruptedException cleared it, so code running after this task
                                // still sees the interrupt.
                                Thread.currentThread().interrupt();
                            }
                        }
                        continuation.resumeWith(obj);
                    } catch (ExecutionException e) {
                        Throwable cause = e.getCause();
                        // An ExecutionException without a cause is raised as a
                        // NullPointerException, and the continuation is not resumed.
                        if (cause == null) {
                            Intrinsics.throwNpe();
                            return;
                        }
                        continuation.resumeWith(new FailureResult2(cause));
                    }
                } else {
                    continuation.resumeCancelled(null);
                }
                break;
            }
            default: {
                FutureSource future = this.future;
                Continuation continuation = this.continuation;
                if (future.isCancelled()) {
                    continuation.resumeCancelled(null);
                } else {
                    try {
                        // This branch does no waiting or interrupt handling of its own; any
                        // blocking is left to FutureUtils.getDone.
                        Object result = FutureUtils.getDone(future);
                        continuation.resumeWith(result);
                    } catch (ExecutionException e) {
                        Throwable cause = e.getCause();
                        if (cause == null) {
                            Intrinsics.throwNpe();
                            return;
                        }
                        continuation.resumeWith(new FailureResult2(cause));
                    }
                }
                break;
            }
        }
    }
}
