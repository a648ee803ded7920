/*
 * Handles toggles in the weather-map options panel, with the variant fixed at construction
 * deciding which setting receives the new checked state z. Most branches raise a dirty flag on the
 * owner's MapWidgetSettings and store the boolean through a settings or preferences helper. Many
 * then ask CityDayRefreshThread to refresh all entries, and most end by calling
 * markSettingsChanged on the owning WeatherMapOptions. A few branches also call onApply or reach
 * the radar activity directly.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import com.Galrarel.Map.USARadarActivity;

public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged. Values 0 to 21 and 23 have their own cases, and any
     * other value, including 22, falls to the default branch that stores MapFlash.
     */
    public final int variant;
    /**
     * Supplies the settings object and Context that every branch uses, and receives the
     * markSettingsChanged call that most branches end with.
     */
    public final WeatherMapOptions owner;

    public CheckedListener(WeatherMapOptions weatherMapOptions, int i) {
        this.variant = i;
        this.owner = weatherMapOptions;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean z) {
        // Each branch reads owner again; only z is used, never buttonView.
        switch (this.variant) {
            case 0:
                WeatherMapOptions weatherMapOptions = this.owner;
                MapWidgetSettings mapWidgetSettings = weatherMapOptions.settings;
                Context context = weatherMapOptions.getContext();
                // Location-sight visibility goes straight to PreferencesStorage under its own key
                // rather than through MapWidgetSettings, and only the forecast dirty flag is
                // raised.
                mapWidgetSettings.dirtyForecast.dirty = true;
                PreferencesStorage.getInstance(context).putBoolean("LocationSightVisibility", z);
                weatherMapOptions.markSettingsChanged();
                return;
            case 1:
                WeatherMapOptions weatherMapOptions2 = this.owner;
                MapWidgetSettings mapWidgetSettings2 = weatherMapOptions2.settings;
                Context context2 = weatherMapOptions2.getContext();
                // The alert-state flag is raised before the sky value is stored with
                // setPrefixedBoolean at index 0, and a refresh of all entries is requested
                // afterwards.
                mapWidgetSettings2.alertState.dirty = true;
                mapWidgetSettings2.setPrefixedBoolean(0, context2, "WeatherMapSky", z);
                CityDayRefreshThread.requestRefreshAll("from options");
                weatherMapOptions2.markSettingsChanged();
                return;
            case 2:
                WeatherMapOptions weatherMapOptions3 = this.owner;
                MapWidgetSettings mapWidgetSettings3 = weatherMapOptions3.settings;
                Context context3 = weatherMapOptions3.getContext();
                // Same pattern as the sky case, here for wind icons; cases 3 and 4 repeat it for
                // temperature and humidity.
                mapWidgetSettings3.alertState.dirty = true;
                mapWidgetSettings3.setPrefixedBoolean(0, context3, "WeatherMapWindIcon", z);
                CityDayRefreshThread.requestRefreshAll("from options");
                weatherMapOptions3.markSettingsChanged();
                return;
            case 3:
                WeatherMapOptions weatherMapOptions4 = this.owner;
                MapWidgetSettings mapWidgetSettings4 = weatherMapOptions4.settings;
                Context context4 = weatherMapOptions4.getContext();
                mapWidgetSettings4.alertState.dirty = true;
                mapWidgetSettings4.setPrefixedBoolean(0, context4, "WeatherMapTemperature", z);
                CityDayRefreshThread.requestRefreshAll("from options");
                weatherMapOptions4.markSettingsChanged();
                return;
            case 4:
                WeatherMapOptions weatherMapOptions5 = this.owner;
                MapWidgetSettings mapWidgetSettings5 = weatherMapOptions5.settings;
                Context context5 = weatherMapOptions5.getContext();
                mapWidgetSettings5.alertState.dirty = true;
                mapWidgetSettings5.setPrefixedBoolean(0, context5, "WeatherMapHumidity", z);
                CityDayRefreshThread.requestRefreshAll("from options");
                weatherMapOptions5.markSettingsChanged();
                return;
            case 5:
                WeatherMapOptions weatherMapOptions6 = this.owner;
                MapWidgetSettings mapWidgetSettings6 = weatherMapOptions6.settings;
                Context context6 = weatherMapOptions6.getContext();
                mapWidgetSettings6.alertState.dirty = true;
                mapWidgetSettings6.setPrefixedBoolean(0, context6, "WeatherMapCityName", z);
                // City names are written twice, once under the prefixed key and once under the
                // keyed S variant with arguments 0 and 4, so both receive z; cases 6 and 7 do the
                // same for state and country.
                mapWidgetSettings6.setKeyedBoolean("WeatherMapCityNameS", z, 0, 4, context6);
                CityDayRefreshThread.requestRefreshAll("from options");
                weatherMapOptions6.markSettingsChanged();
                return;
            case 6:
                WeatherMapOptions weatherMapOptions7 = this.owner;
                MapWidgetSettings mapWidgetSettings7 = weatherMapOptions7.settings;
                Context context7 = weatherMapOptions7.getContext();
                mapWidgetSettings7.alertState.dirty = true;
                mapWidgetSettings7.setPrefixedBoolean(0, context7, "WeatherMapCityState", z);
                mapWidgetSettings7.setKeyedBoolean("WeatherMapCityStateS", z, 0, 4, context7);
                CityDayRefreshThread.requestRefreshAll("from options");
                weatherMapOptions7.markSettingsChanged();
                return;
            case 7:
                WeatherMapOptions weatherMapOptions8 = this.owner;
                MapWidgetSettings mapWidgetSettings8 = weatherMapOptions8.settings;
                Context context8 = weatherMapOptions8.getContext();
                mapWidgetSettings8.alertState.dirty = true;
                mapWidgetSettings8.setPrefixedBoolean(0, context8, "WeatherMapCityCountry", z);
                mapWidgetSettings8.setKeyedBoolean("WeatherMapCityCountryS", z, 0, 4, context8);
                // Unlike the name and state cases, the country toggle requests no refresh of all
                // entries before marking settings changed.
                weatherMapOptions8.markSettingsChanged();
                return;
            case 8:
                WeatherMapOptions weatherMapOptions9 = this.owner;
                MapWidgetSettings mapWidgetSettings9 = weatherMapOptions9.settings;
                mapWidgetSettings9.alertState.dirty = true;
                // The DP flag is stored only by key, with no prefixed copy.
                mapWidgetSettings9.setKeyedBoolean("WeatherMapDP", z, 0, 4, weatherMapOptions9.getContext());
                CityDayRefreshThread.requestRefreshAll("from options");
                weatherMapOptions9.markSettingsChanged();
                return;
            case 9:
                WeatherMapOptions weatherMapOptions10 = this.owner;
                weatherMapOptions10.settings.setRadarButtons(weatherMapOptions10.getContext(), z);
                weatherMapOptions10.markSettingsChanged();
                // Radar-button visibility raises no dirty flag and requests no refresh here;
                // instead both markSettingsChanged and onApply run.
                weatherMapOptions10.onApply();
                return;
            case 10:
                WeatherMapOptions weatherMapOptions11 = this.owner;
                MapWidgetSettings mapWidgetSettings10 = weatherMapOptions11.settings;
                // Water temperature counts as on when getWaterTempEx(0, 4) is non-zero, and
                // nothing happens when the switch already matches. Turning it on reads the number
                // saved under WaterTempSaved and passes it to setWaterTemp; turning it off passes
                // 0. Example: a stored 0 with z true and a saved value of 18 calls setWaterTemp
                // with 18, then marks settings changed and applies.
                if ((mapWidgetSettings10.getWaterTempEx(0, 4) != 0) != z) {
                    mapWidgetSettings10.setWaterTemp(weatherMapOptions11.getContext(), z ? mapWidgetSettings10.getFormattedInt(0, 4, 2, "WaterTempSaved") : 0, 0, 4);
                    weatherMapOptions11.markSettingsChanged();
                    weatherMapOptions11.onApply();
                    return;
                }
                return;
            case 11:
                WeatherMapOptions weatherMapOptions12 = this.owner;
                MapWidgetSettings mapWidgetSettings11 = weatherMapOptions12.settings;
                Context context9 = weatherMapOptions12.getContext();
                mapWidgetSettings11.alertState.dirty = true;
                // The radar clock flag is stored by key, and a refresh of all entries is requested
                // after it.
                mapWidgetSettings11.setKeyedBoolean("RadarClock", z, 0, 4, context9);
                CityDayRefreshThread.requestRefreshAll("from options");
                mapWidgetSettings11.alertState.dirty = true;
                weatherMapOptions12.markSettingsChanged();
                return;
            case 12:
                WeatherMapOptions weatherMapOptions13 = this.owner;
                weatherMapOptions13.settings.setKeyedBoolean("Traffic", z, 0, 4, weatherMapOptions13.getContext());
                // The traffic change reaches the radar activity only when a static instance is
                // available, passing false to setMapTypeAndTraffic; with none, only the stored
                // value changes.
                USARadarActivity contextStatic = USARadarActivity.getContextStatic();
                if (contextStatic != null) {
                    contextStatic.setMapTypeAndTraffic(false);
                }
                weatherMapOptions13.markSettingsChanged();
                return;
            case 13:
                WeatherMapOptions weatherMapOptions14 = this.owner;
                MapWidgetSettings mapWidgetSettings12 = weatherMapOptions14.settings;
                Context context10 = weatherMapOptions14.getContext();
                // The quake toggle raises the moon and icon-data flags rather than the alert-state
                // flag.
                mapWidgetSettings12.dirtyMoon.dirty = true;
                mapWidgetSettings12.iconsDataChanged.dirty = true;
                mapWidgetSettings12.setKeyedBoolean("RadarQuakes", z, 0, 4, context10);
                weatherMapOptions14.markSettingsChanged();
                return;
            case 14:
                WeatherMapOptions weatherMapOptions15 = this.owner;
                // The radar, Goes and new-alert toggles in cases 14 to 16 leave storage to
                // dedicated setters, and this listener raises no dirty flag and requests no
                // refresh for them.
                weatherMapOptions15.settings.setRadarEnabled(0, 4, weatherMapOptions15.getContext(), z);
                weatherMapOptions15.markSettingsChanged();
                return;
            case 15:
                WeatherMapOptions weatherMapOptions16 = this.owner;
                weatherMapOptions16.settings.setGoesEnabled(0, 4, weatherMapOptions16.getContext(), z);
                weatherMapOptions16.markSettingsChanged();
                return;
            case 16:
                WeatherMapOptions weatherMapOptions17 = this.owner;
                weatherMapOptions17.settings.setRadarAlertNew(weatherMapOptions17.getContext(), z);
                weatherMapOptions17.markSettingsChanged();
                return;
            case 17:
                WeatherMapOptions weatherMapOptions18 = this.owner;
                MapWidgetSettings mapWidgetSettings13 = weatherMapOptions18.settings;
                Context context11 = weatherMapOptions18.getContext();
                // The hurricane preference is written, and the map marked dirty, only when z
                // differs from the current state. Turning it on also sets
                // RadarFlags.hurricaneAlertRequested, while turning it off leaves that flag alone.
                // The refresh and change notice run whether or not the value changed.
                if (z != mapWidgetSettings13.isHurricaneAlertEnabled()) {
                    mapWidgetSettings13.setPreference(context11, "HurricaneAlert", z);
                    mapWidgetSettings13.dirtyMap.dirty = true;
                    if (z) {
                        RadarFlags.hurricaneAlertRequested = true;
                    }
                }
                CityDayRefreshThread.requestRefreshAll("from options");
                weatherMapOptions18.markSettingsChanged();
                return;
            case 18:
                WeatherMapOptions weatherMapOptions19 = this.owner;
                MapWidgetSettings mapWidgetSettings14 = weatherMapOptions19.settings;
                // Air quality is stored as an int option: 1 when checked, 0 when not.
                mapWidgetSettings14.setIntOption(weatherMapOptions19.getContext(), z ? 1 : 0, "MapAirQuality");
                mapWidgetSettings14.alertState.dirty = true;
                CityDayRefreshThread.requestRefreshAll("from options");
                weatherMapOptions19.markSettingsChanged();
                return;
            case 19:
                WeatherMapOptions weatherMapOptions20 = this.owner;
                weatherMapOptions20.settings.setPrefixedBoolean(0, weatherMapOptions20.getContext(), "ShowZoomOnMap", z);
                weatherMapOptions20.markSettingsChanged();
                return;
            case 20:
                WeatherMapOptions weatherMapOptions21 = this.owner;
                MapWidgetSettings mapWidgetSettings15 = weatherMapOptions21.settings;
                Context context12 = weatherMapOptions21.getContext();
                // The loaded field is set and saved with saveOptions(context, true) only when it
                // differs from z; this branch does not call markSettingsChanged.
                if (mapWidgetSettings15.loaded != z) {
                    mapWidgetSettings15.loaded = z;
                    mapWidgetSettings15.saveOptions(context12, true);
                    return;
                }
                return;
            case 21:
                WeatherMapOptions weatherMapOptions22 = this.owner;
                MapWidgetSettings mapWidgetSettings16 = weatherMapOptions22.settings;
                Context context13 = weatherMapOptions22.getContext();
                mapWidgetSettings16.alertState.dirty = true;
                mapWidgetSettings16.setKeyedBoolean("Population", z, 0, 4, context13);
                weatherMapOptions22.markSettingsChanged();
                return;
            case 23:
                // Tide display is written straight to PreferencesStorage, with no dirty flag
                // raised.
                PreferencesStorage.getInstance(this.owner.getContext()).putBoolean("TideOnMap", z);
                this.owner.markSettingsChanged();
                return;
            default:
                WeatherMapOptions weatherMapOptions23 = this.owner;
                MapWidgetSettings mapWidgetSettings17 = weatherMapOptions23.settings;
                // Reached for variant 22 and any value outside the listed cases; it stores
                // MapFlash and raises the sun dirty flag.
                mapWidgetSettings17.setKeyedBoolean("MapFlash", z, 0, 4, weatherMapOptions23.getContext());
                mapWidgetSettings17.dirtySun.dirty = true;
                weatherMapOptions23.markSettingsChanged();
                return;
        }
    }
}
