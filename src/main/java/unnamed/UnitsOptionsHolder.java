/*
 * Opens one single-choice unit picker per settings row, with the action code chosen at
 * construction deciding which list, title and current value are shown. Each picker preselects the
 * item whose position matches the stored setting, found by OptionsBase.indexOfValue against a
 * parallel value array. Each picker hands the selection to a SingleChoiceListener tagged with its
 * own code from 20 to 28. Selections are handled outside this class, which only builds and shows
 * the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.Galrarel.Map.R;

public final class UnitsOptionsHolder implements View.OnClickListener {

    /**
     * 0 to 7 have their own case, and any other value opens the precipitation picker.
     */
    public final int action;
    public final SelectOptionsDialog host;

    public UnitsOptionsHolder(SelectOptionsDialog host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // Длина
                AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());
                builder.setTitle(host.getStringRes(R.string.id_length));
                CharSequence[] lengthUnits = OptionsBase.distanceUnits;
                int[] lengthUnitIndexes = OptionsBase.toggleValues;
                // The stored unit value is looked up in toggleValues to get the row to check, so
                // the labels in distanceUnits line up with that array by position.
                builder.setSingleChoiceItems(lengthUnits, OptionsBase.indexOfValue(host.settings.getPrecipUnitIndex(), lengthUnitIndexes), new SingleChoiceListener(this, 20));

                // The dialog is shown at once and no reference is kept, so it is never dismissed
                // from this class.
                Dialog alert = builder.create();
                alert.show();
                return;
            }
            case 1: {
                AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());
                builder.setTitle(host.getStringRes(R.string.id_TIDE));
                CharSequence[] lengthUnits = RadarBitmapTree.lengthUnitNames;
                int[] lengthUnitIds = RadarBitmapTree.distanceUnitIds;
                // Preselects from the static MapWidgetSettings.getIconSetIndex rather than from
                // the host's settings instance.
                int checkedItem = OptionsBase.indexOfValue(MapWidgetSettings.getIconSetIndex(), lengthUnitIds);
                DialogInterface.OnClickListener callback = new SingleChoiceListener(this, 21);
                builder.setSingleChoiceItems(lengthUnits, checkedItem, callback);
                Dialog alert = builder.create();
                alert.show();
                return;
            }
            case 2: {
                AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());
                builder.setTitle(host.getStringRes(R.string.id_TIDE));
                CharSequence[] timeZoseUnits = RadarBitmapTree.timeZoneSourceNames;
                int[] timeZoseUids = RadarBitmapTree.timeZoneModes;
                // Reads the current value through PreferencesStorage for the active context, not
                // through host.settings.
                int checkedItem = OptionsBase.indexOfValue(PreferencesStorage.getInstance(MapWidgetSettings.getActiveContext()).getTimeZone(), timeZoseUids);
                DialogInterface.OnClickListener callback = new SingleChoiceListener(this, 22);
                builder.setSingleChoiceItems(timeZoseUnits, checkedItem, callback);
                Dialog alert = builder.create();
                alert.show();
                return;
            }
            case 3: {
                MapWidgetSettings settings = host.settings;
                CharSequence[] items = {settings.formatTimeFormat(true), settings.formatTimeFormat(false)};
                AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());
                builder.setTitle(host.getStringRes(R.string.id_Temperature_0_0_396));
                DialogInterface.OnClickListener callback = new SingleChoiceListener(this, 23);
                // Position 0 is checked when is24HourFormat is true and position 1 otherwise,
                // matching the label order above.
                int checkedItem = !settings.is24Hour() ? 1 : 0;
                builder.setSingleChoiceItems(items, checkedItem, callback);
                Dialog alert = builder.create();
                alert.show();
                return;
            }
            case 4: {
                // Температура
                CharSequence[] tempUnits = {"°C", "°F"};
                AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());
                builder.setTitle(host.getStringRes(R.string.id_Temperature_0_0_396));
                DialogInterface.OnClickListener callback = new SingleChoiceListener(this, 24);
                // Celsius is position 0 and Fahrenheit is position 1, so the fahrenheit flag maps
                // straight to the index.
                int heckedItem = host.settings.fahrenheit ? 1 : 0;
                builder.setSingleChoiceItems(tempUnits, heckedItem, callback);
                Dialog alert = builder.create();
                alert.show();
                return;
            }
            case 5: {
                // Ветер
                AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());
                builder.setTitle(host.getStringRes(R.string.id_Wind_0_0_259));
                CharSequence[] windUnits = OptionsBase.textSizeLabels;
                int[] windUnitIndexes = OptionsBase.sizeIndexes;
                // The current wind unit comes from settings.windSpeedUnit, mapped to a row through
                // sizeIndexes.
                builder.setSingleChoiceItems(windUnits, OptionsBase.indexOfValue(host.settings.windSpeedUnit, windUnitIndexes), new SingleChoiceListener(this, 25));
                Dialog alert = builder.create();
                alert.show();
                return;
            }
            case 6: {
                // Давление
                AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());
                builder.setTitle(host.getStringRes(R.string.id_Pressure_0_0_397));
                CharSequence[] pressureUnits = OptionsBase.windUnits;
                int[] pressureUnitIndexes = OptionsBase.alignIndexes;
                // The current pressure unit comes from settings.pressureUnit, mapped to a row through
                // alignIndexes.
                builder.setSingleChoiceItems(pressureUnits, OptionsBase.indexOfValue(host.settings.pressureUnit, pressureUnitIndexes), new SingleChoiceListener(this, 26));
                Dialog alert = builder.create();
                alert.show();
                return;
            }
            case 7: {
                // Sea-level pressure is position 0 and is checked when pressureSea is true. This
                // dialog has no title.
                CharSequence[] historyUnits = {host.getStringRes(R.string.id_PressureSeaLevel), host.getStringRes(R.string.id_Pressure_0_0_397)};
                AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());
                DialogInterface.OnClickListener callback = new SingleChoiceListener(this, 27);
                int checkedItem = !host.settings.pressureSea ? 1 : 0;
                builder.setSingleChoiceItems(historyUnits, checkedItem, callback);
                Dialog alert = builder.create();
                alert.show();
                return;
            }
            default: {
                // Количество осадков
                AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext());
                builder.setTitle(host.getStringRes(R.string.id_PrecipitationAmount));
                CharSequence[] rainUnits = OptionsBase.rainUnits;
                int[] rainUnitIndexes = OptionsBase.toggleValues;
                // Shares toggleValues and getPrecipUnitIndex with action 0, so both pickers
                // preselect from the same stored value but show different labels.
                builder.setSingleChoiceItems(rainUnits,
                        OptionsBase.indexOfValue(host.settings.getPrecipUnitIndex(), rainUnitIndexes), new SingleChoiceListener(this, 28));
                Dialog alert = builder.create();
                alert.show();
            }
        }
    }
}
