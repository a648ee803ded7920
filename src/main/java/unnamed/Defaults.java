/*
 * Exposes the shared DefaultsHolder instance as a constant to implementers.
 */
package unnamed;

public interface Defaults {
    DefaultsHolder defaultSpec = DefaultsHolder.INSTANCE;
}
