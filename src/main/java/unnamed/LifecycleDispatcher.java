/*
 * Forwards destroy, start and stop callbacks to every LifecycleTarget in a weakly held listener
 * set. Each callback walks the result of OutputCodec.snapshot instead of the live set. Listeners
 * are held weakly, so registering one here does not keep it reachable.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleDispatcher implements WidgetListener {
    /**
     * Backed by a WeakHashMap, so an entry drops out once its listener is no longer strongly
     * reachable elsewhere. The set is not synchronized.
     */
    public final Set listeners = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onDestroy() {
        Iterator it = OutputCodec.snapshot(this.listeners).iterator();
        while (it.hasNext()) {
            ((LifecycleTarget) it.next()).onDestroy();
        }
    }

    @Override
    public final void onStart() {
        Iterator it = OutputCodec.snapshot(this.listeners).iterator();
        while (it.hasNext()) {
            ((LifecycleTarget) it.next()).onStart();
        }
    }

    @Override
    public final void onStop() {
        Iterator it = OutputCodec.snapshot(this.listeners).iterator();
        while (it.hasNext()) {
            ((LifecycleTarget) it.next()).onStop();
        }
    }
}
