/*
 * Callbacks for a widget's start, stop and destroy lifecycle events.
 */
package unnamed;

public interface WidgetListener {
    void onDestroy();

    void onStart();

    void onStop();
}
