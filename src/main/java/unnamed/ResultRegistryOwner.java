/*
 * Exposes a ResultRegistry through a single getter.
 */
package unnamed;

public interface ResultRegistryOwner {
    public ResultRegistry getActivityResultRegistry();
}
