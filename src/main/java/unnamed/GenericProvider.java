/*
 * javax.inject Provider subtype that declares no members of its own.
 */
package unnamed;

import javax.inject.Provider;

public interface GenericProvider extends Provider {
}
