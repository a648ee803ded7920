/*
 * Stateless singleton provider: INSTANCE returns the shared DefaultContextSets.DEFAULT set as the
 * default config on every call.
 */
package unnamed;

public final class DefaultConfigProvider implements ConfigProvider {

  public static final DefaultConfigProvider INSTANCE = new DefaultConfigProvider();

  @Override
  public final ContextSet getDefaultConfig() {
    return DefaultContextSets.DEFAULT;
  }
}
