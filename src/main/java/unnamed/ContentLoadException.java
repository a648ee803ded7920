package unnamed;

public final class ContentLoadException extends BaseException2 {

    /**
     * Creates a Exception with the given error message.
     *
     * @param message The detail message.
     */
    public ContentLoadException(String message) {
        super(message);
    }

    /**
     * Creates a Exception with the given error message and cause.
     *
     * @param message The detail message for this Exception.
     * @param cause The cause of this Exception.
     */
    public ContentLoadException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Creates a Exception with the given cause.
     *
     * @param cause The cause of this Exception.
     */
    public ContentLoadException(Throwable cause) {
        super(cause);
    }
}
