/*
 * Immutable white point given by chromaticity x and y, with value equality and conversion to XYZ.
 */
package unnamed;

public final class WhitePoint {
   public final float x;
   public final float y;

   public WhitePoint(float x, float y) {
      this.x = x;
      this.y = y;
   }

   /**
    * Scales so Y is 1: X = x/y and Z = (1 - x - y)/y, so x 0.25, y 0.5 gives [0.5, 1, 0.5]. A y of
    * 0 gives infinite or NaN values.
    */
   public final float[] toXyz() {
      return new float[]{this.x / this.y, 1.0F, (1.0F - this.x - this.y) / this.y};
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WhitePoint)) {
         return false;
      } else {
         WhitePoint point = (WhitePoint)other;
         // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching
         // Float.hashCode.
         if (Float.compare(this.x, point.x) != 0) {
            return false;
         } else {
            return Float.compare(this.y, point.y) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.x) * 31 + Float.hashCode(this.y);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("WhitePoint(x=");
      builder.append(this.x);
      builder.append(", y=");
      builder.append(this.y);
      builder.append(')');
      return builder.toString();
   }
}
