/*
 * Single-method interface for objects that return a String from describe().
 */
package unnamed;

public interface Named {
    String describe();
}
