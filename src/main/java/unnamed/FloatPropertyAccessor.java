/*
 * Reads and writes one float on the FloatHolder given at construction; both accessors ignore their
 * container argument, so every container shares that one value.
 */
package unnamed;

public final class FloatPropertyAccessor extends OffsetUtils {

   public final FloatHolder target;

   @Override
   public final void setFloat(Object container, float value){
      this.target.value = value;
   }

   @Override
   public final float getFloat(Object container){
      return this.target.value;
   }


   public FloatPropertyAccessor(FloatHolder target) {
      super();
      this.target = target;
   }
}
