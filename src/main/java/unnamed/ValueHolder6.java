/*
 * BaseHolder2 subclass that carries a single HeldValue.
 */
package unnamed;

public final class ValueHolder6 extends BaseHolder2 {
   public final HeldValue value;

   public ValueHolder6(HeldValue value) {
      this.value = value;
   }
}
