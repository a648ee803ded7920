/*
 * BaseResult variant that carries the Throwable of a failed outcome.
 */
package unnamed;

public final class ErrorResult extends BaseResult {
    public final Throwable error;

    public ErrorResult(Throwable th) {
        this.error = th;
    }
}
