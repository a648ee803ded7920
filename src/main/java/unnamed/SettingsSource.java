/*
 * Marker interface that extends WidgetListener and adds no members of its own.
 */
package unnamed;

public interface SettingsSource extends WidgetListener {
}
