/*
 * Builds one ConfigBuilder result at class load; construction defers to ConfigBase.
 */
package unnamed;

public final class ConfigCache extends ConfigBase {
    static {
        new ConfigBuilder().build();
    }

    public ConfigCache(ConfigBuilder configBuilder) {
        super(configBuilder);
    }
}
