package unnamed;

public interface FailureCallback {

    /**
     * Called if a task fails.
     *
     * @param throwable the reason for failure
     */
    void onFailure(Throwable throwable);
}
