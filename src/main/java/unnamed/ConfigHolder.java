/*
 * Keeps a Settings2 instance in a final field of a DivFilter subclass.
 */
package unnamed;

public final class ConfigHolder extends DivFilter {
    public final Settings2 settings;

    public ConfigHolder(Settings2 settings) {
        this.settings = settings;
    }
}
