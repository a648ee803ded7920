// Stand-in for the RuStore billing client's Task (the app names it PurchaseFuture): already finished, calls its callbacks at once.
package unnamed;

public final class PurchaseFuture {
    public final Object result;
    public final Throwable error;

    public PurchaseFuture(Object result, Throwable error) {
        this.result = result;
        this.error = error;
    }

    public void subscribe(SuccessCallback success, FailureCallback failure) {
        if ((error == null) && (success != null))
            success.onSuccess(result);
        if ((error != null) && (failure != null))
            failure.onFailure(error);
    }
}
