/*
 * Implements Marker with no members, so instances carry only the marker type.
 */
package unnamed;

public final class EmptyListener implements Marker
{
}
