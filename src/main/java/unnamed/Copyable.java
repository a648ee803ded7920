/*
 * Marker interface that adds no members to Cloneable for implementers.
 */
package unnamed;

public interface Copyable extends Cloneable {
}
