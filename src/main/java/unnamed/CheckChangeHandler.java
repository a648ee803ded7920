/*
 * Reacts to check box changes in the map options dialog; kind chooses the option. Kind 0 toggles
 * the overall alert switch, kind 1 toggles the insistent quake sound, and any other value toggles
 * location sight visibility. Each branch writes through the dialog's MapWidgetSettings or the
 * preference store and sets a dirty flag on the settings.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.Galrarel.Map.R;

public final class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final MapOptionsDialog dialog;

    public CheckChangeHandler(MapOptionsDialog mapOptionsDialog, int i) {
        this.kind = i;
        this.dialog = mapOptionsDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        MapOptionsDialog mapOptionsDialog = this.dialog;
        switch (this.kind) {
            case 0: {
                MapWidgetSettings mapWidgetSettings = mapOptionsDialog.settings;
                Context context = mapOptionsDialog.getContext();
                // Saving happens only when the value differs, but the alert dirty flag is set
                // either way.
                if (mapWidgetSettings.anyAlertOn != checked) {
                    mapWidgetSettings.anyAlertOn = checked;
                    mapWidgetSettings.saveOptions(context, true);
                }
                mapWidgetSettings.alertChanged.dirty = true;
                return;
            }
            case 1: {
                MapWidgetSettings mapWidgetSettings = mapOptionsDialog.settings;
                Context context = mapOptionsDialog.getContext();
                mapWidgetSettings.options.putBoolean("QuakeSoundInsistent", checked);
                mapWidgetSettings.saveOptions(context, true);
                // Turning insistent sound on also forces alerts on, saves that, and ticks the
                // quake notification check box so the screen matches the stored state.
                if (checked && !mapWidgetSettings.anyAlertOn) {
                    Context context2 = mapOptionsDialog.getContext();
                    if (!mapWidgetSettings.anyAlertOn) {
                        mapWidgetSettings.anyAlertOn = true;
                        mapWidgetSettings.saveOptions(context2, true);
                    }
                    ((CheckBox) mapOptionsDialog.findViewById(R.id.IDEnableQuakeNotification)).setChecked(true);
                }
                // Insistent quake sound needs the notification sound switched on as well.
                if (checked && !mapWidgetSettings.options.getBoolean("NotificationQuakeSound", false)) {
                    Context context2 = mapOptionsDialog.getContext();
                    PreferencesStorage preferences = mapWidgetSettings.options;
                    preferences.putBoolean("NotificationQuakeSound", true);
                    // This save passes false, unlike the saveOptions calls above, and the dialog's
                    // onApply runs only after the notification sound was switched on here.
                    preferences.save(context2, false);
                    mapOptionsDialog.onApply();
                }
                mapWidgetSettings.alertChanged.dirty = true;
                return;
            }
            default: {
                MapWidgetSettings mapWidgetSettings = mapOptionsDialog.settings;
                Context context = mapOptionsDialog.getContext();
                // The forecast dirty flag is set before the visibility preference is written to
                // the shared store for this context.
                mapWidgetSettings.dirtyForecast.dirty = true;
                PreferencesStorage.getInstance(context).putBoolean("LocationSightVisibility", checked);
                return;
            }
        }
    }
}
