/*
 * ForwardingBase subclass that holds one DelegateTarget.
 */
package unnamed;

public final class WrapperDelegate extends ForwardingBase {
   public final DelegateTarget delegate;

   public WrapperDelegate(DelegateTarget delegate) {
      this.delegate = delegate;
   }
}
