/*
 * Exposes the DefaultSettings singleton as a constant to implementing types.
 */
package unnamed;

public interface SharedConstants {

    public static final DefaultSettings DEFAULT_SETTINGS = DefaultSettings.INSTANCE;
}
