/*
 * Callback interface whose single method receives each Event.
 */
package unnamed;

public interface EventListener {
   void onEvent(Event event);
}
