/*
 * Exposes the Lifecycle of an object through a single getter.
 */
package unnamed;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
