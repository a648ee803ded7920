/*
 * Click listener for a settings screen: the action code picks which dialog to open, reads the
 * current value from stored preferences and shows it as the selected choice. Actions 0, 1 and the
 * default open repeat-interval choices, while 2 to 4 open update-period choices titled by the
 * id_updateWiFi, id_updateGPRS and id_updateRoaming strings. Actions 5 and 6 open time pickers.
 * Each list dialog gets a DialogClickListener with its own code, and each time picker reports to a
 * fragment view cast to SettingsTimeListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.view.View;

import com.Galrarel.Map.R;

public final class SettingsClickListener implements View.OnClickListener {

    public final int action;
    public final SelectOptionsDialog settingsFragment;

    public SettingsClickListener(SelectOptionsDialog settingsFragment, int action) {
        super();
        this.action = action;
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View view) {
        // used when no minute value is stored but the older on/off setting is enabled
        int repeatMinutes = 10;
        AlertDialog.Builder builder;
        switch (action) {
            case 0: {
                builder = new AlertDialog.Builder(this.settingsFragment.getContext());
                PreferencesStorage options = settingsFragment.settings.options;
                int storedMinutes = options.getInt("NeedUpdateRepeatOnStartMin", -1);
                // A negative stored minute count means no value was saved; the older boolean then
                // decides, with true (its default here) keeping 10 minutes and false giving 0.
                if (storedMinutes < 0) {
                    if (!options.getBoolean("NeedUpdateRepeatOnStart", true)) {
                        repeatMinutes = 0;
                    }
                } else {
                    repeatMinutes = storedMinutes;
                }
                // The checked item is the position of the minute value in maxAgeValues, so the
                // current setting appears selected.
                builder.setSingleChoiceItems(OptionsBase.maxAgeLabels,
                        OptionsBase.indexOfValue(repeatMinutes, OptionsBase.maxAgeValues),
                        new DialogClickListener(this, 22));
                builder.create().show();
                return;
            }
            case 1: {
                builder = new AlertDialog.Builder(this.settingsFragment.getContext());
                PreferencesStorage options = settingsFragment.settings.options;
                int storedMinutes = options.getInt("NeedUpdateRepeatOnUlockMin", -1);
                // Only exactly -1 counts as unset here; the older boolean defaults to false, so
                // with neither key saved the dialog shows 0 minutes.
                if (storedMinutes == -1) {
                    if (!options.getBoolean("NeedUpdateRepeatOnUnlocked", false)) {
                        repeatMinutes = 0;
                    }
                } else {
                    repeatMinutes = storedMinutes;
                }
                builder.setSingleChoiceItems(OptionsBase.maxAgeLabels,
                        OptionsBase.indexOfValue(repeatMinutes, OptionsBase.maxAgeValues),
                        new DialogClickListener(this, 23));
                builder.create().show();
                return;
            }
            case 2: {
                builder = new AlertDialog.Builder(this.settingsFragment.getContext());
                builder.setTitle(this.settingsFragment.getStringRes(R.string.id_updateWiFi));
                PreferencesStorage options = settingsFragment.settings.options;
                // The Wi-Fi period falls back to the general UpdatePeriod value, and then to 60.
                builder.setSingleChoiceItems(OptionsBase.refreshIntervalLabels,
                        OptionsBase.indexOfValue(options.getInt("UpdatePeriodWiFi", options.getInt("UpdatePeriod", 60)),
                                OptionsBase.extendedMaxAgeValues),
                        new DialogClickListener(this, 24));
                builder.create().show();
                return;
            }
            case 3:
                builder = new AlertDialog.Builder(this.settingsFragment.getContext());
                builder.setTitle(this.settingsFragment.getStringRes(R.string.id_updateGPRS));
                // Uses the settings object's own getUpdatePeriod rather than a direct preference
                // read.
                builder.setSingleChoiceItems(OptionsBase.refreshIntervalLabels,
                        OptionsBase.indexOfValue(settingsFragment.settings.getUpdatePeriod(),
                                OptionsBase.extendedMaxAgeValues),
                        new DialogClickListener(this, 25));
                builder.create().show();
                return;
            case 4:
                builder = new AlertDialog.Builder(this.settingsFragment.getContext());
                builder.setTitle(this.settingsFragment.getStringRes(R.string.id_updateRoaming));
                // Roaming defaults to 0 when no value is stored.
                builder.setSingleChoiceItems(OptionsBase.refreshIntervalLabels,
                        OptionsBase.indexOfValue(settingsFragment.settings.options.getInt("UpdatePeriodRoaming", 0),
                                OptionsBase.extendedMaxAgeValues),
                        new DialogClickListener(this, 26));
                builder.create().show();
                return;
            case 5: {
                int minutes = settingsFragment.settings.minuteEndOfDay;
                // The stored minute of day is split into hour and minute, so 1350 gives 22 and 30;
                // the 24-hour flag comes from settings.
                new TimePickerDialog(this.settingsFragment.getContext(),
                        (SettingsTimeListener) this.settingsFragment.timeFormatView, minutes / 60, minutes % 60,
                        settingsFragment.settings.is24Hour()).show();
                return;
            }
            case 6: {
                int minutes = settingsFragment.settings.minuteOfDayLimit;
                // Same split as above for minuteOfDayLimit, reporting to lengthView.
                new TimePickerDialog(this.settingsFragment.getContext(),
                        (SettingsTimeListener) this.settingsFragment.lengthView, minutes / 60, minutes % 60,
                        settingsFragment.settings.is24Hour()).show();
                return;
            }
            default: {
                builder = new AlertDialog.Builder(this.settingsFragment.getContext());
                PreferencesStorage options = settingsFragment.settings.options;
                int storedMinutes = options.getInt("NeedUpdateRepeatOnUnInternetMin", -1);
                // As in the unlock case, only -1 counts as unset, but the older boolean defaults
                // to true, so with neither key saved the dialog shows 10 minutes.
                if (storedMinutes == -1) {
                    if (!options.getBoolean("NeedUpdateRepeatOnUnInternet", true)) {
                        repeatMinutes = 0;
                    }
                } else {
                    repeatMinutes = storedMinutes;
                }
                builder.setSingleChoiceItems(OptionsBase.maxAgeLabels,
                        OptionsBase.indexOfValue(repeatMinutes, OptionsBase.maxAgeValues),
                        new DialogClickListener(this, 27));
                builder.create().show();
                return;
            }
        }
    }
}
