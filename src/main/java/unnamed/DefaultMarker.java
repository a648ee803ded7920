/*
 * Combines FontRef and Marker into one type without adding any members.
 */
package unnamed;

public interface DefaultMarker extends FontRef, Marker {}
