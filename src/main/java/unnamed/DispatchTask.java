/*
 * A Runnable that performs one of several deferred dispatches, chosen by an integer kind, with
 * target, value and arg as untyped operands whose meaning depends on that kind. Kind 0 delivers a
 * stored result for a request code, 1 reports an intent-sender exception as a result, 2 forwards
 * to an event delegate, 3 notifies each unreleased observer in a set, 4 calls a method on target,
 * and any other kind hands the set, arg and value to a static helper. The fields are final, so
 * every run of one task repeats the same dispatch.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DispatchTask implements Runnable {
	/**
	 * Fixes kind to 4, so run calls target.a(value, arg).
	 */
	public DispatchTask(yads.pk0 target, yads.qk0 value, int arg) {
		kind = 4;
		this.target = target;
		this.value = value;
		this.arg = arg;
	}

	/**
	 * Takes arg before target and value; operands must match the casts that kind selects in run,
	 * or run throws ClassCastException.
	 */
	public DispatchTask(int arg, Object target, Object value, int kind) {
		this.kind = kind;
		this.target = target;
		this.arg = arg;
		this.value = value;
	}

	@Override
	public final void run() {
        int kind = this.kind;
        Object value = this.value;
        int arg = this.arg;
        Object target = this.target;
		switch (kind) {
            case 0:
                ResultRegistry resultRegistry;
                Object obj2;
                resultRegistry = (ResultRegistry) target;
                obj2 = ((ResultWrapper) value).result;
                // Maps the request code to a key, and an unknown code drops the result without any
                // callback or storage.
                String str3 = (String) resultRegistry.requestCodeToKey.get(arg);
                if (str3 != null) {
                    ResultCallback resultCallback = (ResultCallback) resultRegistry.keyToCallback.get(str3);
                    // With no callback registered for the key, the result is stored in
                    // parsedPendingResults and any entry in pendingResults is removed.
                    if (resultCallback == null || resultCallback.callback == null) {
                        resultRegistry.pendingResults.remove(str3);
                        resultRegistry.parsedPendingResults.put(str3, obj2);
                    } else {
                        ResultConsumer consumer = resultCallback.callback;
                        consumer.getClass();
                        // Only deliver the result to a launch that is still pending.
                        if (resultRegistry.launchedKeys.remove(str3)) {
                            consumer.onResult(obj2);
                        }
                    }
                }
                return;
            case 1:
                ResultRegistry resultRegistry2;
                resultRegistry2 = (ResultRegistry) target;
                IntentSender.SendIntentException sendIntentException2 = (IntentSender.SendIntentException) value;
                // Builds a result intent carrying the sender-request action and the exception as
                // an extra, dispatched under the original request code with result code 0, which
                // equals Activity.RESULT_CANCELED.
                final Intent intent = new Intent();
                final String str = "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST";
                ((ResultRegistryHost) resultRegistry2).dispatchResult(arg, 0, intent.setAction(str).putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException2));
                return;
            case 2:
                ((EventDispatcher2) target).delegate.dispatch(arg, value);
                return;
            case 3:
                CopyOnWriteArraySet copyOnWriteArraySet = (CopyOnWriteArraySet) target;
                ActionCallback function1 = (ActionCallback) value;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so observers added or removed
                // inside the callbacks do not disturb this loop.
                Iterator it = copyOnWriteArraySet.iterator();
                while (it.hasNext()) {
                    ObserverEntry observerEntry = (ObserverEntry) it.next();
                    if (!observerEntry.released) {
                        // An arg of -1 records no flag, but the entry is still marked pending and
                        // passed to the callback.
                        if (arg != -1) {
                            observerEntry.flags.add(arg);
                        }
                        observerEntry.pending = true;
                        function1.invoke(observerEntry.listener);
                    }
                }
                return;
            case 4:
                ((yads.pk0) target).a((yads.qk0) value, arg);
                return;
            default:
                // Reached for every kind outside 0 to 4.
                yads.qg1.a((CopyOnWriteArraySet) target, arg, (yads.ng1) value);
                return;
        }
	}

	public final int kind;

	public final Object target;
	public final Object value;
	public final int arg;
}
