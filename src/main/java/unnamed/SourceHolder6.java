/*
 * Holder that carries a single Source reference, set once in the constructor.
 */
package unnamed;

public final class SourceHolder6 {
   public final Source source;

   public SourceHolder6(Source source) {
      super();
      this.source = source;
   }
}
