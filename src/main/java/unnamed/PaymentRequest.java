/*
 * Read-only view of an entry with a title, a description and an enabled flag.
 */
package unnamed;

public interface PaymentRequest {
    String getTitle();
    boolean isEnabled();
    String getDescription();
}
