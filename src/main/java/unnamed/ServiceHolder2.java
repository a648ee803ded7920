/*
 * Holds one ComponentState; getClass() throws NullPointerException if it is null.
 */
package unnamed;

public final class ServiceHolder2 {
    public final ComponentState service;

    public ServiceHolder2(ComponentState service) {
        service.getClass();
        this.service = service;
    }
}
