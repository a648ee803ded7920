/*
 * Turns the sign of an int comparison into one of the three Comparison constants; each comparison
 * method computes such a sign from its operands and passes it through fromSign.
 */
package unnamed;

import java.util.Comparator;

public final class ComparisonOrder extends Comparison {

   /**
    * Only the sign matters: any negative value gives LESS, any positive value GREATER, and zero
    * EQUAL, so fromSign(-7) is LESS.
    */
   public static Comparison fromSign(int sign) {
      Comparison result;
      if (sign < 0) {
         result = Comparison.LESS;
      } else if (sign > 0) {
         result = Comparison.GREATER;
      } else {
         result = Comparison.EQUAL;
      }

      return result;
   }

   @Override
   public final Comparison compareInts(int x, int y) {
      return fromSign(x < y ? -1 : x > y ? 1 : 0);
   }

   @Override
   public final Comparison compareWith(Object a, Object b, Comparator comparator) {
      return fromSign(comparator.compare(a, b));
   }

   @Override
   public final Comparison compareBooleans(boolean x, boolean y) {
      // false orders before true: compareBooleans(false, true) produces sign -1 and so LESS.
      return fromSign(x == y ? 0 : x ? 1 : -1);
   }

   @Override
   public final Comparison compareBooleansReversed(boolean x, boolean y) {
      // The operands are swapped, so true orders before false: compareBooleansReversed(false,
      // true) produces sign 1 and so GREATER.
      return fromSign(y == x ? 0 : y ? 1 : -1);
   }

   @Override
   public final int getSign() {
      return 0;
   }
}
