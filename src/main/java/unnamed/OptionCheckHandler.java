package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

// The map options' boxes: 0 distance to my location, 1 an alert kind of the list, 2 an alert category on the map,
// 3 the archive's years bar, 5 lightning animation.
public final class OptionCheckHandler implements CompoundButton.OnCheckedChangeListener {
    public final OptionsBase owner;
    public final int which;

    public OptionCheckHandler(OptionsBase owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        MapWidgetSettings settings = owner.settings;
        Context context = owner.getContext();
        switch (which) {
            case 0:
                settings.dirtyForecast.dirty = true;
                PreferencesStorage.getInstance(context).putBoolean("LocationSightVisibility", isChecked);
                return;
            case 1:
                for (AlertKind kind : (AlertKind[]) ((ForecastListDialog) owner).alertKinds) {
                    if (kind.code + 1 == button.getId()) kind.toggleType(ForecastListDialog.alertMode, context, isChecked);
                }
                if (ForecastListDialog.alertMode == 13) { // the alerts options' list: the places' alerts filtered again, as its Clear all has them, and the full-screen forecast drawn again
                    for (Object city : settings.cities) ((CityWeatherForecast) city).refreshAlerts();
                    settings.refreshCurrentConditions();
                }
                settings.alertChanged.dirty = true;
                return;
            case 2:
                settings.setPreference(context, "AlertCategory_" + ((AlertCategory) button.getTag()).weatherType, isChecked);
                settings.alertChanged.dirty = true;
                return;
            case 3:
                settings.setPreference(context, "Archive365Years", isChecked);
                settings.dirtyForecast.dirty = true;
                return;
            default:
                // stored as 0 when the box is checked
                settings.setIntOption(context, isChecked ? 0 : 1, "FlashAnimation");
                settings.flashChanged.dirty = true;
                owner.onApply();
        }
    }
}
