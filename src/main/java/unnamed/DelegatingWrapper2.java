/*
 * Holds one DelegateValue in a public final field for a DelegateBase subclass.
 */
package unnamed;

public final class DelegatingWrapper2 extends DelegateBase {
    public final DelegateValue delegate;

    public DelegatingWrapper2(DelegateValue delegate) {

        this.delegate = delegate;
    }
}
