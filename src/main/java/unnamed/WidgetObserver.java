/*
 * Contract for registering and unregistering widget listeners.
 */
package unnamed;

public interface WidgetObserver {
  public void addObserver(WidgetListener listener);

  public void removeObserver2(WidgetListener listener);
}
