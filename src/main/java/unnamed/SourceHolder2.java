/*
 * ShapeTemplate variant that carries a single ShapeSource as its payload.
 */
package unnamed;

public final class SourceHolder2 extends ShapeTemplate {
   public final ShapeSource source;

   public SourceHolder2(final ShapeSource source) {
      this.source = source;
   }
}
