/*
 * Callback2 that also exposes its parent Job and an exception hook returning a boolean.
 */
package unnamed;

public interface ParentJob extends Callback2 {
  boolean handleException(Throwable throwable);

  Job getParent();
}
