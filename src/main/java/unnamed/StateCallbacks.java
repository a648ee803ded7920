/*
 * Callback pair that signals either readiness or an error, with no data passed.
 */
package unnamed;

public interface StateCallbacks {
    void onReady();

    void onError();
}
