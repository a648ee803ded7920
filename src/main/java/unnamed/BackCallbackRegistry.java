/*
 * Wraps the platform back-invocation API behind Object-typed parameters. createCallback adapts a
 * Function0 into an OnBackInvokedCallback, and the register and unregister methods cast their
 * arguments to the dispatcher and callback types.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackCallbackRegistry {
    public static final BackCallbackRegistry INSTANCE = new BackCallbackRegistry();

    public final OnBackInvokedCallback createCallback(Function0 function0) {
        return new BackCallbackAdapter(function0, 2);
    }

    /**
     * i is the priority passed to the dispatcher. Unregistering needs the same callback object
     * that was registered.
     */
    public final void registerCallback(Object obj, int i, Object obj2) {
        ((OnBackInvokedDispatcher) obj).registerOnBackInvokedCallback(i, (OnBackInvokedCallback) obj2);
    }

    public final void unregisterCallback(Object obj, Object obj2) {
        ((OnBackInvokedDispatcher) obj).unregisterOnBackInvokedCallback((OnBackInvokedCallback) obj2);
    }
}
