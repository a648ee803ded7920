package unnamed;

public interface ErrorCallback extends BaseListener {
    /**
     * @param cause the error
     */
    void onFailure(Throwable cause);

}
