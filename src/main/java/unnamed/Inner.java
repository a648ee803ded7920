/*
 * Contract for something that exposes a Painter and reports whether it is active.
 */
package unnamed;

public interface Inner {
   Painter getPainter();

   boolean isActive();
}
