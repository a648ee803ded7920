/*
 * Callback that takes a Throwable, ignores it and cancels the held call, which must be a CallImpl.
 * Any failure from the cast or from cancel is swallowed, so invoke(Throwable) never throws.
 */
package com.obvator.paylib.paylibnetwork.impl.utils;

import unnamed.ActionCallback2;
import unnamed.CallImpl;
import unnamed.Copyable;
import unnamed.Lambda;
import unnamed.Unit;

public final class CallCancelHandler extends Lambda implements ActionCallback2 {

    public final Copyable call;

    public CallCancelHandler(Copyable call) {
        super(1);
        this.call = call;
    }

    public final void invoke(Throwable it) {
        try {
            ((CallImpl) call).cancel();
        } catch (Throwable unused) {
        }
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }
}
