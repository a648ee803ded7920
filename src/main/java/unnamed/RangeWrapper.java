/*
 * Range variant that carries one value range, fixed at construction.
 */
package unnamed;

public final class RangeWrapper extends RangeVariant {
   public final ValueRange range;

   public RangeWrapper(final ValueRange range) {
      this.range = range;
   }
}
