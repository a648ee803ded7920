/*
 * Two-argument function that renders its items into a FlowTop scope at the given fraction; mode 0
 * passes true to OutputCodec.render and every other mode passes false.
 */
package unnamed;

public final class DrawFunction extends Lambda implements FoldOperation {
   public final int mode;
   public final RenderItem[] items;

   public DrawFunction(RenderItem[] items, int mode) {
      super(2);
      this.mode = mode;
      this.items = items;
   }

   @Override
   public final Object invoke(Object scope, Object fraction) {
      switch (this.mode) {
         case 0:
            return OutputCodec.render((FlowTop)scope, true, this.items, ((Number)fraction).floatValue());
         default:
            return OutputCodec.render((FlowTop)scope, false, this.items, ((Number)fraction).floatValue());
      }
   }
}
