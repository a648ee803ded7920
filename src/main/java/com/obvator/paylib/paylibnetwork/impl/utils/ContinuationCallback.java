/*
 * Passes call results into a PendingContinuation: a response resumes it directly, and an
 * IOException resumes it wrapped in an ErrorWrapper.
 */
package com.obvator.paylib.paylibnetwork.impl.utils;

import java.io.IOException;

import unnamed.CallImpl;
import unnamed.Copyable;
import unnamed.ErrorWrapper;
import unnamed.HttpResponse;
import unnamed.PendingContinuation;

public final class ContinuationCallback {

    public final PendingContinuation continuation;

    public ContinuationCallback(PendingContinuation continuation) {
        super();
        this.continuation = continuation;
    }

    public void onFailure(Copyable call, IOException exception) {
        // A failure on a call already marked canceled does not resume the continuation. The call
        // must be a CallImpl, or the cast throws.
        if (!((CallImpl) call).canceled) {
            continuation.resumeWith(new ErrorWrapper(exception));
        }
    }

    public void onResponse(Copyable call, HttpResponse response) {
        continuation.resumeWith(response);
    }
}
