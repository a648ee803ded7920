package unnamed;

/**
 * Payment exception carrying detailed error information.
 */
public final class PaymentException extends Exception {

    public final ErrorDetails details;

    /**
     * @param cause the cause of this exception
     * @param details detailed payment error description
     */
    public PaymentException(Throwable cause, ErrorDetails details) {
        super(cause);
        this.details = details;
    }

    /**
     * @param message the detail message
     * @param details detailed payment error description
     */
    public PaymentException(String message, ErrorDetails details) {
        super(message);
        this.details = details;
    }
}
