/*
 * Forwarding source wrapper that keeps the SourceDelegate it is given.
 */
package unnamed;

public final class WrappedSource2 extends ForwardingBase {
    public final SourceDelegate delegate;

    public WrappedSource2(SourceDelegate delegate) {
        this.delegate = delegate;
    }
}
