/*
 * Exposes one shared SdkAuthClient, constructed with the argument 10.
 */
package unnamed;

public interface Constants {
    public static final SdkAuthClient POOL = new SdkAuthClient(10);
}
