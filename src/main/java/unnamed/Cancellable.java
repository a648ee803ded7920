/*
 * Single-method contract for work that can be stopped by calling cancel.
 */
package unnamed;

public interface Cancellable {
   void cancel();
}
