/*
 * Checked exception whose message names the input audio format that was not handled.
 */
package unnamed;

public final class ErrorCause extends Exception {
    public ErrorCause(AudioFormat2 audioFormat) {
        super("Unhandled input format: " + audioFormat);
    }
}
