/*
 * A Marker3 implementation with no state, exposed through one shared instance.
 */
package unnamed;

public final class NoopImpl implements Marker3 {
    public static final NoopImpl instance = new NoopImpl();
}
