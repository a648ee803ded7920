package unnamed;

/**
 * Holds an active flag and reports every change of it to a shared registry.
 */
public abstract class ActiveStateHolder {
    public final ActiveStateRegistry controller;
    public final Callback callback;
    public int index;
    public boolean isActive;

    public ActiveStateHolder(ActiveStateRegistry controller, Callback callback) {
        this.controller = controller;
        this.index = -1;
        this.callback = callback;
    }

    public final void setActive(boolean active) {
        if (active != this.isActive) {
            this.isActive = active;
            int delta = active ? 1 : -1;
            ActiveStateRegistry registry = this.controller;
            int previousCount = registry.activeCount;
            registry.activeCount = previousCount + delta;
            if (!registry.dispatching) {
                registry.dispatching = true;
                // Repeat until the counter no longer changes while being read.
                while (true) {
                    int currentCount;
                    try {
                        currentCount = registry.activeCount;
                    } catch (Throwable throwable) {
                        registry.dispatching = false;
                        throw throwable;
                    }
                    if (previousCount == currentCount) {
                        registry.dispatching = false;
                        break;
                    }
                    previousCount = currentCount;
                }
            }
            if (this.isActive) {
                registry.onHolderActivated(this);
            }
        }
    }

    public void onCancel() {
    }

    /**
     * @return {@code true} if the event was handled; {@code false} by default.
     */
    public boolean onFragmentEvent(androidx.fragment.app.m fm) {
        return false;
    }

    public abstract boolean isReady();
}
