/*
 * Chooses a load request by the numeric type fixed at construction. Types 0 and 1 accept every
 * model and wrap it in a ModelKey plus a SourceFetcher. Type 0 passes 1 to the fetcher and type 1
 * passes 0. Any other type accepts nothing and builds null. The shared instance uses type 0.
 */
package unnamed;

public final class ByteBufferLoaderFactory implements SourceLoader {
   public static final ByteBufferLoaderFactory instance = new ByteBufferLoaderFactory(0);

   public final int type;

   public ByteBufferLoaderFactory(int type) {
      this.type = type;
   }

   @Override
   public final boolean handlesModel(Object model) {
      int loaderType = this.type;
      switch(loaderType) {
      case 0:
         return true;
      case 1:
         return true;
      default:
         return false;
      }
   }

   @Override
   public final LoadRequest buildLoadRequest(Object model, int width, int height, DecodeOptions options) {
      int loaderType = this.type;
      switch(loaderType) {
      case 0:
         return new LoadRequest(new ModelKey(model), new SourceFetcher(model, 1));
      case 1:
         return new LoadRequest(new ModelKey(model), new SourceFetcher(model, 0));
      default:
         return null;
      }
   }
}
