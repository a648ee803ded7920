/*
 * Handles a row pick in single-choice option dialogs, with one listener class serving many dialogs
 * through the kind field. Each kind casts target to the type that kind expects, maps the picked
 * row through a value array, and writes the value into the dialog's MapWidgetSettings or the
 * shared PreferencesStorage. Most branches then raise refresh flags such as alertState.dirty or
 * WeatherUpdateThread.widgetUpdateJustNow. Every branch ends by calling the dialog's onOkClicked
 * with the same DialogInterface.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;

import com.Galrarel.Map.R;

public final class SingleChoiceListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * kind selects the onClick branch and fixes what target must be. A mismatched pair fails with
     * ClassCastException when clicked, not at construction.
     */
    public SingleChoiceListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Object targetz = target;
        switch (kind) {
            // Kinds 0 and 1 share one magnitude array and differ only in the settings key written.
            case 0:
                MapOptionsDialog eqDlg = ((EarthQuakeClickHandler) targetz).owner;
                eqDlg.settings.setIntOption(eqDlg.getContext(), MapOptionsDialog.EARTHQUAKE_MAGNITUDE_VALUES[which], "EarthQuakeMagnitudeMinNew");
                WeatherUpdateThread.widgetUpdateJustNow = true;
                eqDlg.onOkClicked(dialog);
                break;
            case 1:
                MapOptionsDialog allDlg = ((EarthQuakeClickHandler) targetz).owner;
                allDlg.settings.setIntOption(allDlg.getContext(), MapOptionsDialog.EARTHQUAKE_MAGNITUDE_VALUES[which], "EarthQuakeMagnitudeMinAll");
                WeatherUpdateThread.widgetUpdateJustNow = true;
                allDlg.onOkClicked(dialog);
                break;
            // The distance is written and saved only when it differs from the current value, which
            // avoids a needless save.
            case 2:
                MapOptionsDialog dlg_ = ((EarthQuakeClickHandler) targetz).owner;
                MapWidgetSettings settings = dlg_.settings;
                int val = MapOptionsDialog.EARTHQUAKE_DISTANCE_VALUES[which];
                Context context = dlg_.getContext();
                if (settings.earthQuakeDistanceMax != val) {
                    settings.earthQuakeDistanceMax = val;
                    settings.saveOptions(context, true);
                }
                WeatherUpdateThread.widgetUpdateJustNow = true;
                dlg_.onOkClicked(dialog);
                break;
            // Besides storing the frame count, this kind marks the GOES type as changed and calls
            // WeatherUpdateThread.refresh before raising the widget flag.
            case 3:
                GoesOptionsDialog dlg10 = ((SettingsDialogClickListener) targetz).settings;
                dlg10.settings.setIntOption(dlg10.getContext(), dlg10.periodValues[which], "GoesFramesCount");
                SunActivePreference.setGoesTypeChanged(true);
                WeatherUpdateThread.refresh();
                WeatherUpdateThread.widgetUpdateJustNow = true;
                dlg10.onOkClicked(dialog);
                break;
            // Same compare-then-save pattern as kind 2, here for radarAnimation.
            case 4:
                GoesOptionsDialog dlg9 = ((SettingsDialogClickListener) targetz).settings;
                MapWidgetSettings settings4 = dlg9.settings;
                int daily = dlg9.animationValues[which];
                Context context4 = dlg9.getContext();
                if (settings4.radarAnimation != daily) {
                    settings4.radarAnimation = daily;
                    settings4.saveOptions(context4, true);
                }
                WeatherUpdateThread.widgetUpdateJustNow = true;
                dlg9.onOkClicked(dialog);
                break;
            // setPrefixedInt receives 0 as an extra argument, as kinds 11, 16 and 17 also do.
            case 5:
                GoesOptionsDialog dlg8 = ((SettingsDialogClickListener) targetz).settings;
                dlg8.settings.setPrefixedInt(dlg8.getContext(), OptionsBase.percentSteps[which], 0, "GoesTransparence");
                WeatherUpdateThread.widgetUpdateJustNow = true;
                dlg8.onOkClicked(dialog);
                break;
            // Here target is the WeatherMapOptions itself. Kinds 7 to 15 reach it through
            // OptionClickListener.owner instead.
            case 6:
                WeatherMapOptions dlg7_ = (WeatherMapOptions) targetz;
                dlg7_.settings.setIntOption(dlg7_.getContext(), OptionsBase.scalePercents[which], "ButtonSize");
                dlg7_.settings.alertState.dirty = true;
                WeatherUpdateThread.widgetUpdateJustNow = true;
                dlg7_.onOkClicked(dialog);
                break;
            case 7:
                WeatherMapOptions dlg7 = ((OptionClickListener) targetz).owner;
                dlg7.settings.setIntOption(dlg7.getContext(), OptionsBase.scalePercents[which], "IconSize");
                dlg7.settings.alertState.dirty = true;
                WeatherUpdateThread.widgetUpdateJustNow = true;
                dlg7.onOkClicked(dialog);
                break;
            // The color is compared with getWidgetTextColor(0) first. The key then depends on
            // whether the satellite map is active, so each map mode keeps its own text color.
            case 8:
                WeatherMapOptions dlg6 = ((OptionClickListener) targetz).owner;
                MapWidgetSettings settings2 = dlg6.settings;
                int color = OptionsBase.colorValues[which];
                Context context2 = dlg6.getContext();
                if (settings2.getWidgetTextColor(0) != color) {
                    settings2.setIntOption(context2, color, MapWidgetSettings.isSatelliteMapActive() ? "widgetTextColor_sat" : "widgetTextColor_nosat");
                }
                dlg6.settings.alertState.dirty = true;
                WeatherUpdateThread.widgetUpdateJustNow = true;
                dlg6.onOkClicked(dialog);
                break;
            case 9:
                WeatherMapOptions dlg5 = ((OptionClickListener) targetz).owner;
                dlg5.settings.setMainMapType(MapWidgetSettings.MAP_TYPE_INDEXES[which], dlg5.getContext());
                dlg5.settings.alertState.dirty = true;
                WeatherUpdateThread.widgetUpdateJustNow = true;
                dlg5.onOkClicked(dialog);
                break;
            // After the source is stored, the WaterTemp checkbox is re-synced from the stored
            // value, checked when getWaterTempEx(0, 4) is nonzero. All city data is then queued
            // for refresh.
            case 10:
                WeatherMapOptions dlg4 = ((OptionClickListener) targetz).owner;
                dlg4.settings.setWaterTemp(dlg4.getContext(), OptionsBase.sourceValues[which], 0, 4);
                ((CheckBox) dlg4.findViewById(R.id.WaterTemp)).setChecked(dlg4.settings.getWaterTempEx(0, 4) != 0);
                CityDayRefreshThread.requestRefreshAll("from options");
                dlg4.settings.alertState.dirty = true;
                WeatherUpdateThread.widgetUpdateJustNow = true;
                dlg4.onOkClicked(dialog);
                break;
            // Unlike kind 10, this only queues the refresh and touches no view.
            case 11:
                WeatherMapOptions dlg3 = ((OptionClickListener) targetz).owner;
                dlg3.settings.setPrefixedInt(dlg3.getContext(), OptionsBase.sourceValues[which], 0, "AirQualitySource");
                dlg3.settings.alertState.dirty = true;
                WeatherUpdateThread.widgetUpdateJustNow = true;
                CityDayRefreshThread.requestRefreshAll("from options");
                dlg3.onOkClicked(dialog);
                break;
            case 12:
                WeatherMapOptions dlg2 = ((OptionClickListener) targetz).owner;
                dlg2.settings.setKeyedInt("RadarClockType", OptionsBase.countValues[which], 0, 4, dlg2.getContext());
                dlg2.settings.alertState.dirty = true;
                WeatherUpdateThread.widgetUpdateJustNow = true;
                dlg2.onOkClicked(dialog);
                break;
            // Writes straight into the options storage and saves with false, skipping the
            // MapWidgetSettings setters. The key is chosen by the satellite map state, as in kind
            // 8.
            case 13:
                WeatherMapOptions optDlg = ((OptionClickListener) targetz).owner;
                MapWidgetSettings themeSettings = optDlg.settings;
                int theme = OptionsBase.optionIndexes[which];
                boolean satellite = MapWidgetSettings.isSatelliteMapActive();
                Context context13 = optDlg.getContext();
                PreferencesStorage store = themeSettings.options;
                store.putInt(theme, satellite ? "theme_map_s" : "theme_map_n");
                store.save(context13, false);
                WeatherUpdateThread.widgetUpdateJustNow = true;
                optDlg.settings.alertState.dirty = true;
                optDlg.onOkClicked(dialog);
                break;
            case 14:
                WeatherMapOptions dlg0 = ((OptionClickListener) targetz).owner;
                dlg0.settings.setWeatherMapTransparency(OptionsBase.percentSteps[which], dlg0.getContext(), 4);
                dlg0.settings.alertState.dirty = true;
                WeatherUpdateThread.widgetUpdateJustNow = true;
                dlg0.onOkClicked(dialog);
                break;
            // The widget text size is always set. clockTextSize1 is then updated separately under
            // its own rule.
            case 15:
                WeatherMapOptions dlg1 = ((OptionClickListener) targetz).owner;
                dlg1.settings.setWidgetTextSize(OptionsBase.fontSizes[which], dlg1.getContext());
                int newFlag = OptionsBase.fontSizes[which];
                Context ctx = dlg1.getContext();
                MapWidgetSettings sett = dlg1.settings;
                // Example: a stored 0 with a chosen 14 skips the write, because 0 reads as 14. A
                // stored 0 with a chosen 16 writes 16 and saves.
                int text = sett.clockTextSize1;
                // a stored 0 stands for the default size 14
                if (text != newFlag && (text != 0 ? text : 14) != newFlag) {
                    sett.clockTextSize1 = newFlag;
                    sett.saveOptions(ctx, true);
                }
                dlg1.settings.alertState.dirty = true;
                WeatherUpdateThread.widgetUpdateJustNow = true;
                dlg1.onOkClicked(dialog);
                break;
            // Raises three dirty flags, dirtyMoon, alertState and iconsDataChanged, because the
            // map magnitude filter affects more than the alert view.
            case 16:
                MapOptionsDialog optDlg_ = (MapOptionsDialog) ((ClickDispatcher) targetz).owner;
                optDlg_.settings.setPrefixedInt(optDlg_.getContext(), MapOptionsDialog.EARTHQUAKE_MAGNITUDE_VALUES[which], 0, "EarthQuakeMagnitudeMinForMap");
                optDlg_.settings.dirtyMoon.dirty = true;
                optDlg_.settings.alertState.dirty = true;
                optDlg_.settings.iconsDataChanged.dirty = true;
                WeatherUpdateThread.widgetUpdateJustNow = true;
                optDlg_.onOkClicked(dialog);
                break;
            case 17:
                MapOptionsDialog flashDlg = (MapOptionsDialog) ((ClickDispatcher) targetz).owner;
                flashDlg.settings.setPrefixedInt(flashDlg.getContext(), OptionsBase.updateIntervals[which], 0, "MapFlashDurationSec");
                flashDlg.settings.dirtySun.dirty = true;
                WeatherUpdateThread.widgetUpdateJustNow = true;
                flashDlg.settings.dirtySun.dirty = true;
                // Only the first slot of the instances array is checked. A null slot means there
                // is no list to mark.
                CityDayItemFlashListThread fragment = CityDayItemFlashListThread.instances[0];
                if (fragment != null) {
                    fragment.refreshPending = true;
                }
                flashDlg.onOkClicked(dialog);
                break;
            // Kinds 18 to 28 do not set widgetUpdateJustNow. The tide unit goes to the shared
            // PreferencesStorage from the dialog context.
            case 18: {
                MapOptionsDialog optDlg3 = ((TideClickHandler) targetz).host;
                PreferencesStorage.getInstance(optDlg3.getContext()).setTideUnit(RadarBitmapTree.distanceUnitIds[which]);
                optDlg3.onOkClicked(dialog);
                break;
            }
            // Mode -1 stores nothing. Otherwise the static timeZoneCache is updated before the
            // value is put, and the storage comes from the active context rather than the
            // dialog's.
            case 19:
                MapOptionsDialog optDlg2 = ((TideClickHandler) targetz).host;
                int mode = RadarBitmapTree.timeZoneModes[which];
                optDlg2.getContext();
                PreferencesStorage storage19 = PreferencesStorage.getInstance(MapWidgetSettings.getActiveContext());
                if (mode != -1) {
                    PreferencesStorage.timeZoneCache = mode;
                    storage19.putInt("TimeZone", mode);
                }
                optDlg2.onOkClicked(dialog);
                break;
            // Kinds 20 and 28 are identical. The static distanceUnitCache is set before storing,
            // so readers of the cache see the new unit at once.
            case 20:
                SelectOptionsDialog dlg21 = ((UnitsOptionsHolder) targetz).host;
                int val21 = OptionsBase.toggleValues[which];
                Context ctx21 = dlg21.getContext();
                PreferencesStorage storage21 = PreferencesStorage.getInstance(ctx21);
                PreferencesStorage.distanceUnitCache = val21;
                storage21.putInt("UnitDistanceLength", val21);
                dlg21.settings.saveOptions(ctx21, true); // its LengthUnit, moved over UnitDistanceLength at the next start
                MapWidgetSettings.markWeatherDirty();
                dlg21.onOkClicked(dialog);
                break;
            case 21:
                SelectOptionsDialog dlg20 = ((UnitsOptionsHolder) targetz).host;
                int unit = RadarBitmapTree.distanceUnitIds[which];
                Context ctx20 = dlg20.getContext();
                PreferencesStorage.getInstance(ctx20).setTideUnit(unit);
                dlg20.onOkClicked(dialog);
                break;
            // Same as kind 19 but reached through a SelectOptionsDialog host.
            case 22:
                SelectOptionsDialog dlg19 = ((UnitsOptionsHolder) targetz).host;
                int tz = RadarBitmapTree.timeZoneModes[which];
                dlg19.getContext();
                PreferencesStorage storage22 = PreferencesStorage.getInstance(MapWidgetSettings.getActiveContext());
                if (tz != -1) {
                    PreferencesStorage.timeZoneCache = tz;
                    storage22.putInt("TimeZone", tz);
                }
                dlg19.onOkClicked(dialog);
                break;
            // Row 0 gives the 24-hour format and any other row gives 12. The value is saved only
            // when it changes.
            case 23:
                SelectOptionsDialog dlg18 = ((UnitsOptionsHolder) targetz).host;
                MapWidgetSettings set18 = dlg18.settings;
                boolean is24 = which == 0;
                Context ctx18 = dlg18.getContext();
                int fmt = is24 ? 24 : 12;
                if (set18.hourFormat != fmt) {
                    set18.hourFormat = fmt;
                    set18.saveOptions(ctx18, true);
                }
                MapWidgetSettings.markWeatherDirty();
                dlg18.onOkClicked(dialog);
                break;
            // Row 1 sets fahrenheit and any other row clears it. Example: picking row 0 while
            // fahrenheit is true saves false.
            case 24:
                SelectOptionsDialog dlg17 = ((UnitsOptionsHolder) targetz).host;
                MapWidgetSettings set17 = dlg17.settings;
                boolean useFahrenheit = which == 1;
                Context ctx17 = dlg17.getContext();
                if (useFahrenheit != set17.fahrenheit) {
                    set17.fahrenheit = useFahrenheit;
                    set17.saveOptions(ctx17, true);
                }
                MapWidgetSettings.markWeatherDirty();
                dlg17.onOkClicked(dialog);
                break;
            // The row maps through sizeIndexes into windSpeedUnit, saved only on change.
            case 25:
                SelectOptionsDialog dlg16 = ((UnitsOptionsHolder) targetz).host;
                MapWidgetSettings set16 = dlg16.settings;
                int day = OptionsBase.sizeIndexes[which];
                Context ctx16 = dlg16.getContext();
                if (set16.windSpeedUnit != day) {
                    set16.windSpeedUnit = day;
                    set16.saveOptions(ctx16, true);
                }
                MapWidgetSettings.markWeatherDirty();
                dlg16.onOkClicked(dialog);
                break;
            case 26:
                SelectOptionsDialog dlg15 = ((UnitsOptionsHolder) targetz).host;
                MapWidgetSettings set15 = dlg15.settings;
                int ml = OptionsBase.alignIndexes[which];
                Context ctx15 = dlg15.getContext();
                if (set15.pressureUnit != ml) {
                    set15.pressureUnit = ml;
                    set15.saveOptions(ctx15, true);
                }
                MapWidgetSettings.markWeatherDirty();
                dlg15.onOkClicked(dialog);
                break;
            // Row 0 sets pressureSea to true and any other row sets it to false, saved only on
            // change.
            case 27:
                SelectOptionsDialog dlg14 = ((UnitsOptionsHolder) targetz).host;
                MapWidgetSettings set14 = dlg14.settings;
                boolean isDbg = which == 0;
                Context ctx14 = dlg14.getContext();
                if (set14.pressureSea != isDbg) {
                    set14.pressureSea = isDbg;
                    set14.saveOptions(ctx14, true);
                }
                MapWidgetSettings.markWeatherDirty();
                dlg14.onOkClicked(dialog);
                break;
            case 28:
                SelectOptionsDialog dlg13 = ((UnitsOptionsHolder) targetz).host;
                int d13 = OptionsBase.toggleValues[which];
                Context ctx13 = dlg13.getContext();
                PreferencesStorage storage13 = PreferencesStorage.getInstance(ctx13);
                PreferencesStorage.distanceUnitCache = d13;
                storage13.putInt("UnitDistanceLength", d13);
                dlg13.settings.saveOptions(ctx13, true); // its LengthUnit, moved over UnitDistanceLength at the next start
                MapWidgetSettings.markWeatherDirty();
                dlg13.onOkClicked(dialog);
                break;
            // Any kind outside 0 to 28, negative ones included, lands here and treats target as
            // RadarOptionClickListener. The chosen interval is written twice, through
            // setRadarForecast and under "RadarForecastOptions", before a refresh.
            default:
                MapOptionsDialog radarDlg = ((RadarOptionClickListener) targetz).optionsDialog;
                int[] refreshValues = OptionsBase.hourlyIntervalMinutes;
                radarDlg.settings.setRadarForecast(refreshValues[which], radarDlg.getContext(), 0);
                radarDlg.settings.setIntOption(radarDlg.getContext(), refreshValues[which], "RadarForecastOptions");
                WeatherUpdateThread.refresh();
                WeatherUpdateThread.widgetUpdateJustNow = true;
                radarDlg.onOkClicked(dialog);
                break;
        }
    }
}
