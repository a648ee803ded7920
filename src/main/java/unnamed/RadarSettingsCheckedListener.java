/*
 * Saves a switch's checked state as a radar preference in the owning options dialog's settings.
 * The key is chosen by mode, and a cached part of those settings is marked dirty before the write.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

public final class RadarSettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final GoesOptionsDialog owner;

    public RadarSettingsCheckedListener(GoesOptionsDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int mode = this.mode;
        GoesOptionsDialog owner = this.owner;
        // Mode 0 marks dirtyForecast and writes USARadarTime; mode 1 marks colorDirty and writes
        // USARadarBytes; any other mode marks colorDirty and writes USARadarIndicators.
        switch (mode) {
        case 0: 
            MapWidgetSettings widgetSettings = owner.settings;
            Context context = owner.getContext();
            widgetSettings.dirtyForecast.dirty = true;
            widgetSettings.setPreference(context, "USARadarTime", isChecked);
            break;
        case 1: 
            MapWidgetSettings widgetSettings2 = owner.settings;
            Context context2 = owner.getContext();
            widgetSettings2.colorDirty.dirty = true;
            widgetSettings2.setPreference(context2, "USARadarBytes", isChecked);
            break;
        default: 
            MapWidgetSettings widgetSettings3 = owner.settings;
            Context context3 = owner.getContext();
            widgetSettings3.colorDirty.dirty = true;
            widgetSettings3.setPreference(context3, "USARadarIndicators", isChecked);
        }
    }
}
