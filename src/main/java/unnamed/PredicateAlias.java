/*
 * Adds no members; it only extends PredicateMarker under another name.
 */
package unnamed;

public interface PredicateAlias extends PredicateMarker {
}
