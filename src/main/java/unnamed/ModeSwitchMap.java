package unnamed;

/**
 * Lookup table for a switch over an enum with three entries.
 */
public abstract class ModeSwitchMap {
   public static final int[] switchMap;

   static {
      int[] map = new int[CommonHelpers.copyOfPrefix(3).length];
      try {
         map[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      switchMap = map;
   }
}
