/*
 * A result holding the Throwable behind it; a null cause throws NullPointerException.
 */
package unnamed;

import java.util.Objects;

public final class Failure extends BaseResult {
    public final Throwable cause;

    public Failure(Throwable cause_) {
        super();
        this.cause = cause_;
        Objects.requireNonNull(this.cause);
    }
}
