/*
 * Wraps one ValueSource. The getClass call makes a null argument throw NullPointerException at
 * construction.
 */
package unnamed;

public final class ValueHolder8 {
   public final ValueSource value;

   public ValueHolder8(ValueSource value) {
      value.getClass();
      this.value = value;
   }
}
