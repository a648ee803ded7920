/*
 * Holds one DelegateSource, fixed at construction, as an EntityTemplate2.
 */
package unnamed;

public final class DelegatingWrapper3 extends EntityTemplate2 {
    public final DelegateSource delegate;

    public DelegatingWrapper3(DelegateSource delegate) {
        this.delegate = delegate;
    }
}
