/*
 * Saves one radar page box as soon as it is ticked, with which choosing the box, and then marks
 * the radar state as changed. Most boxes become MapWidgetSettings preferences. Traffic and
 * Population are keyed by the dialog's radar mode, and box 8 goes to PreferencesStorage instead.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import com.Galrarel.Map.USARadarActivity;

// The radar page's boxes, by the order the dialog creates them.
public final class RadarCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MapOptionsDialog dialog;
    public final int which;

    public RadarCheckListener(MapOptionsDialog dialog, int which) {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        MapWidgetSettings settings = dialog.settings;
        Context context = dialog.getContext();
        switch (which) {
            case 0:
                settings.setPreference(context, "USARadarFast", isChecked);
                break;
            case 1:
                settings.setPreference(context, "USARadarIndicators", isChecked);
                break;
            case 2:
                settings.setRadarAlertNew(context, isChecked); // the map's ALERT
                break;
            case 3:
                // Saved under the dialog's radar mode, which is 4 in RadarMapDialog; when
                // USARadarActivity has a static context, that activity applies its map type and
                // traffic at once.
                settings.setKeyedBoolean("Traffic", isChecked, 0, dialog.getRadarMode(), context);
                if (USARadarActivity.getContextStatic() != null) USARadarActivity.getContextStatic().setMapTypeAndTraffic(false);
                break;
            case 4:
                settings.setKeyedBoolean("Population", isChecked, 0, dialog.getRadarMode(), context);
                break;
            case 5:
                settings.setRadarButtons(context, isChecked);
                break;
            case 6:
                settings.setPreference(context, "USARadarTime", isChecked);
                break;
            case 7:
                settings.setPrefixedBoolean(0, context, "ShowRadarDelay", isChecked);
                break;
            case 8:
                // Stored in PreferencesStorage's shared instance rather than in settings, so any
                // reader of this value must look there.
                PreferencesStorage.getInstance(context).putBoolean("LocationSightVisibility", isChecked);
                break;
            // Box 9, and any index past 8, writes USARadarBytes.
            default:
                settings.setPreference(context, "USARadarBytes", isChecked);
                break;
        }
        // Set after every box, whichever branch ran.
        settings.dirtyRadar.dirty = true;
    }
}
