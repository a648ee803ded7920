/*
 * Adapts a CallbackHolder to Disposable2, so that running it invokes the holder's action.
 */
package unnamed;

public final class ActionRunnable implements Disposable2 {
    public final CallbackHolder callback;

    public ActionRunnable(CallbackHolder callbackHolder) {
        this.callback = callbackHolder;
    }

    @Override
    public final void run() {
        this.callback.action.invoke();
    }
}
