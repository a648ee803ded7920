/*
 * Forwards get to a provider assigned through the public field. Before one is assigned, it calls
 * Failures.fail and returns null.
 */
package unnamed;

import javax.inject.Provider;

public final class ProviderDelegate implements cf2 {
  public Provider provider;

  @Override
  public final Object get() {
    if (provider == null) {
      Failures.fail();
      return null;
    }
    return provider.get();
  }
}
