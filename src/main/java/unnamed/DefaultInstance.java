/*
 * Stateless ContextKey with one shared INSTANCE for callers to reuse.
 */
package unnamed;

public final class DefaultInstance implements ContextKey {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
