/*
 * Lets callers look up a TimeConstants provider by string name and list the set of known names.
 */
package unnamed;

import java.util.Set;

public interface ProviderRegistry2 {
    TimeConstants getProvider(String str);

    Set getNames();
}
