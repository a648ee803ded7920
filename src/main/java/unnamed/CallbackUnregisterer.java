/*
 * Disposable handle that removes a ComponentCallbacks2 registration from the application context
 * of the stored Context when unregister is called.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.Context;

public final class CallbackUnregisterer implements Disposable2 {
    public final int kind;
    public final Context appContext;
    public final ComponentCallbacks2 callbacks;

    public CallbackUnregisterer(Context context, ComponentCallbacks2 callbacks, int kind) {
        this.kind = kind;
        this.appContext = context;
        this.callbacks = callbacks;
    }

    @Override
    public final void unregister() {
        // kind 0 casts the callbacks to PrimaryComponentCallbacks and any other value casts them
        // to SecondaryComponentCallbacks; a callbacks object of the other type fails with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                appContext.getApplicationContext().unregisterComponentCallbacks((PrimaryComponentCallbacks) this.callbacks);
                return;
            default:
                appContext.getApplicationContext().unregisterComponentCallbacks((SecondaryComponentCallbacks) this.callbacks);
        }
    }
}
