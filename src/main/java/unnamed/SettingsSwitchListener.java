/*
 * Applies a switch change to one of four display preferences chosen by switchId, then updates the
 * running radar activity if one exists. Ids 0 and 2 store NoTitle and ScreenOnAlways through the
 * settings object and finish the activity. Id 1 stores StatusBar inverted, and any other id stores
 * NavigationBar as is; both use PreferencesStorage and then reapply the navigation bar.
 */
package unnamed;

import android.widget.CompoundButton;

import com.Galrarel.Map.USARadarActivity;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final OptionsBase settings;
    public final int switchId;

    public SettingsSwitchListener(OptionsBase settings, int itemId) {
        this.switchId = itemId;
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        OptionsBase settings = this.settings;
        switch (this.switchId) {
            // Arrow cases don't fall through, so each id runs only its own block.
            case 0 -> {
                boolean showTitle = isChecked;
                settings.settings.setPreference(settings.getContext(), "NoTitle", showTitle);
                // Restart the activity so the change takes effect
                try {
                    USARadarActivity contextStatic = USARadarActivity.getContextStatic();
                    if (contextStatic != null) {
                        // The timestamp is set before finish(); when there is no static activity,
                        // both steps are skipped.
                        contextStatic.mRestartFlag = System.currentTimeMillis();
                        contextStatic.finish();
                    }
                } catch (Exception e) {
                    Logger3.error("restartActivity", e);
                }
            }
            case 1 -> {
                boolean showTitle2 = isChecked;
                // The stored value is the inverse of the switch: a checked switch stores false
                // under StatusBar.
                PreferencesStorage.getInstance(settings.getContext()).putBoolean("StatusBar", !showTitle2);
                if (USARadarActivity.getContextStatic() != null) {
                    USARadarActivity.getContextStatic().applyNavigationBar();
                }
            }
            case 2 -> {
                boolean showTitle3 = isChecked;
                settings.settings.setPreference(settings.getContext(), "ScreenOnAlways", showTitle3);
                // Restart the activity so the change takes effect
                try {
                    USARadarActivity contextStatic = USARadarActivity.getContextStatic();
                    if (contextStatic != null) {
                        contextStatic.mRestartFlag = System.currentTimeMillis();
                        contextStatic.finish();
                    }
                } catch (Exception e) {
                    Logger3.error("restartActivity", e);
                }
            }
            default -> {
                boolean showTitle4 = isChecked;
                // Unlike StatusBar, NavigationBar stores the switch state directly.
                PreferencesStorage.getInstance(settings.getContext()).putBoolean("NavigationBar", showTitle4);
                if (USARadarActivity.getContextStatic() != null) {
                    USARadarActivity.getContextStatic().applyNavigationBar();
                }
            }
        }
    }
}
