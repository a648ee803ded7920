/*
 * Handles clicks on two dialog buttons that switch every alert kind of the owning
 * ForecastListDialog on or off for the current alertMode. It then updates each matching checkbox,
 * saves the settings and, in mode 13, refreshes alerts for every city. The index chosen at
 * construction sets the direction: 0 passes true to toggleType, any other value passes false. Both
 * branches read the dialog's static alertMode, so it must be set before the click.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;

public final class AlertSelectClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick and stays fixed for the handler's lifetime.
     */
    public final int index;
    public final ForecastListDialog owner;


    public AlertSelectClickHandler(ForecastListDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Shared city counter; only one switch branch runs, so it always starts at 0.
        int i = 0;
        switch (index) {
            case 0: {
                MapWidgetSettings appSettings = owner.settings;
                try {
                    for (AlertKind target : (AlertKind[]) owner.alertKinds) {
                        // Passing true here, and false in the default branch, is the only
                        // difference between the two branches.
                        target.toggleType(ForecastListDialog.alertMode, null, true);
                        // Checkbox ids are the alert code plus one, so code 0 maps to view id 1; a
                        // kind with no checkbox is skipped.
                        CheckBox checkBox = owner.findViewById(target.code + 1);
                        if (checkBox != null) {
                            checkBox.setChecked(target.matchesType(ForecastListDialog.alertMode));
                            // Mode 13 labels boxes with getTitle, and every other mode uses
                            // getDisplayName.
                            checkBox.setText(ForecastListDialog.alertMode == 13 ? target.getTitle(appSettings) : target.getDisplayName(appSettings));
                        }
                    }
                    // Settings are saved once after all kinds change, not once per kind.
                    appSettings.saveOptions(owner.getContext(), true);
                    if (ForecastListDialog.alertMode == 13) {
                        ArrayList cities = appSettings.cities;
                        int size = cities.size();
                        while (i < size) {
                            Object city = cities.get(i);
                            i++;
                            ((CityWeatherForecast) city).refreshAlerts();
                        }
                    }
                } catch (Exception e) {
                }
                break;
            }
            default: {
                MapWidgetSettings appSettings = owner.settings;
                try {
                    for (AlertKind target : (AlertKind[]) owner.alertKinds) {
                        target.toggleType(ForecastListDialog.alertMode, null, false);
                        CheckBox checkBox = owner.findViewById(target.code + 1);
                        if (checkBox != null) {
                            checkBox.setChecked(target.matchesType(ForecastListDialog.alertMode));
                            checkBox.setText(ForecastListDialog.alertMode == 13 ? target.getTitle(appSettings) : target.getDisplayName(appSettings));
                        }
                    }
                    appSettings.saveOptions(owner.getContext(), true);
                    if (ForecastListDialog.alertMode == 13) {
                        ArrayList cities = appSettings.cities;
                        int size = cities.size();
                        while (i < size) {
                            Object city = cities.get(i);
                            i++;
                            ((CityWeatherForecast) city).refreshAlerts();
                        }
                    }
                } catch (Exception e) {
                }
                break;
            }
        }
    }
}
