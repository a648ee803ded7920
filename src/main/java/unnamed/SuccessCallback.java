package unnamed;

public interface SuccessCallback {

    // Called when a task succeeds, with its result.
    void onSuccess(Object result);
}
