/*
 * Pairs a ConfigSource with a ConfigStore; the getClass() calls reject null for either before
 * assignment.
 */
package unnamed;

public final class ServicePair {
    public final ConfigSource primary;
    public final ConfigStore secondary;

    public ServicePair(ConfigSource primary, ConfigStore secondary) {
        primary.getClass();
        secondary.getClass();
        this.primary = primary;
        this.secondary = secondary;
    }
}
