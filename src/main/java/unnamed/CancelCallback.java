/*
 * Single-method callback invoked when an operation is cancelled.
 */
package unnamed;

public interface CancelCallback {
    void onCancel();
}
