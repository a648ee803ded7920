/*
 * Wraps a Delegate in a WrapperBase subclass through a final field.
 */
package unnamed;

public final class DelegatingWrapper extends WrapperBase {
    public final Delegate delegate;

    public DelegatingWrapper(Delegate delegate) {
        this.delegate = delegate;
    }
}
