/*
 * Holds a non-null Throwable as a failure; getClass in the constructor throws NullPointerException
 * on null.
 */
package unnamed;

public final class FailedResult {
    public final Throwable failure;

    static {
        new FailedResult(new FailureCause("Failure occurred while trying to finish a future.", 0));
    }

    public FailedResult(Throwable failure) {
        boolean enabled = DebugFlags.enabled;
        failure.getClass();
        this.failure = failure;
    }
}
