/*
 * Both references are final and set only by the constructor, and neither is checked for null.
 */
package unnamed;

/** A typed pair of {@link ConfigSource} and {@link ConfigStore}. */
public final class TypedPair {
    public final ConfigSource first;
    public final ConfigStore second;

    public TypedPair(ConfigSource first, ConfigStore second) {
        this.first = first;
        this.second = second;
    }
}
