/*
 * Empty abstract base whose subclasses are Cloneable, so Object.clone does not throw
 * CloneNotSupportedException for them.
 */
package unnamed;

public abstract class CloneableBase implements Cloneable {
}
