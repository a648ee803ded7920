/*
 * Runnable that stores a boolean into the changed field of the tree held by a ValueHolder, and
 * notifies that tree's FlagListener only when the stored value actually flips.
 */
package unnamed;

public final class DeferredFlagSetter implements Runnable {
    public final ValueHolder stateHolder;
    public final boolean enabled;

    public DeferredFlagSetter(ValueHolder holder, boolean enabled) {
        this.stateHolder = holder;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        MainThreadAssert.check();
        RadarBitmapTree state = (RadarBitmapTree) this.stateHolder.value;
        boolean previous = state.changed;
        boolean current = this.enabled;
        state.changed = current;
        // Running twice with the same value notifies the listener only the first time, because the
        // second run finds previous equal to current.
        if (previous != current) {
            FlagListener listener = (FlagListener) state.state;
            listener.onFlagChanged(current);
        }
    }
}
