/*
 * Ties a Disposable2's lifetime to lifecycle callbacks: onCreate builds it from the factory,
 * onResume does nothing, and onDestroy disposes it.
 */
package unnamed;

public final class LazyValueHolder implements LifecycleCallbacks {
    public Disposable2 instance;
    public final Function factory;

    public LazyValueHolder(final Function factory) {
        this.factory = factory;
    }

    @Override
    public void onCreate() {
        this.instance = (Disposable2) this.factory.invoke(Assertions2.instance);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        final Disposable2 to = this.instance;
        if (to != null) {
            to.dispose();
        }
        // Cleared so that a repeated onDestroy does not dispose the same instance twice.
        this.instance = null;
    }
}
