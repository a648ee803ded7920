/*
 * Range unit variant that carries one component value, fixed at construction.
 */
package unnamed;

public final class ComponentWrapper extends RangeUnit {
   public final ComponentValue component;

   public ComponentWrapper(final ComponentValue component) {
      this.component = component;
   }
}
