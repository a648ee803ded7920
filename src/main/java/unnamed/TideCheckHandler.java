/*
 * Stores the tide display options from check boxes. Boxes 0 and 1 go through the settings'
 * setPreference. Any other box writes a paired rise and set flag, and every change marks the map
 * icons dirty.
 */
package unnamed;

import android.widget.CompoundButton;

// The map's tide boxes: 0 description, 1 times after the station's delay, 2 sunrise and sunset, 3 moonrise and moonset.
public final class TideCheckHandler implements CompoundButton.OnCheckedChangeListener {
    public final MapOptionsDialog owner;
    public final int which;

    public TideCheckHandler(MapOptionsDialog owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        MapWidgetSettings settings = owner.settings;
        switch (which) {
            case 0:
                settings.setPreference(owner.getContext(), "TideDesc", isChecked);
                break;
            case 1:
                settings.setPreference(owner.getContext(), "TideDelay", isChecked);
                break;
            default:
                // One box sets both flags of a pair to the same value: which 2 writes SunRise and
                // SunSet, and any other value writes MoonRise and MoonSet, in the active context's
                // storage.
                PreferencesStorage.getInstance(MapWidgetSettings.getActiveContext()).putBoolean(which == 2 ? "SunRise" : "MoonRise", isChecked);
                PreferencesStorage.getInstance(MapWidgetSettings.getActiveContext()).putBoolean(which == 2 ? "SunSet" : "MoonSet", isChecked);
                break;
        }
        // Set after every branch, so any tide change leads to a redraw of the icons.
        settings.iconsChanged.dirty = true;
    }
}
