/*
 * A ConfigNode that holds one ConfigSource, fixed at construction.
 */
package unnamed;

public final class ConfigWrapper extends ConfigNode {
    public final ConfigSource source;

    public ConfigWrapper(ConfigSource source) {
        this.source = source;
    }
}
