/*
 * Stateless EmailContentContract implementation shared through the single INSTANCE.
 */
package unnamed;

public final class DefaultInstance2 implements EmailContentContract {
    public static final DefaultInstance2 INSTANCE = new DefaultInstance2();
}
