// Stand-in for RuStore SDK Task (the app names it PurchaseTask): an already finished task that calls its listeners at once.
package unnamed;

public final class PurchaseTask {
    public final Object result;
    public final Throwable error;

    public PurchaseTask(Object result, Throwable error) {
        this.result = result;
        this.error = error;
    }

    public PurchaseTask addListener(SuccessCallback success, FailureCallback failure) {
        if ((error == null) && (success != null))
            success.onSuccess(result);
        if ((error != null) && (failure != null))
            failure.onFailure(error);
        return this;
    }
}
