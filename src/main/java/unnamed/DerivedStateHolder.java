/*
 * Exposes one value through getValue; implementations choose how it is produced.
 */
package unnamed;

public interface DerivedStateHolder {
    Object getValue();
}
