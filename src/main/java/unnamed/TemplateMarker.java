/*
 * Extends FontRef as a marker type with no members of its own.
 */
package unnamed;

public interface TemplateMarker extends FontRef {
}
