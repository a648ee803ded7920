/*
 * Marker interface that declares no members of its own beyond those inherited from FontRef.
 */
package unnamed;

public interface ExtendedListener extends FontRef {
}
