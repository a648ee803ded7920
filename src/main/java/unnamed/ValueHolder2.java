/*
 * A TrackedObject that also exposes a single value through getValue.
 */
package unnamed;

public interface ValueHolder2 extends TrackedObject {
    Object getValue();
}
