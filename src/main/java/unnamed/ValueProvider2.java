/*
 * Supplies a single value on demand, taking no arguments.
 */
package unnamed;

public interface ValueProvider2 {
    Object getValue();
}
