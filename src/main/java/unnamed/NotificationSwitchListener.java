/*
 * Handles the alert-related check boxes of the map options dialog, with mode choosing which
 * setting a box controls. Each branch writes the new state through the dialog's MapWidgetSettings
 * and keeps the dependent boxes consistent: switching a narrower option on enables the broader
 * ones, and switching a broader one off clears the narrower ones. Every branch ends by setting the
 * shared WeatherUpdateThread.forceUpdate flag.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.Galrarel.Map.R;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final MapOptionsDialog settingsView;

    public NotificationSwitchListener(MapOptionsDialog settingsView, int mode) {
        super();
        this.mode = mode;
        this.settingsView = settingsView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Modes 0 to 3 are the alert-notification, notify-all, black-icon and enable-alert boxes;
        // any other value is the insistent-sound box.
        switch (this.mode) {
            case 0:
                MapWidgetSettings settings1 = this.settingsView.settings;
                settings1.setAlertNotificationEnabled(settingsView.getContext(), isChecked);
                // Turning notifications off also clears NotificationAlertAll, and the All box is
                // refreshed from the stored value rather than simply unchecked.
                if (!isChecked) {
                    settings1.setPreference(settingsView.getContext(), "NotificationAlertAll", isChecked);
                    ((CheckBox) this.settingsView.findViewById(R.id.IDEnableAlertNotificationAll)).setChecked(settings1.options.getBoolean("NotificationAlertAll", false));
                }
                // Switching notifications on also enables alerts and syncs the IDEnableAlert box
                // from the settings.
                if (isChecked) {
                    settings1.setEnableAlert(settingsView.getContext(), isChecked);
                    CheckBox alertBox = (CheckBox) settingsView.findViewById(R.id.IDEnableAlert);
                    alertBox.setChecked(settings1.isAlertEnabled());
                }

                WeatherUpdateThread.forceUpdate = true;
                return;
            case 1:
                MapWidgetSettings widgetSettings = settingsView.settings;
                widgetSettings.setPreference(this.settingsView.getContext(), "NotificationAlertAll", isChecked);
                // Turning notify-all on enables both alerts and notifications and refreshes their
                // boxes; turning it off leaves them as they are.
                if (isChecked) {
                    widgetSettings.setEnableAlert(settingsView.getContext(), isChecked);
                    widgetSettings.setAlertNotificationEnabled(settingsView.getContext(), isChecked);
                    CheckBox checkBox = (CheckBox) settingsView.findViewById(R.id.IDEnableAlertNotification);
                    checkBox.setChecked(widgetSettings.isAlertNotificationEnabled());
                    checkBox = (CheckBox) this.settingsView.findViewById(R.id.IDEnableAlert);
                    checkBox.setChecked(widgetSettings.isAlertEnabled());
                }

                WeatherUpdateThread.forceUpdate = true;
                return;
            case 2:
                MapWidgetSettings iconSettings = this.settingsView.settings;
                Context context1 = this.settingsView.getContext();
                PreferencesStorage options = iconSettings.options;
                // The preference is written only when the stored value differs, but forceUpdate is
                // set either way.
                if (options.getBoolean("AlertBlackIcon", false) != isChecked) {
                    iconSettings.setPreference(context1, "AlertBlackIcon", isChecked);
                }

                WeatherUpdateThread.forceUpdate = true;
                return;
            case 3:
                MapWidgetSettings settings2 = this.settingsView.settings;
                settings2.setEnableAlert(settingsView.getContext(), isChecked);
                // Disabling alerts also clears notify-all and notifications, then resyncs both
                // boxes from the settings, which is the reverse of what modes 0 and 1 enable.
                if (!isChecked) {
                    settings2.setPreference(settingsView.getContext(), "NotificationAlertAll", isChecked);
                    settings2.setAlertNotificationEnabled(settingsView.getContext(), isChecked);
                    ((CheckBox) this.settingsView.findViewById(R.id.IDEnableAlertNotificationAll)).setChecked(settings2.options.getBoolean("NotificationAlertAll", false));
                    CheckBox notificationBox = (CheckBox) settingsView.findViewById(R.id.IDEnableAlertNotification);
                    notificationBox.setChecked(settings2.isAlertNotificationEnabled());
                }

                WeatherUpdateThread.forceUpdate = true;
                return;
            default:
                MapOptionsDialog dialog = this.settingsView;
                MapWidgetSettings settings = dialog.settings;
                Context context = dialog.getContext();
                // The insistent-sound flag is put into the options and saved directly instead of
                // through setPreference.
                settings.options.putBoolean("AlertSoundInsistent", isChecked);
                settings.saveOptions(context, true);
                // Checking insistent sound turns NotificationAlertSound on if it was off, saves it
                // and calls the dialog's onApply.
                if (isChecked && !settings.options.getBoolean("NotificationAlertSound", false)) {
                    context = this.settingsView.getContext();

                    PreferencesStorage props = settings.options;
                    props.putBoolean("NotificationAlertSound", true);
                    props.save(context, false);
                    this.settingsView.onApply();
                }

                // Notifications and alerts are likewise enabled when off, and their boxes are
                // checked directly rather than re-read from the settings.
                if (isChecked && !settings.isAlertNotificationEnabled()) {
                    settings.setAlertNotificationEnabled(settingsView.getContext(), true);
                    CheckBox notificationCheckBox = (CheckBox) settingsView.findViewById(R.id.IDEnableAlertNotification);
                    notificationCheckBox.setChecked(true);
                }

                if (isChecked && !settings.isAlertEnabled()) {
                    settings.setEnableAlert(settingsView.getContext(), true);
                    CheckBox alertCheckBox = (CheckBox) settingsView.findViewById(R.id.IDEnableAlert);
                    alertCheckBox.setChecked(true);
                }

                WeatherUpdateThread.forceUpdate = true;
        }
    }
}
