/*
 * A Notification2 that carries one arbitrary value, fixed at construction.
 */
package unnamed;

public final class ValueNotification extends Notification2 {
    public final Object value;

    public ValueNotification(Object obj) {
        this.value = obj;
    }
}
