/*
 * Handles the choices made in many settings and confirmation dialogs through one
 * DialogInterface.OnClickListener, whose integer mode picks the branch to run. The constructor
 * stores a mode and a target object. Each branch casts target to the type it expects, reaches the
 * dialog and its MapWidgetSettings, maps the tapped position through a value table, writes and
 * persists the setting, and most then pass the dialog interface to the owner's onOkClicked. A mode
 * must be paired with a target of the matching type, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Galrarel.Map.ButtonView;
import com.Galrarel.Map.GalrarelWeatherArchive365View;
import com.Galrarel.Map.GalrarelWeatherUpdateService;
import com.Galrarel.Map.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the onClick branch and so fixes the type target must have; for example, modes 0 to 2
     * need an AddCityClickHandler and modes 22 to 27 a SettingsClickListener.
     */
    public final int mode;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        // Fallback clock text size, used by mode 15 when the stored size is 0.
        int intValue = 14;
        // Only mode 11 assigns a ringtone, and it stays null when no sound URI results.
        Ringtone ringtone = null;
        Object obj = this.target;
        // which is the tapped list position and indexes the value tables directly, so it must lie
        // within the table the branch reads; modes 3, 5, 6 and 21 ignore it.
        switch (mode) {
            case 0:
                AddCityDialog addCityDialog = ((AddCityClickHandler) obj).dialog;
                MapWidgetSettings mapWidgetSettings = addCityDialog.settings;
                int[] sizeValues = OptionsBase.fontSizes;
                // Saves the size at position which, then rebuilds the label from the stored size
                // read back through getWidgetTextSize, passing labelForValue the size table and
                // its label table.
                mapWidgetSettings.setWidgetTextSize(sizeValues[which], addCityDialog.getContext());
                ((TextView) addCityDialog.data).setText(addCityDialog.getStringRes(R.string.id_TextSize) + ": " + OptionsBase.labelForValue(sizeValues, OptionsBase.fontSizeLabels, addCityDialog.settings.getWidgetTextSize(0, false)));
                addCityDialog.onOkClicked(dialogInterface);
                return ;
            case 1:
                AddCityDialog addCityDialog2 = ((AddCityClickHandler) obj).dialog;
                // Writes the transparency step at position which; mode 28 uses the same table and
                // call but passes 1 as the last argument instead of 3.
                addCityDialog2.settings.setWeatherMapTransparency(OptionsBase.percentSteps[which], addCityDialog2.getContext(), 3);
                // Sets the static flag on WeatherUpdateThread; modes 1, 2, 7, 13, 14, 16 and 28
                // and the default branch also set it after their change.
                WeatherUpdateThread.widgetUpdateJustNow = true;
                addCityDialog2.onOkClicked(dialogInterface);
                return ;
            case 2:
                AddCityDialog addCityDialog3 = ((AddCityClickHandler) obj).dialog;
                MapWidgetSettings mapWidgetSettings2 = addCityDialog3.settings;
                // getClass() is called only for its effect of throwing NullPointerException when
                // settings is null; the result is discarded, as in modes 5, 6 and the default
                // branch.
                mapWidgetSettings2.getClass();
                // MAP_TYPE_INDEXES turns the list position into the stored map type; the default
                // branch does the same for a MapOptionsDialog.
                mapWidgetSettings2.setMainMapType(MapWidgetSettings.MAP_TYPE_INDEXES[which], addCityDialog3.getContext());
                WeatherUpdateThread.widgetUpdateJustNow = true;
                addCityDialog3.onOkClicked(dialogInterface);
                return ;
            case 3:
                int log = Logger3.level;
                Logger4.log("DIALOG_ERROR_AND_EXIT onClick", true);
                // Mode 3 shuts things down: it stops GalrarelWeatherUpdateService through the
                // activity held in mBaseActivityRestart and then finishes that activity.
                GalrarelActivity baseActivity = (GalrarelActivity) obj;
                if (baseActivity.mBaseActivityRestart != null) {
                    // stopService and finish sit in separate try blocks, so a failure stopping the
                    // service still lets the activity finish; both failures are only logged.
                    try {
                        baseActivity.mBaseActivityRestart.stopService(new Intent(baseActivity.mBaseActivityRestart, GalrarelWeatherUpdateService.class));
                    } catch (Exception e) {
                        Logger3.logException("DIALOG_ERROR_AND_EXIT onClick mBaseActivity.stopService", e);
                    }
                    try {
                        baseActivity.mBaseActivityRestart.finish();
                    } catch (Exception e) {
                        Logger3.logException("DIALOG_ERROR_AND_EXIT onClick mBaseActivity.finish", e);
                    }
                }
                // Cleared even when it was already null, so a later click finds nothing to stop.
                baseActivity.mBaseActivityRestart = null;
                return ;
            case 5:
                // Mode 5 deletes the selected city: it removes the city's cache file and settings
                // file, drops the city from the list, repairs the selected index and saves the
                // settings.
                ButtonView buttonView = (ButtonView) obj;
                MapWidgetSettings mapWidgetSettings3 = buttonView.appState;
                int currentCityIndex = mapWidgetSettings3.getCurrentCityIndex();
                Context staticThis = GalrarelActivity.getStaticThis();
                // An out-of-range index skips the removal entirely, but the widget is still
                // updated and the dialog still cancelled below.
                if (currentCityIndex >= 0 && currentCityIndex < mapWidgetSettings3.cities.size()) {
                    int i = mapWidgetSettings3.currentCityIndex;
                    // When the stored selection points past the removed entry, it moves down by
                    // one so it keeps pointing at the same city; for example, a stored 3 with
                    // index 1 removed gives 2.
                    if (i > currentCityIndex) {
                        mapWidgetSettings3.currentCityIndex = i - 1;
                    }
                    CityWeatherForecast cityWeatherForecast = (CityWeatherForecast) mapWidgetSettings3.cities.get(currentCityIndex);
                    cityWeatherForecast.getClass();
                    try {
                        String cacheFileName = cityWeatherForecast.getCacheFileName();
                        // getStaticThis may return null. Then no file is deleted, yet the city is
                        // still removed and save is still called with that null context.
                        if (staticThis != null) {
                            try {
                                staticThis.deleteFile(cacheFileName);
                            } catch (Throwable th) {
                                Logger3.logException("DeleteFile ", th);
                            }
                        }
                        // The settings file name is built from "City_", the city code and
                        // "_settings", with "_follow" appended when followByMode is non-zero, so a
                        // follow-mode city's file is deleted under its own name.
                        String str = CommonHelpers.appendTwo(new StringBuilder("City_"), cityWeatherForecast.cityCode, "_settings");
                        if (cityWeatherForecast.followByMode != 0) {
                            str = str.concat("_follow");
                        }
                        if (staticThis != null) {
                            try {
                                staticThis.deleteFile(str);
                            } catch (Throwable th2) {
                                Logger3.logException("DeleteFile ", th2);
                            }
                        }
                    } catch (Exception ignored) {
                        // failing to remove the city's files does not stop the city from being removed
                    }
                    mapWidgetSettings3.cities.remove(currentCityIndex);
                    // Clamps the selection into the shrunken list. With 3 cities and selection 2,
                    // removing index 2 leaves 2 cities and the second test sets 1. When the last
                    // city goes, the first test gives 0 and the second sets size - 1, so the
                    // selection ends at -1.
                    if (mapWidgetSettings3.currentCityIndex < 0) {
                        mapWidgetSettings3.currentCityIndex = 0;
                    }
                    if (mapWidgetSettings3.currentCityIndex >= mapWidgetSettings3.cities.size()) {
                        mapWidgetSettings3.currentCityIndex = mapWidgetSettings3.cities.size() - 1;
                    }
                    mapWidgetSettings3.save(staticThis);
                }
                // Runs whether or not a city was removed, with a fresh getStaticThis call.
                MapWidgetSettings.updateWidgetAndStartService(GalrarelActivity.getStaticThis());
                dialogInterface.cancel();
                return ;
            case 6:
                // Mode 6 writes 0 under theme_map_s when the satellite map is active and under
                // theme_map_n otherwise, then saves; which is not used.
                ErrorDialog errorDialog = (ErrorDialog) ((ClickDispatcher) obj).owner;
                MapWidgetSettings mapWidgetSettings4 = errorDialog.settings;
                mapWidgetSettings4.getClass();
                boolean isSatelliteMapActive = MapWidgetSettings.isSatelliteMapActive();
                Context context3 = errorDialog.getContext();
                PreferencesStorage preferences = mapWidgetSettings4.options;
                preferences.setInt(0, isSatelliteMapActive ? "theme_map_s" : "theme_map_n");
                preferences.save(context3, false);
                dialogInterface.cancel();
                return ;
            case 7:
                CityListDialog cityListDialog = (CityListDialog) ((ClickDispatcher) obj).owner;
                MapWidgetSettings mapWidgetSettings5 = cityListDialog.settings;
                // Mode 7 stores the minimum earthquake magnitude for the map, taken from
                // EARTHQUAKE_MAGNITUDE_VALUES at position which.
                int intValue3 = MapOptionsDialog.EARTHQUAKE_MAGNITUDE_VALUES[which];
                mapWidgetSettings5.setPrefixedInt(cityListDialog.getContext(), intValue3, 0, "EarthQuakeMagnitudeMinForMap");
                // Marks both dirtyMap and iconsDataChanged dirty, so code reading either flag sees
                // the change, before the list refresh below.
                mapWidgetSettings5.dirtyMap.dirty = true;
                mapWidgetSettings5.iconsDataChanged.dirty = true;
                WeatherUpdateThread.widgetUpdateJustNow = true;
                cityListDialog.refresh(); // the list under the minimum picked
                // This branch dismisses rather than calling onOkClicked, and checks the interface
                // for null first.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                return ;
            case 8:
                // Mode 8 only records the picked position in the static AddCityDialog.cityIndex
                // before calling the owner's onOkClicked.
                AddCityDialog.cityIndex = which;
                ((SoundDialogHost) obj).owner.onOkClicked(dialogInterface);
                return ;
            case 9:
                // The picked source is kept only when both country and state names are non-empty:
                // an empty country forces 0, otherwise an empty state forces 1. For example, a set
                // country, an empty state and which 2 give 1.
                if (AddCityDialog.countryName.length() <= 0) {
                    AddCityDialog.selectedSource = 0;
                } else if (AddCityDialog.stateName.length() <= 0) {
                    AddCityDialog.selectedSource = 1;
                } else {
                    AddCityDialog.selectedSource = which;
                }
                ((SoundDialogHost) obj).owner.onOkClicked(dialogInterface);
                return ;
            case 11:
                // Mode 11 handles the sound picker. The dialog's pending flag chooses between the
                // alert-sound keys and the quake-sound keys; which 0 means no sound, 1 the
                // device's default notification sound, and higher positions a URI from
                // choiceValues.
                OptionsBase alertSoundDialog = ((OptionsClickListener) obj).dialog;
                try {
                    // Stops any preview still playing from an earlier pick before a new one can
                    // start.
                    alertSoundDialog.stopRingtone();
                    MapWidgetSettings soundSettings = alertSoundDialog.settings;
                    Uri uri;
                    if (alertSoundDialog.pending) {
                        // For any pick other than 0, both alert switches are turned on, the title
                        // and URI at position which are stored, and the matching checkboxes are
                        // ticked when the layout has them.
                        if (which != 0) {
                            soundSettings.setEnableAlert(alertSoundDialog.getContext(), true);
                            alertSoundDialog.settings.setAlertNotificationEnabled(alertSoundDialog.getContext(), true);
                            MapWidgetSettings titleSettings = alertSoundDialog.settings;
                            String title = alertSoundDialog.choiceTitles[which];
                            GalrarelActivity titleActivity = OptionsBase.getActiveActivity();
                            titleSettings.options.putString("AlertSoundTitle", title);
                            titleSettings.saveOptions(titleActivity, true);
                            MapWidgetSettings uriSettings = alertSoundDialog.settings;
                            String soundUri = alertSoundDialog.choiceValues[which];
                            GalrarelActivity uriActivity = OptionsBase.getActiveActivity();
                            uriSettings.options.putString("AlertSoundURI", soundUri);
                            uriSettings.saveOptions(uriActivity, true);
                            if (alertSoundDialog.findViewById(R.id.IDEnableAlert) != null) {
                                ((CheckBox) alertSoundDialog.findViewById(R.id.IDEnableAlert)).setChecked(true);
                            }
                            if (alertSoundDialog.findViewById(R.id.IDEnableAlertNotification) != null) {
                                ((CheckBox) alertSoundDialog.findViewById(R.id.IDEnableAlertNotification)).setChecked(true);
                            }
                        }
                        // Turning the sound off clears NotificationAlertSound; only when its
                        // checkbox exists does it also clear AlertSoundInsistent and set the box
                        // from the stored value.
                        if (which == 0) {
                            MapWidgetSettings offSettings = alertSoundDialog.settings;
                            GalrarelActivity offActivity = OptionsBase.getActiveActivity();
                            PreferencesStorage offPreferences = offSettings.options;
                            offPreferences.setBoolean("NotificationAlertSound", false);
                            offPreferences.save(offActivity, false);
                            if (alertSoundDialog.findViewById(R.id.IDAlertSoundInsistent) != null) {
                                MapWidgetSettings insistentSettings = alertSoundDialog.settings;
                                Context insistentContext = alertSoundDialog.getContext();
                                insistentSettings.options.setBoolean("AlertSoundInsistent", false);
                                insistentSettings.saveOptions(insistentContext, true);
                                ((CheckBox) alertSoundDialog.findViewById(R.id.IDAlertSoundInsistent))
                                        .setChecked(alertSoundDialog.settings.options.getBoolean("AlertSoundInsistent", false));
                            }
                            uri = null;
                        } else if (which == 1) {
                            // Type 2 is RingtoneManager.TYPE_NOTIFICATION, so position 1 previews
                            // the current default notification sound.
                            uri = RingtoneManager.getActualDefaultRingtoneUri(alertSoundDialog.getContext(), 2);
                            MapWidgetSettings onSettings = alertSoundDialog.settings;
                            GalrarelActivity onActivity = OptionsBase.getActiveActivity();
                            PreferencesStorage onPreferences = onSettings.options;
                            onPreferences.setBoolean("NotificationAlertSound", true);
                            onPreferences.save(onActivity, false);
                        } else if (which > 1) {
                            // Positions above 1 parse the chosen entry of choiceValues as the URI
                            // to preview.
                            uri = Uri.parse(alertSoundDialog.choiceValues[which]);
                            MapWidgetSettings onSettings = alertSoundDialog.settings;
                            GalrarelActivity onActivity = OptionsBase.getActiveActivity();
                            PreferencesStorage onPreferences = onSettings.options;
                            onPreferences.setBoolean("NotificationAlertSound", true);
                            onPreferences.save(onActivity, false);
                        } else {
                            uri = null;
                        }
                    } else {
                        // The quake branch mirrors the alert branch with Quake keys, but it sets
                        // anyAlertOn and saves only when anyAlertOn was off.
                        if (which != 0) {
                            String title = alertSoundDialog.choiceTitles[which];
                            GalrarelActivity titleActivity = OptionsBase.getActiveActivity();
                            soundSettings.options.putString("QuakeSoundTitle", title);
                            soundSettings.saveOptions(titleActivity, true);
                            MapWidgetSettings uriSettings = alertSoundDialog.settings;
                            String soundUri = alertSoundDialog.choiceValues[which];
                            GalrarelActivity uriActivity = OptionsBase.getActiveActivity();
                            uriSettings.options.putString("QuakeSoundURI", soundUri);
                            uriSettings.saveOptions(uriActivity, true);
                            MapWidgetSettings enableSettings = alertSoundDialog.settings;
                            Context enableContext = alertSoundDialog.getContext();
                            if (!enableSettings.anyAlertOn) {
                                enableSettings.anyAlertOn = true;
                                enableSettings.saveOptions(enableContext, true);
                            }
                            if (alertSoundDialog.findViewById(R.id.IDEnableQuakeNotification) != null) {
                                ((CheckBox) alertSoundDialog.findViewById(R.id.IDEnableQuakeNotification)).setChecked(true);
                            }
                        }
                        if (which == 0) {
                            MapWidgetSettings offSettings = alertSoundDialog.settings;
                            GalrarelActivity offActivity = OptionsBase.getActiveActivity();
                            PreferencesStorage offPreferences = offSettings.options;
                            offPreferences.setBoolean("NotificationQuakeSound", false);
                            offPreferences.save(offActivity, false);
                            // Unlike the alert branch, QuakeSoundInsistent is cleared and saved
                            // even when its checkbox is absent.
                            MapWidgetSettings insistentSettings = alertSoundDialog.settings;
                            Context insistentContext = alertSoundDialog.getContext();
                            insistentSettings.options.setBoolean("QuakeSoundInsistent", false);
                            insistentSettings.saveOptions(insistentContext, true);
                            if (alertSoundDialog.findViewById(R.id.IDQuakeSoundInsistent) != null) {
                                ((CheckBox) alertSoundDialog.findViewById(R.id.IDQuakeSoundInsistent))
                                        .setChecked(alertSoundDialog.settings.options.getBoolean("QuakeSoundInsistent", false));
                            }
                            uri = null;
                        } else if (which == 1) {
                            uri = RingtoneManager.getActualDefaultRingtoneUri(alertSoundDialog.getContext(), 2);
                            MapWidgetSettings onSettings = alertSoundDialog.settings;
                            GalrarelActivity onActivity = OptionsBase.getActiveActivity();
                            PreferencesStorage onPreferences = onSettings.options;
                            onPreferences.setBoolean("NotificationQuakeSound", true);
                            onPreferences.save(onActivity, false);
                        } else if (which > 1) {
                            uri = Uri.parse(alertSoundDialog.choiceValues[which]);
                            MapWidgetSettings onSettings = alertSoundDialog.settings;
                            GalrarelActivity onActivity = OptionsBase.getActiveActivity();
                            PreferencesStorage onPreferences = onSettings.options;
                            onPreferences.setBoolean("NotificationQuakeSound", true);
                            onPreferences.save(onActivity, false);
                        } else {
                            uri = null;
                        }
                    }
                    // Only a non-null URI gets a Ringtone; the result, null or not, is kept on the
                    // dialog so the next pick's stopRingtone call can reach it.
                    if (uri != null) {
                        ringtone = RingtoneManager.getRingtone(alertSoundDialog.getContext(), uri);
                    }
                    alertSoundDialog.ringtone = ringtone;
                    if (ringtone != null) {
                        ringtone.play();
                    }
                } catch (Exception e) {
                    Logger3.logException("onClick(android.view.View arg0)", e);
                }
                alertSoundDialog.onOkClicked(dialogInterface);
                return ;
            case 12:
                // Mode 12 stores Archive365Precipitation from transparencyValues and sets the
                // static ArchiveView.needsReset flag.
                MapOptionsDialog mapOptionsDialog = ((Archive365ClickHandler) obj).host;
                MapWidgetSettings mapWidgetSettings6 = mapOptionsDialog.settings;
                int intValue4 = OptionsBase.transparencyValues[which];
                mapWidgetSettings6.setPrefixedInt(mapOptionsDialog.getContext(), intValue4, 0, "Archive365Precipitation");
                int archiveDefault = GalrarelWeatherArchive365View.defaultValue;
                ArchiveView.needsReset = true;
                mapOptionsDialog.onOkClicked(dialogInterface);
                return ;
            case 13:
                ChoiceDialogClickListener choiceDialogClickListener = ((ChoiceDialogClickListener) obj);
                DisplayDialogFragment displayDialogFragment = choiceDialogClickListener.owner;
                MapWidgetSettings mapWidgetSettings7 = displayDialogFragment.settings;
                int intValue5 = OptionsBase.modeIndexes[which];
                Context context6 = displayDialogFragment.getContext();
                // Writes only when the value changes, and writes through
                // PreferencesStorage.getInstance rather than through the settings' own options
                // object.
                if (mapWidgetSettings7.temperatureUnitIndex != intValue5) {
                    mapWidgetSettings7.temperatureUnitIndex = intValue5;
                    PreferencesStorage.getInstance(context6).putInt("IconSet", intValue5); // the icon set the views draw from
                }
                WeatherUpdateThread.widgetUpdateJustNow = true;
                displayDialogFragment.onOkClicked(dialogInterface);
                return ;
            case 14:
                ChoiceDialogClickListener choiceDialogClickListener2 = ((ChoiceDialogClickListener) obj);
                DisplayDialogFragment displayDialogFragment2 = choiceDialogClickListener2.owner;
                MapWidgetSettings mapWidgetSettings8 = displayDialogFragment2.settings;
                int intValue6 = OptionsBase.scaleIndexes[which];
                Context context7 = displayDialogFragment2.getContext();
                // Mode 14 maps which through scaleIndexes into connectionType and saves options
                // only on a change.
                if (mapWidgetSettings8.connectionType != intValue6) {
                    mapWidgetSettings8.connectionType = intValue6;
                    mapWidgetSettings8.saveOptions(context7, true);
                }
                WeatherUpdateThread.widgetUpdateJustNow = true;
                displayDialogFragment2.onOkClicked(dialogInterface);
                return ;
            case 15:
                ChoiceDialogClickListener choiceDialogClickListener3 = ((ChoiceDialogClickListener) obj);
                DisplayDialogFragment displayDialogFragment3 = choiceDialogClickListener3.owner;
                MapWidgetSettings mapWidgetSettings9 = displayDialogFragment3.settings;
                int intValue7 = OptionsBase.fontSizes[which];
                Context context8 = displayDialogFragment3.getContext();
                // In mode 15, a stored size of 0 is compared as 14. Picking 14 over an unset size
                // therefore writes nothing and leaves 0 stored, while picking 16 stores 16 and
                // saves.
                int i2 = mapWidgetSettings9.clockTextSize1;
                if (i2 != intValue7) {
                    if (i2 == 0) {
                        i2 = intValue;
                    }
                    if (i2 != intValue7) {
                        mapWidgetSettings9.clockTextSize1 = intValue7;
                        mapWidgetSettings9.saveOptions(context8, true);
                    }
                }
                displayDialogFragment3.onOkClicked(dialogInterface);
                return ;
            case 16:
                ChoiceDialogClickListener choiceDialogClickListener4 = ((ChoiceDialogClickListener) obj);
                DisplayDialogFragment displayDialogFragment4 = choiceDialogClickListener4.owner;
                MapWidgetSettings mapWidgetSettings10 = displayDialogFragment4.settings;
                int intValue8 = OptionsBase.fourStateValues[which];
                Context context9 = displayDialogFragment4.getContext();
                PreferencesStorage preferences2 = mapWidgetSettings10.options;
                // Saves only when setInt returns true.
                if (preferences2.setInt(intValue8, "AnimationSwipe")) {
                    preferences2.save(context9, false);
                }
                WeatherUpdateThread.widgetUpdateJustNow = true;
                displayDialogFragment4.onOkClicked(dialogInterface);
                return ;
            case 17:
                ChoiceDialogClickListener choiceDialogClickListener5 = ((ChoiceDialogClickListener) obj);
                DisplayDialogFragment displayDialogFragment5 = choiceDialogClickListener5.owner;
                // In this mode menuValuesOrRadarView must hold an int[]; its entry at which goes
                // to MenuStateEx.
                displayDialogFragment5.settings.setIntOption(displayDialogFragment5.getContext(), ((int[]) displayDialogFragment5.menuValuesOrRadarView)[which], "MenuStateEx");
                displayDialogFragment5.onOkClicked(dialogInterface);
                return ;
            case 18:
                ChoiceDialogClickListener choiceDialogClickListener6 = ((ChoiceDialogClickListener) obj);
                DisplayDialogFragment displayDialogFragment6 = choiceDialogClickListener6.owner;
                MapWidgetSettings mapWidgetSettings11 = displayDialogFragment6.settings;
                int intValue9 = OptionsBase.countValues[which];
                // Mode 18 stores SunCircleSize from countValues at position which.
                mapWidgetSettings11.setPrefixedInt(displayDialogFragment6.getContext(), intValue9, 0, "SunCircleSize");
                displayDialogFragment6.onOkClicked(dialogInterface);
                return ;
            case 19:
                ChoiceDialogClickListener choiceDialogClickListener7 = ((ChoiceDialogClickListener) obj);
                DisplayDialogFragment displayDialogFragment7 = choiceDialogClickListener7.owner;
                // Mode 19 stores ReplaceCurrentHour from hourlyIntervalMinutes at position which.
                displayDialogFragment7.settings.setIntOption(displayDialogFragment7.getContext(), OptionsBase.hourlyIntervalMinutes[which], "ReplaceCurrentHour");
                displayDialogFragment7.onOkClicked(dialogInterface);
                return ;
            case 20:
                ChoiceDialogClickListener choiceDialogClickListener8 = ((ChoiceDialogClickListener) obj);
                DisplayDialogFragment displayDialogFragment8 = choiceDialogClickListener8.owner;
                MapWidgetSettings mapWidgetSettings12 = displayDialogFragment8.settings;
                Context context11 = displayDialogFragment8.getContext();
                // Called before the three clock name lists, clockNamesS, clockNamesA and
                // clockNamesP, are read below; its return value is discarded.
                mapWidgetSettings12.getClockIntentNames(context11);
                ArrayList labels = mapWidgetSettings12.clockNamesS;
                // The pick is applied only when all three lists exist and each has an entry at
                // which; otherwise the dialog just goes on to onOkClicked.
                if (labels != null && mapWidgetSettings12.clockNamesA != null && mapWidgetSettings12.clockNamesP != null && which >= 0 && labels.size() > which && mapWidgetSettings12.clockNamesA.size() > which && mapWidgetSettings12.clockNamesP.size() > which) {
                    mapWidgetSettings12.setClockNames(context11, 0, mapWidgetSettings12.clockNamesS.get(which), mapWidgetSettings12.clockNamesA.get(which), mapWidgetSettings12.clockNamesP.get(which));
                    try {
                        // translationCache is cleared after a new clock is set; a failure while
                        // clearing is only logged.
                        MapWidgetSettings.translationCache.clear();
                    } catch (Exception e2) {
                        Logger3.logException("GalrarelWidgetFactory.setClockIntentByNumber ", e2);
                    }
                }
                displayDialogFragment8.onOkClicked(dialogInterface);
                return ;
            case 21:
                // Mode 21 restores default colors and corner settings, turns off independent
                // temperature colors and the diagonal background for widget 0 and for new widgets,
                // then brings the dialog's controls in line.
                WidgetCreateHolder widgetCreateHolder = (WidgetCreateHolder) obj;
                MapOptionsDialog mapOptionsDialog2 = widgetCreateHolder.dialog;
                MapWidgetSettings mapWidgetSettings13 = mapOptionsDialog2.settings;
                MapOptionsDialog mapOptionsDialog3 = MapOptionsDialog.currentColorDialog;
                Context context12 = mapOptionsDialog2.getContext();
                // Each call writes a fixed color to one index; indices 1 through 17 each appear
                // exactly once.
                mapWidgetSettings13.setColor(-16777216, null, 14);
                mapWidgetSettings13.setColor(-1, null, 13);
                mapWidgetSettings13.setColor(-16777216, null, 1);
                mapWidgetSettings13.setColor(-16777216, null, 2);
                mapWidgetSettings13.setColor(-1, null, 3);
                mapWidgetSettings13.setColor(-65536, null, 4);
                mapWidgetSettings13.setColor(-1, null, 5);
                mapWidgetSettings13.setColor(-1, null, 6);
                mapWidgetSettings13.setColor(-16737844, null, 7);
                mapWidgetSettings13.setColor(-3407872, null, 8);
                mapWidgetSettings13.setColor(-6250336, null, 9);
                mapWidgetSettings13.setColor(-17613, null, 10);
                mapWidgetSettings13.setColor(-13388315, null, 11);
                mapWidgetSettings13.setColor(-65536, null, 12);
                mapWidgetSettings13.setColor(-30720, null, 16);
                mapWidgetSettings13.setColor(-16737844, null, 17);
                mapWidgetSettings13.setColor(-1, null, 15);
                PreferencesStorage preferences3 = mapWidgetSettings13.options;
                preferences3.setInt(2, "WidgetRoundSize0");
                preferences3.setBoolean("WidgetRoundRect0", true);
                // The first save is skipped when getContext() returns null, but the two saves
                // below pass the same context without that check.
                if (context12 != null) {
                    mapWidgetSettings13.saveOptions(context12, true);
                }
                MapWidgetSettings independentSettings = mapOptionsDialog2.settings;
                Context independentContext = mapOptionsDialog2.getContext();
                PreferencesStorage independentPreferences = independentSettings.options;
                independentPreferences.setBoolean("IndependentTemperature_0", false);
                independentPreferences.setBoolean("ColorIndepForNewWidget", false);
                independentSettings.saveOptions(independentContext, true);
                MapWidgetSettings diagonalSettings = mapOptionsDialog2.settings;
                Context diagonalContext = mapOptionsDialog2.getContext();
                PreferencesStorage diagonalPreferences = diagonalSettings.options;
                diagonalPreferences.setBoolean("ColorBkDiagonal_0", false);
                diagonalPreferences.setBoolean("ColorDiagInForNewWidget", false);
                diagonalSettings.saveOptions(diagonalContext, true);
                ((CheckBox) mapOptionsDialog2.findViewById(R.id.IDShowIndependentTemperatureColor)).setChecked(mapOptionsDialog2.settings.isIndependentTemperature(0));
                ((CheckBox) mapOptionsDialog2.findViewById(R.id.diagonal)).setChecked(mapOptionsDialog2.settings.isColorBkDiagonal(0));
                mapOptionsDialog2.refreshBackgroundColors();
                // Closes with cancel instead of onOkClicked.
                dialogInterface.cancel();
                return ;
            case 22:
                SettingsClickListener settingsClickListener = ((SettingsClickListener) obj);
                SelectOptionsDialog selectOptionsDialog = settingsClickListener.settingsFragment;
                MapWidgetSettings mapWidgetSettings14 = selectOptionsDialog.settings;
                // Modes 22, 23 and 27 write a maxAgeValues entry and save unconditionally; they
                // differ only in the key.
                int intValue10 = OptionsBase.maxAgeValues[which];
                Context context13 = selectOptionsDialog.getContext();
                PreferencesStorage preferences4 = mapWidgetSettings14.options;
                preferences4.setInt(intValue10, "NeedUpdateRepeatOnStartMin");
                preferences4.save(context13, false);
                selectOptionsDialog.onOkClicked(dialogInterface);
                return ;
            case 23:
                SettingsClickListener settingsClickListener2 = ((SettingsClickListener) obj);
                SelectOptionsDialog selectOptionsDialog2 = settingsClickListener2.settingsFragment;
                MapWidgetSettings mapWidgetSettings15 = selectOptionsDialog2.settings;
                int intValue11 = OptionsBase.maxAgeValues[which];
                Context context14 = selectOptionsDialog2.getContext();
                PreferencesStorage preferences5 = mapWidgetSettings15.options;
                preferences5.setInt(intValue11, "NeedUpdateRepeatOnUlockMin");
                preferences5.save(context14, false);
                selectOptionsDialog2.onOkClicked(dialogInterface);
                return ;
            case 24:
                SettingsClickListener settingsClickListener3 = ((SettingsClickListener) obj);
                SelectOptionsDialog selectOptionsDialog3 = settingsClickListener3.settingsFragment;
                MapWidgetSettings mapWidgetSettings16 = selectOptionsDialog3.settings;
                int intValue12 = OptionsBase.extendedMaxAgeValues[which];
                Context context15 = selectOptionsDialog3.getContext();
                PreferencesStorage preferences6 = mapWidgetSettings16.options;
                // Modes 24 to 26 save only when the value changes. Here the current value falls
                // back from UpdatePeriodWiFi to UpdatePeriod and then to 60, so with neither key
                // set, picking 60 writes nothing.
                if (preferences6.getInt("UpdatePeriodWiFi", preferences6.getInt("UpdatePeriod", 60)) != intValue12) {
                    preferences6.setInt(intValue12, "UpdatePeriodWiFi");
                    preferences6.save(context15, false);
                }
                selectOptionsDialog3.onOkClicked(dialogInterface);
                return ;
            case 25:
                SettingsClickListener settingsClickListener4 = ((SettingsClickListener) obj);
                SelectOptionsDialog selectOptionsDialog4 = settingsClickListener4.settingsFragment;
                MapWidgetSettings mapWidgetSettings17 = selectOptionsDialog4.settings;
                int intValue13 = OptionsBase.extendedMaxAgeValues[which];
                Context context16 = selectOptionsDialog4.getContext();
                PreferencesStorage preferences7 = mapWidgetSettings17.options;
                // Compared against getUpdatePeriod() rather than against a read of the
                // UpdatePeriodGPRS key.
                if (mapWidgetSettings17.getUpdatePeriod() != intValue13) {
                    preferences7.setInt(intValue13, "UpdatePeriodGPRS");
                    preferences7.save(context16, false);
                }
                selectOptionsDialog4.onOkClicked(dialogInterface);
                return ;
            case 26:
                SettingsClickListener settingsClickListener5 = ((SettingsClickListener) obj);
                SelectOptionsDialog selectOptionsDialog5 = settingsClickListener5.settingsFragment;
                MapWidgetSettings mapWidgetSettings18 = selectOptionsDialog5.settings;
                int intValue14 = OptionsBase.extendedMaxAgeValues[which];
                Context context17 = selectOptionsDialog5.getContext();
                PreferencesStorage preferences8 = mapWidgetSettings18.options;
                // An unset roaming period counts as 0 here.
                if (preferences8.getInt("UpdatePeriodRoaming", 0) != intValue14) {
                    preferences8.setInt(intValue14, "UpdatePeriodRoaming");
                    preferences8.save(context17, false);
                }
                selectOptionsDialog5.onOkClicked(dialogInterface);
                return ;
            case 27:
                SettingsClickListener settingsClickListener6 = ((SettingsClickListener) obj);
                SelectOptionsDialog selectOptionsDialog6 = settingsClickListener6.settingsFragment;
                MapWidgetSettings mapWidgetSettings19 = selectOptionsDialog6.settings;
                int intValue15 = OptionsBase.maxAgeValues[which];
                Context context18 = selectOptionsDialog6.getContext();
                PreferencesStorage preferences9 = mapWidgetSettings19.options;
                preferences9.setInt(intValue15, "NeedUpdateRepeatOnUnInternetMin");
                preferences9.save(context18, false);
                selectOptionsDialog6.onOkClicked(dialogInterface);
                return ;
            case 28:
                MapOptionsDialog mapOptionsDialog4 = ((EarthQuakeClickHandler) obj).owner;
                mapOptionsDialog4.settings.setWeatherMapTransparency(OptionsBase.percentSteps[which], mapOptionsDialog4.getContext(), 1);
                WeatherUpdateThread.widgetUpdateJustNow = true;
                mapOptionsDialog4.onOkClicked(dialogInterface);
                return ;
            // Any mode without its own case, including 4, 10, negatives and values above 28, lands
            // here, so target must then be an EarthQuakeClickHandler; it sets the main map type as
            // mode 2 does, but on the owner MapOptionsDialog.
            default:
                EarthQuakeClickHandler earthQuakeClickHandler = ((EarthQuakeClickHandler) obj);
                MapOptionsDialog mapOptionsDialog5 = earthQuakeClickHandler.owner;
                MapWidgetSettings mapWidgetSettings21 = mapOptionsDialog5.settings;
                mapWidgetSettings21.getClass();
                mapWidgetSettings21.setMainMapType(MapWidgetSettings.MAP_TYPE_INDEXES[which], mapOptionsDialog5.getContext());
                WeatherUpdateThread.widgetUpdateJustNow = true;
                mapOptionsDialog5.onOkClicked(dialogInterface);
        }
    }

    
    /**
     * Object the branches act on; its runtime type is fixed by mode, and each branch casts it
     * without checking.
     */
    public final Object target;

    public DialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
