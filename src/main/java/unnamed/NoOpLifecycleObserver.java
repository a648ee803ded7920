/*
 * Implements SettingsSource's start, stop and destroy callbacks as empty methods.
 */
package unnamed;

public final class NoOpLifecycleObserver implements SettingsSource {
    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
    }
}
