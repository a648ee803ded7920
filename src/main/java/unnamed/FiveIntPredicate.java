/*
 * Single-method test over five int values, usable as a lambda target.
 */
package unnamed;

public interface FiveIntPredicate {
    boolean test(int i, int i2, int i3, int i4, int i5);
}
