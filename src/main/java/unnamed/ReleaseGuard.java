/*
 * checkNotReleased reports "Already released" through Logger5.throwIllegalState once released is
 * true.
 */
package unnamed;

public final class ReleaseGuard {
    public volatile boolean released;

    public void checkNotReleased() {
        if (released) Logger5.throwIllegalState("Already released");
    }
}
